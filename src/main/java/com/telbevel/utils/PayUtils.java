/*
 * Hands a payment off to a separate installed app by starting an explicit activity in it with a
 * Bundle of extras, and opens that package's market page if the launch throws. goOtherGooglePay
 * picks the target from PackageInfoXml's pay list. It tries type "3" entries first, then "1", then
 * "2", and takes an installed package from them. For type "vip" it uses activityname, otherwise
 * activitynamezuan, and it passes along this app's package name and a fixed activity path. The
 * public static String fields are the extra keys written into those bundles.
 */
package com.telbevel.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.telbevel.model.PackageInfoListBean;
import com.telbevel.xml.PackageInfoXml;

public class PayUtils {

    public static String ZIJIPACKAGE_NAME="appId";
    public static String ZIJI_ACTIVITYNAME="payPath";
    //其他类型支付

    public static String OTHERPAY="otherPay";
    //第一个支付的类型
    public static String TYPE ="type";
    //第一个支付的对方支付方式
    public static String DUIFANG_PRODUCT ="productpay";
    //第一个支付的数量
    public static String COUNTS="count";
    //第一个支付的vipGrade
    public static String VIPGRADE="vipgrade";
    //第一个支付的钱
    public static String MONEY ="money";
    //第一个支付的订单id
    public static String TRANSLATEID ="translateid";
    //第一个支付的productId
    public static String PRODUCTID="productid";
    //第一个支付的PURCHASETOKEN
    public static String PURCHASETOKEN ="purchasetoken";
    //第一个支付的packageName
    public static String ZHIFU_PACKAGENAME ="packagename";

    /**
     * Any exception from the launch, such as ActivityNotFoundException when the package or
     * activity is missing, sends the user to the market page for packages instead.
     */
    public static void getOtherGooglePay(Context context,String packages,String activitys,String appId,String payPath) {
        //判断是否安装了支付的包，有可能包被删除了
        try {
            ComponentName componentName = new ComponentName(packages, activitys);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            Bundle bundle = new Bundle();
            bundle.putString(ZIJIPACKAGE_NAME,appId);
            bundle.putString(ZIJI_ACTIVITYNAME,payPath);
            bundle.putInt(OTHERPAY, 1);
            intent.putExtras(bundle);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            goToMarket(context, packages);
        }
    }

