/*
 * Runs the start-up screen: it saves device and build details as a platform-info JSON string,
 * fetches pay-package settings, and asks the server whether an update is needed before any login.
 * The update check picks the path. Accepting the offer leads through a storage-permission request
 * to an APK download into the cache folder and then the system installer. Declining, a failed
 * check, a failed download or no update all fall through to setUpData. setUpData resolves the
 * server, fetches initial parameters if none are stored, then logs in with saved credentials and
 * opens the main, login or register screen.
 */
package com.telbevel.sample;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.chengren.yueai.R;
import com.dialog.OnDoubleDialogClickListener;
import com.telbevel.download.MNUtils;
import com.telbevel.jiaoyou.LoginActivity;
import com.telbevel.jiaoyou.MNUpdateApkFileProvider;
import com.telbevel.jiaoyou.MainActivity;
import com.telbevel.jiaoyou.RegistActivity;
import com.telbevel.model.GengxinInfo;
import com.telbevel.model.LiWuBean;
import com.telbevel.model.LoginBean;
import com.telbevel.model.PackageInfoListBean;
import com.telbevel.model.PlatformInfo;
import com.telbevel.request.RequestUtils;
import com.telbevel.xml.ChatXml;
import com.telbevel.xml.PackageInfoXml;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends AppCompatActivity {
    private static final int WRITE_EXTERNAL_STORAGE = 2;
    /**
     * File name shared by downLoadApk, which saves the download under it, and by installAPK and
     * installApk, which rebuild the path from it, so all three stay in step only through this
     * constant.
     */
    private static final String APK_NAME = "yueaiba.apk";
    public ImageView mWelcomeImg;
    public ProgressBar progressBar;
    /**
     * Sent as the product request parameter and stored as both fid and product in the platform
     * info.
     */
    public String product = "10018";


    /**
     * 下载地址
     */
    private String url = null;
    /** The start-up requests are under way: a tap on the image retries only once they have failed. */
    private boolean starting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mWelcomeImg = findViewById(R.id.mWelcomeImg);
        progressBar= findViewById(R.id.progressBar);
        // Must run first: it stores the platform-info JSON that gengxin logs and that every later
        // request sends.
        setPlatInfo();

        // A tap on the image calls setUpData again, which the starting flag ignores while a
        // start-up chain is running.
        mWelcomeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpData();
            }
        });
        gengxin();
        // getPid decodes the bundled sys.conf asset and overwrites the pid that setPlatInfo just
        // stored from the device ID. The platform-info JSON still carries the device ID.
        PlatInfoXml.setPid(getPid());
        getOtherPayPackageInfo();
        PlatInfoXml.setProduct(product);
    }

    /**
     * Nothing waits for this request. The raw body is saved in PackageInfoXml inside
     * parseNetworkResponse, and null is returned, so onResponse gets null. Neither callback acts,
     * so a failure here does not hold up start-up.
     */
    public void getOtherPayPackageInfo() {
        OkHttpUtils.post()
                .url(Url.Fixed.url("http://203.0.113.1:81/Publicpay/getOtherPayList"))
                .addParams("product", product)
                .build()
                .execute(new Callback<PackageInfoListBean>() {
                    @Override
                    public PackageInfoListBean parseNetworkResponse(Response response, int id) throws Exception {
                        String re = response.body().string();
                        PackageInfoXml.setPackageInfoParams(re);
                        LogUtil.e("TAG", "re" + re);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PackageInfoListBean response, int id) {

                    }
                });
    }

    /**
     * 检查更新
     */
    public void gengxin() {
        // Every outcome except accepting the update ends in setUpData: a network error, an empty
        // body (parsed to null), an isUpdate other than "1", or the dialog's cancel button.
        // Accepting shows the progress bar and hands the download URL to isRequest, so login then
        // follows only if that download fails.
        LogUtil.e("TAG", "Plat" + PlatInfoXml.getPlatformInfo().toString());
        OkHttpUtils.post()
                .url(Url.Fixed.url("http://203.0.113.2:81/sys/checkRefresh"))
                .build()
                .execute(new Callback<GengxinInfo>() {
                    @Override
                    public GengxinInfo parseNetworkResponse(Response response, int id) throws Exception {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            LogUtil.e("TAG", "BaseBean" + responseStr);
                            return JSON.parseObject(responseStr, GengxinInfo.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setUpData();
                    }

                    @Override
                    public void onResponse(final GengxinInfo response, int id) {
                        if (response != null) {
                            // The emptiness check comes first, so a missing isUpdate field counts
                            // as no update instead of throwing on equals.
                            if (!TextUtils.isEmpty(response.getIsUpdate())&&response.getIsUpdate().equals("1")) {
                                DialogUtils.showDoubleBtnDialog(getSupportFragmentManager(),
                                        getString(R.string.update),getString(R.string.isupdate),
                                        getString(com.utils.R.string.sure),
                                        getString(com.utils.R.string.cancel),
                                        true, new OnDoubleDialogClickListener() {
                                            @Override
                                            public void onPositiveClick(View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                isRequest(response.getUrl());
                                            }
                                            @Override
                                            public void onNegativeClick(View view) {
                                                progressBar.setVisibility(View.GONE);
                                                setUpData();
                                            }
                                        });
                            } else {
                                setUpData();
                            }
                        } else {
                            setUpData();
                        }
                    }

                });
    }

    /**
     * Saves the raw gift-detail body in PlatInfoXml as soon as it is non-empty. The parsed
     * LiWuBean reaches an empty onResponse, so the saved string is the only lasting result, and
     * errors are ignored.
     */
    public void getLiWu() {
        OkHttpUtils
                .get()
                .url(Url.LIWU_XIANGQING)
                .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                .build()
                .execute(new Callback<LiWuBean>() {

                    @Override
                    public LiWuBean parseNetworkResponse(Response response, int id) throws Exception {
                        String restr = response.body().string();
                        if (!TextUtils.isEmpty(restr)) {
                            LogUtil.e("TAG", "禮物詳情" + restr);
                            PlatInfoXml.setLiWu(restr);
                            return JSON.parseObject(restr, LiWuBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LiWuBean response, int id) {

                    }
                });
    }


    /**
     * Entry point for the login chain, reached from the update check, the image tap and a failed
     * download. After the first call, repeat calls do nothing until a server failure or an
     * initial-parameter failure clears starting. A tap during a running start-up therefore cannot
     * launch a second chain.
     */
    protected void setUpData() {
        if (starting) {
            return;
        }
        starting = true;
        //初始化请求
        RequestUtils.getServer(new RequestUtils.OnCommonListener() {
            @Override
            public void onSuccess() {
                // Initial parameters are fetched only while none are stored. getCanshu goes on to
                // login itself, so both branches end in login.
                if (PlatInfoXml.getParams() == null) {
                    getCanshu();
                } else {
                    login();
                }
                // The gift request runs alongside the parameter or login request and does not wait
                // for either.
                getLiWu();
            }

            @Override
            public void onFail() {
                // Clearing the flag is what lets a later tap start the chain again.
                starting = false;
                ToastUtils.showShortToast(WelcomeActivity.this, getString(R.string.server_fail));
            }
        });
    }

    /**
     * 初始化平台信息
     */
    public void setPlatInfo() {
        // The same JSON string goes into both UserInfoXml and PlatInfoXml because requests read it
        // from either. getCanshu and getLiWu read it from UserInfoXml; login and gengxin's log
        // read it from PlatInfoXml.
        PlatformInfo platInfo = new PlatformInfo();
        platInfo.setPid(getAndroidId(this));
        platInfo.setVersion("1.0.6");
        platInfo.setPhonetype(Build.MODEL);
        platInfo.setFid(product);
        platInfo.setProduct(product);
        platInfo.setPlatform("2");
        platInfo.setLanguage(Locale.getDefault().getLanguage());
        platInfo.setCountry(Locale.getDefault().getCountry());
        UserInfoXml.setPlatformInfo(JSON.toJSON(platInfo).toString());
        PlatInfoXml.setPlatformInfo(JSON.toJSON(platInfo).toString());
        PlatInfoXml.setPid(getAndroidId(this));
    }

    /***
     * Return pseudo unique ID
     *
     * @return ID
     */
    public static String getAndroidId(Context context) {

        // The lengths of 13 Build strings are each reduced to their last digit and appended after
        // "35", giving 15 digits. For example, a MODEL of 12 characters adds 2. The int hash of
        // this string, widened to a long, fills the UUID's high half, and the serial's hash fills
        // the low half. Devices whose field lengths and serial match get the same ID.
        String digits = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); // 13 digits

        String serial = null;
        String m_szDevIDShort = "serial";
        try {
            // SERIAL is read by reflection, so a missing field, a null value or any other failure
            // lands in the catch. There the fixed text "serial" is used, and the ID then varies
            // only with the Build lengths.
            serial = android.os.Build.class.getField("SERIAL").get(null)
                    .toString();
            return new UUID(digits.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = m_szDevIDShort;
        }
        // Finally, combine the values we have found by using the UUID class to
        // create a unique identifier
        return new UUID(digits.hashCode(), serial.hashCode()).toString();
    }


    /**
     * Saves the raw initialization body in PlatInfoXml and returns null, so onResponse continues
     * to login whatever the body held. Only a transport error stops the chain; it clears starting
     * so a tap can retry.
     */
    public void getCanshu() {
        OkHttpUtils
                .post()
                .url(Url.CHUSHIHUA)
                .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String restr = response.body().string();
                        PlatInfoXml.setParams(restr);
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        starting = false;
                        ToastUtils.showShortToast(WelcomeActivity.this, getString(R.string.server_fail));
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        login();
                    }
                });

    }

    /**
     * 登陆链接
     */
    public void login() {
        // Without both a saved account and a saved password, the user is sent to registration.
        // Otherwise the login reply picks the next screen. isSucceed "1" opens MainActivity. A
        // network error, an empty body or any other isSucceed opens LoginActivity. Every path
        // finishes this activity.
        if ((UserInfoXml.getUserName()) == null || (UserInfoXml.getPassword()) == null) {
            startActivity(new Intent(WelcomeActivity.this, RegistActivity.class));
            this.finish();
        } else {
            OkHttpUtils
                    .post()
                    .url(Url.LOGIN)
                    .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                    .addParams("account", UserInfoXml.getUserName())
                    .addParams("password", UserInfoXml.getPassword())
                    .build()
                    .execute(new Callback<LoginBean>() {
                        @Override
                        public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                            String str = response.body().string();
                            if (!TextUtils.isEmpty(str)) {
                                LogUtil.e("TAG", "denglu");
                                return JSON.parseObject(str, LoginBean.class);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            WelcomeActivity.this.finish();
                            // Chat data is cleared here and on a successful login, but not when
                            // the server answers with a failed login.
                            ChatXml.clearChatInfo();

                        }

                        @Override
                        public void onResponse(LoginBean response, int id) {
                            if (null != response) {
                                if (!TextUtils.isEmpty(response.getIsSucceed()) && response.getIsSucceed().equals("1")) {
                                    ChatXml.clearChatInfo();
                                    if(null!=response.getMsg()){
                                        ToastUtils.showShortToast(WelcomeActivity.this, Utils.toTraditional(response.getMsg()));
                                    }
                                    if (null != response.getUser()) {
                                        // User and token are overwritten only when present, so a
                                        // success reply that lacks one keeps the previously stored
                                        // value.
                                        UserInfoXml.setUser(response.getUser());
                                    }
                                    if (null != response.getToken()) {
                                        UserInfoXml.setToken(response.getToken());
                                    }
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    WelcomeActivity.this.finish();
                                } else {
                                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                    WelcomeActivity.this.finish();
                                }
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                WelcomeActivity.this.finish();
                            }
                        }
                    });
        }

    }

    /**
     * 下载APK
     *
     * @param downloadUrl
     */
    public void downLoadApk(String downloadUrl) {
        // Saves the body as APK_NAME in the cache folder through FileCallBack, moves the progress
        // bar as bytes arrive, and starts the installer once the file is complete.
        OkHttpUtils
                .get()
                .url(downloadUrl)
                .build()
                .execute(new FileCallBack(MNUtils.getCachePath(WelcomeActivity.this), APK_NAME) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "onError :" + e.getMessage());
                        progressBar.setVisibility(View.GONE);
                        // A failed download hides the bar and carries on to login, as if the
                        // update had been declined.
                        setUpData();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // The delivered file is not passed on; installAPK rebuilds the same cache
                        // path and name itself.
                        installAPK();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtil.e("TAG", "progress" + progress);
                        // progress is scaled by 100 and truncated for the bar; for example, 0.426
                        // gives 42.
                        float percent = progress * 100;
                        progressBar.setProgress((int) percent);

                    }
                });
    }

    /**
     * 安装APK
     */
    public void installAPK() {

        try {
            final String path = MNUtils.getCachePath(WelcomeActivity.this);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path, APK_NAME);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //兼容7.0
                fileUri = MNUpdateApkFileProvider.getUriForFile(WelcomeActivity.this,
                        this.getPackageName() + ".fileProvider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("TAG", "安装失败"+e.toString());
        }
    }

    /**
     * Starts the installer for the same cache file with a plain file URI on every Android version,
     * with no FileProvider branch.
     */
    private void installApk() {
        LogUtil.e("TAG", "installApk运行了");
        File file = new File(MNUtils.getCachePath(WelcomeActivity.this), APK_NAME);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Reads the bundled sys.conf asset line by line, joins the lines with "\n", and returns the
     * Base64 decoding of the result. The first readLine sits outside the loop, so no newline comes
     * before the first line. An empty asset makes it append the text "null". On an IOException,
     * whatever was read so far is decoded. Text that is not valid Base64 makes decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public String getPid() {
        AssetManager am = getApplicationContext().getAssets();
        BufferedReader bf = null;
        InputStreamReader is = null;
        InputStream in = null;
        StringBuffer sb = new StringBuffer();
        try {
            in = am.open("sys.conf");
            is = new InputStreamReader(in);
            bf = new BufferedReader(is);
            sb.append(bf.readLine());
            String readLine = "";
            while ((readLine = bf.readLine()) != null) {
                sb.append("\n" + readLine);
            }
            bf.close();
            is.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
                if (is != null) {
                    is.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String(Base64.decode(sb.toString(), Base64.NO_WRAP));

    }

    /**
     * 把 onRequestPermissionsResult 的回调委托给框架处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionGen find and call the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 权限申请成功后 调用该方法
     */
    @PermissionSuccess(requestCode = WRITE_EXTERNAL_STORAGE)
    public void onPermissionRequestSuccess() {
        // The URL comes from the field that isRequest set before asking, because this callback
        // receives no arguments.
        if (!TextUtils.isEmpty(url)) {
            downLoadApk(url);
        }
    }


    /***
     * 申请存储权限后下载
     */
    public void isRequest(String url) {
        // The URL is stored because, from Android 6.0 (API 23), the grant arrives later through
        // onPermissionRequestSuccess. Below that version, permissions are granted at install time,
        // so the download starts at once.
        this.url = url;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //WRITE_EXTERNAL_STORAGE：对于sdcard的读写权限
            PermissionGen.with(this)
                    .addRequestCode(WRITE_EXTERNAL_STORAGE)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request();
        } else {
             downLoadApk(url);
         }

    }

    /***
     * 权限申请失败回调
     */
    @PermissionFail(requestCode = WRITE_EXTERNAL_STORAGE)
    public void onPermissionRequestFail() {

    }
}
