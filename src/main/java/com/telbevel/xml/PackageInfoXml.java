/*
 * Keeps one JSON string under "packageInfo" and turns it into a PackageInfoListBean with fastjson
 * whenever a reader asks.
 */
package com.telbevel.xml;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telbevel.jiaoyou.AppContext;
import com.telbevel.model.PackageInfoListBean;
import com.utils.SharedPreferenceUtils;

public class PackageInfoXml {
	private static Context mContext = AppContext.getInstance();
	
	/**
	 * 基础信息
	 */
	public static final String KEY_BASE_PACKAGEINFO = "packageInfo";

	public static final String XML_NAME = "PackageInfoXml";

	public static String getPackageInfoParams() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_BASE_PACKAGEINFO, null);
	}
	
	public static void setPackageInfoParams(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_BASE_PACKAGEINFO, value);
	}
	public static boolean isOpenOtherGooglePay(){
		// The JSON is parsed again on every call, so a new value from setPackageInfoParams takes
		// effect at once; only an exact "1" status gives true, while a missing object or an empty
		// status gives false.
		PackageInfoListBean packageInfo = JSON.parseObject(getPackageInfoParams(),PackageInfoListBean.class);
		if(packageInfo!=null&&!TextUtils.isEmpty(packageInfo.getOtherGooglePayStatus())&&packageInfo.getOtherGooglePayStatus().equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	public static PackageInfoListBean getPackageInfoListBean(){
		// Each call returns a freshly parsed object; edits to it are not saved unless they are
		// serialized back through setPackageInfoParams.
		return JSON.parseObject(getPackageInfoParams(),PackageInfoListBean.class);
	}
}