    //其他类型支付
    public static void getOtherGooglePayBack(Context context, String packages, String activitys, String type,
                                              String  product, String counts, String money, String translateid,
                                              String productid, String purchasetoken,String zhifuPackage) {
        //判断是否安装了支付的包，有可能包被删除了
        try {
            ComponentName componentName = new ComponentName(packages, activitys);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            Bundle bundle = new Bundle();
            // type, counts and money are parsed inside the try. A non-numeric value therefore
            // throws NumberFormatException and also ends in goToMarket instead of a launch.
            bundle.putInt(TYPE, Integer.parseInt(type));
            bundle.putString(DUIFANG_PRODUCT,product);
            bundle.putInt(COUNTS, Integer.parseInt(counts));
            // VIPGRADE is always 1, whatever the purchase.
            bundle.putInt(VIPGRADE, 1);
            bundle.putDouble(MONEY, Double.parseDouble(money));
            bundle.putString(TRANSLATEID, translateid);
            bundle.putString(PRODUCTID,productid);
            bundle.putString(PURCHASETOKEN, purchasetoken);
            bundle.putString(ZHIFU_PACKAGENAME,zhifuPackage);
            intent.putExtras(bundle);
            intent.setComponent(componentName);
            context.startActivity(intent);

        } catch (Exception e) {
            goToMarket(context, packages);
        }
    }
    /**
     * Returns the package name itself when it is installed and null otherwise, so the result can
     * be used directly as a chosen package.
     */
    public static String whichAppInstalled(Context mContext,String packages) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packages, PackageManager.GET_ACTIVITIES);
            return packages;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    /**
     * Same check as whichAppInstalled, but reported as a boolean.
     */
    public static boolean isInstalledApp(Context mContext,String packages) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packages, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a context that is not an Activity, such as a service or
        // the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goOtherGooglePay(Context context, String type){
        PackageInfoListBean packageInfoListBean= PackageInfoXml.getPackageInfoListBean();
        // isFind starts true and becomes false once an installed candidate is chosen; if it is
        // still true at the end, nothing was chosen.
        boolean isFind=true;
        String packages=null;
        String activitys=null;
        String marks=null;
        // Only the first type "3" entry is examined. The loop breaks whether or not its package is
        // installed, and an uninstalled one is kept in marks as the market fallback.
        for (int i = 0; i <packageInfoListBean.getPayinfolist().size() ; i++) {
            if (!TextUtils.isEmpty(packageInfoListBean.getPayinfolist().get(i).getType()) && packageInfoListBean.getPayinfolist().get(i).getType().equals("3")){
                if (isInstalledApp(context,packageInfoListBean.getPayinfolist().get(i).getPackagename())){
                    packages=packageInfoListBean.getPayinfolist().get(i).getPackagename();
                    // Any type other than "vip" selects activitynamezuan.
                    if (type.equals("vip")){
                        activitys=packageInfoListBean.getPayinfolist().get(i).getActivityname();
                    }else {
                        activitys=packageInfoListBean.getPayinfolist().get(i).getActivitynamezuan();
                    }

                    isFind=false;
                }else {
                    marks=packageInfoListBean.getPayinfolist().get(i).getPackagename();
                }
                break;
            }
        }
        // The fallback scans run only when the type "3" step did not set both values. For example,
        // an installed type "3" entry with a null activitynamezuan still falls through to type
        // "1".
        if (packages==null||activitys==null) {
            for (int i = 0; i < packageInfoListBean.getPayinfolist().size(); i++) {
                if (!TextUtils.isEmpty(packageInfoListBean.getPayinfolist().get(i).getType()) && packageInfoListBean.getPayinfolist().get(i).getType().equals("1")) {
                    if (isInstalledApp(context, packageInfoListBean.getPayinfolist().get(i).getPackagename())) {
                        packages = packageInfoListBean.getPayinfolist().get(i).getPackagename();
                        if (type.equals("vip")){
                            activitys=packageInfoListBean.getPayinfolist().get(i).getActivityname();
                        }else {
                            activitys=packageInfoListBean.getPayinfolist().get(i).getActivitynamezuan();
                        }
                        isFind = false;
                        break;
                    }
                }
            }
        }
        // Type "2" is tried last, with the same rules as type "1".
        if (packages==null||activitys==null) {
            for (int i = 0; i < packageInfoListBean.getPayinfolist().size(); i++) {
                if (!TextUtils.isEmpty(packageInfoListBean.getPayinfolist().get(i).getType()) && packageInfoListBean.getPayinfolist().get(i).getType().equals("2")) {
                    if (isInstalledApp(context, packageInfoListBean.getPayinfolist().get(i).getPackagename())) {
                        packages = packageInfoListBean.getPayinfolist().get(i).getPackagename();
                        if (type.equals("vip")){
                            activitys=packageInfoListBean.getPayinfolist().get(i).getActivityname();
                        }else {
                            activitys=packageInfoListBean.getPayinfolist().get(i).getActivitynamezuan();
                        }
                        isFind = false;
                        break;
                    }
                }
            }
        }
       //没有安装支付方式就跳转商城
        if (isFind){
            // marks is set only by an uninstalled type "3" entry, so the market page opened is for
            // that package.
            goToMarket(context,marks);
        }else {
            // The launched app receives this app's package name as appId and a fixed activity
            // class name as payPath.
            getOtherGooglePay(context,packages,activitys,context.getPackageName(),"com.telbevel.jiaoyou.MainActivity");
        }
    }
}
