/*
 * Wraps each server call the app makes as a static method that builds an OkHttpUtils form POST and
 * handles the reply itself. The calls cover deleting and uploading photos, gifts, greetings,
 * follow and unfollow, profile edits, messages, crash logs, purchases and server discovery. Most
 * requests carry the session's platformInfo and token, read from the stored XML preferences at the
 * moment the request is built. Each reply passes through a Callback that reads the body as JSON
 * with fastjson into a bean. onResponse then turns the bean's isSucceed flag into an onSuccess or
 * onFail on the caller's listener, and often toasts the server's msg. Two calls also write shared
 * state: getServer saves the base URL and socket endpoint into UrlXml, and sendGift saves the
 * returned points as the stored bean count.
 */
package com.telbevel.request;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telbevel.jiaoyou.AppContext;
import com.telbevel.model.BaseBean;
import com.telbevel.model.GiftCountBean;
import com.telbevel.model.HongBaoBean;
import com.telbevel.model.OtherPayInfo;
import com.telbevel.model.ServerBean;
import com.telbevel.pay.Purchase;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UrlXml;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds only static methods and nested listener interfaces and keeps no fields. Each request's
 * context therefore travels in its arguments, the stored preferences and the listener captured by
 * its callback.
 */
public class RequestUtils {
    /**
     * Two-outcome callback used by most requests here: onSuccess when the server's isSucceed is
     * exactly "1", onFail otherwise. Some methods also call onFail on a network error while others
     * leave errors silent, and an empty body calls neither, so a caller must not assume one of the
     * two always fires.
     */
    public interface OnCommonListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Deletes the photo identified by imgId. The listener learns the outcome from the server flag,
     * and any server msg is toasted through Utils.toTraditional whether the delete succeeded or
     * not. Nothing reaches the listener on a network error or an empty body.
     */
    public static void deletePhoto(String imgId, final OnCommonListener listener) {
        // platformInfo comes from PlatInfoXml and the token from UserInfoXml, both read when the
        // request is built, so a session change afterwards does not alter a request already sent.
        OkHttpUtils
                .post()
                .url(Url.SHANCHU_ZHAOPIAN)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("imgId", imgId)
                .build()
                .execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body can be read only once, so it is captured as a string
                        // first and that string is both logged and parsed.
                        String json = response.body().string();
                        // An empty body returns null, and onResponse then skips the listener and
                        // the toast entirely; malformed JSON instead makes parseObject throw out
                        // of this method.
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.e("TAG", "BaseBean" + json);
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            // The check is an exact string match: isSucceed "1" calls onSuccess,
                            // while "0", "true", an empty string or a missing field all call
                            // onFail.
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                            if (bean != null) {
                                if (bean.getMsg() != null) {
                                    // The toast comes after the listener call and shows for
                                    // success and failure alike, whenever the server sent a msg.
                                    ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends num gifts of kind typeid to the user uid, passing points through as given and always
     * sending type as "1". The reply is a GiftCountBean whose points field, when present, replaces
     * the stored bean count.
     */
    public static void sendGift(String uid, String typeid, String points, String num, final
    OnCommonListener listener) {
        LogUtil.e("TAG", "送礼物" + uid);
        OkHttpUtils.post().url(Url.SONGLIWU)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("to_uid", uid)
                .addParams("typeid", typeid)
                .addParams("type", "1")
                .addParams("giftCounts",num)
                .addParams("points", points)
                .build().execute(new Callback<GiftCountBean>() {
            @Override
            public GiftCountBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    LogUtil.e("TAG", "BaseBean" + json);
                    return JSON.parseObject(json, GiftCountBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(GiftCountBean bean, int id) {
                if (bean != null) {
                    // Same success rule as deletePhoto: only the exact string "1" counts as
                    // success.
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                    // The stored bean count is updated after the listener has run, so code inside
                    // onSuccess or onFail that reads UserInfoXml's bean count still sees the value
                    // from before this gift. It is also updated on a refused gift if the server
                    // returned points.
                    if (bean.getPoints() != null) {
                        UserInfoXml.setBeanCount(bean.getPoints());
                    }
                    if (bean != null) {
                        if (bean.getMsg() != null) {
                            ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                        }
                    }
                }
            }

        });
    }

    /**
     * Asks a fixed discovery address for the current server endpoints and auto-pay flag.
     */
    public static void getServer(final OnCommonListener listener) {
        // platformInfo and token are added only when stored, so the request can still go out with
        // neither of them when nothing has been saved yet.
        Map<String, String> mParams = new HashMap<>();
        if (UserInfoXml.getPlatformInfo() != null) {
            mParams.put("platformInfo", UserInfoXml.getPlatformInfo());
        }
        if (UserInfoXml.getToken() != null) {
            mParams.put("token", UserInfoXml.getToken());
        }
        // The address is fixed rather than taken from UrlXml, since this reply is what writes
        // UrlXml's base URL in the first place.
        OkHttpUtils.post().url(Url.Fixed.url("http://203.0.113.10:81/sys/getserver")).params(mParams).build().execute(new Callback<ServerBean>() {
            @Override
            public ServerBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    LogUtil.e("TAG", "serverUrl" + json);
                    return JSON.parseObject(json, ServerBean.class);
                }
                return null;
            }

            // Unlike most calls here, a network error reports onFail, so the caller hears back in
            // every case except an empty body.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onResponse(ServerBean bean, int id) {
                if (bean != null) {
                    if (bean.getIp() != null && bean.getPort() != null && bean.getSocket_ip() != null && bean.getSocket_port() != null) {
                        UrlXml.setBaseUrl("http://" + bean.getIp() + ":" + bean.getPort());
                        UrlXml.setSocketIp(bean.getSocket_ip());
                        UrlXml.setSocketPort(bean.getSocket_port());
                        LogUtil.e("TAG", "baseIp" + UrlXml.getBaseUrl()
                                + "socketIp" + UrlXml.getSocketIp() + "socketPort" + UrlXml.getSocketPort());
                    }
                    // The auto-pay flag is saved whenever it is non-empty, independent of both the
                    // endpoint check above and isSucceed.
                    if (!TextUtils.isEmpty(bean.getIsautopay())) {
                        UrlXml.setIsAuto(bean.getIsautopay());
                    }
                    // The listener runs only after UrlXml has been updated, so onSuccess can read
                    // the new base URL and socket settings straight away.
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a HongBao claim involving user uid. hbType is sent under the form key audioTime, not
     * under a key of its own name.
     */
    public static void receiveHongBao(String uid, String hbType, final OnCommonListener listener) {
        OkHttpUtils.post().url(Url.SHOUHONGBAO)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("to_uid", uid)
                .addParams("audioTime", hbType)
                .build().execute(new Callback<HongBaoBean>() {
            @Override
            public HongBaoBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    LogUtil.e("TAG", "接收紅包" + json);
                    return JSON.parseObject(json, HongBaoBean.class);
                }
                return null;
            }

            // Network failures are logged with the exception text and reported as onFail.
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "接收紅包" + e.toString());
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onResponse(HongBaoBean bean, int id) {
                // No server message is toasted here; only the listener hears the outcome.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                }
            }

        });
    }

    /**
     * Saves the edited profile fields. Each null argument is left out of the form rather than sent
     * as an empty value, so callers pass null for any field they are not sending.
     */
    public static void upMyInfo(String nickName, String age, String monologue, String email, String
            height, String weight, String hobby, String address, String income, String blood_type, String
                                        school, String professional, String married, String is_have_children, final OnCommonListener
                                        listener) {
        Map<String, String> mParams = new HashMap<>();
        if (UserInfoXml.getToken() != null) {
            mParams.put("token", UserInfoXml.getToken());
        }
        if (UserInfoXml.getPlatformInfo() != null) {
            mParams.put("platformInfo", UserInfoXml.getPlatformInfo());
        }
        if (nickName != null) {
            mParams.put("nickName", nickName);
        }
        if (age != null) {
            mParams.put("age", age);
        }
        if (monologue != null) {
            mParams.put("monologue", monologue);
        }
        if (email != null) {
            mParams.put("email", email);
        }
        if (height != null) {
            mParams.put("height", height);
        }
        if (weight != null) {
            mParams.put("weight", weight);
        }
        // Several arguments go out under different form keys: hobby as listHobby, address as area,
        // blood_type as blood, school as education, professional as work, married as marriage and
        // is_have_children as wantBaby.
        if (hobby != null) {
            mParams.put("listHobby", hobby);
        }
        if (address != null) {
            mParams.put("area", address);
        }
        if (income != null) {
            mParams.put("income", income);
        }
        if (blood_type != null) {
            mParams.put("blood", blood_type);
        }
        if (school != null) {
            mParams.put("education", school);
        }
        if (professional != null) {
            mParams.put("work", professional);
        }

        if (married != null) {
            mParams.put("marriage", married);
        }
        if (is_have_children != null) {
            mParams.put("wantBaby", is_have_children);
        }
        // userId is put unconditionally, after the optional fields, with whatever
        // UserInfoXml.getUID returns.
        mParams.put("userId", UserInfoXml.getUID());
        // Log the parameters without the session token
        Map<String, String> logParams = new HashMap<>(mParams);
        // Removing the token from the copy leaves it in mParams, so the request still carries it
        // while the log does not. For example, a form of token, platformInfo and age logs only
        // platformInfo and age.
        logParams.remove("token");
        LogUtil.e("TAG", logParams.toString());
        // The original map, token included, becomes the POST body.
        OkHttpUtils.post().url(Url.UP_MY_INFO).params(mParams).build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    LogUtil.e("TAG", "BaseBean" + json);
                    return JSON.parseObject(json, BaseBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                    if (bean != null) {
                        if (bean.getMsg() != null) {
                            ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                        }
                    }
                }
            }

        });
    }

    /**
     * Posts only platformInfo and token to Url.PAY_YIXIANG and parses the reply as a BaseBean.
     */
    public static void yixiang(final OnCommonListener listener) {
        OkHttpUtils.post().
                url(Url.PAY_YIXIANG).
                addParams("platformInfo", PlatInfoXml.getPlatformInfo()).
                addParams("token", UserInfoXml.getToken())
                .build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, BaseBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseBean bean, int id) {

            }


        });
    }

    /**
     * Sends a greeting to user uid. The listener and toast follow the same isSucceed rule as
     * deletePhoto, and network errors stay silent.
     */
    public static void sayHello(String uid, final OnCommonListener listener) {
        OkHttpUtils.post().
                url(Url.SAY_HELLO).
                addParams("uid", uid).
                addParams("platformInfo", PlatInfoXml.getPlatformInfo()).
                addParams("token", UserInfoXml.getToken())
                .build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, BaseBean.class);
                }
                return null;
            }


            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                    if (bean != null) {
                        if (bean.getMsg() != null) {
                            ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts uid and the session fields to Url.FOLLOW, with outcome handling that matches sayHello.
     */
    public static void aimu(String uid, final OnCommonListener listener) {
        OkHttpUtils.post().
                url(Url.FOLLOW).
                addParams("uid",uid).
                addParams("platformInfo", PlatInfoXml.getPlatformInfo()).
                addParams("token", UserInfoXml.getToken())
                .build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, BaseBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                    if (bean != null) {
                        if (bean.getMsg() != null) {
                            ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the same uid and session fields as aimu, but to Url.CANCEL_FOLLOW, with identical
     * reply handling.
     */
    public static void quxiaoaimu(String uid, final OnCommonListener listener) {
        OkHttpUtils.post().
                url(Url.CANCEL_FOLLOW).
                addParams("uid",uid).
                addParams("platformInfo", PlatInfoXml.getPlatformInfo()).
                addParams("token", UserInfoXml.getToken())
                .build().execute(new Callback<BaseBean>() {
            @Override
            public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, BaseBean.class);
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                    if (bean != null) {
                        if (bean.getMsg() != null) {
                            ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Uploads file as a multipart part named file with the fixed filename fileName, so the server
     * never sees the local file name; isMain is passed through as given. platformInfo here comes
     * from UserInfoXml rather than PlatInfoXml as in the calls above.
     */
    public static void upPhoto(File file, String isMain, final OnCommonListener listener) {
        OkHttpUtils.
                post().
                url(Url.UP_PHOTO).
                addParams("isMain", isMain).
                addParams("token", UserInfoXml.getToken()).
                addParams("platformInfo", UserInfoXml.getPlatformInfo()).
                addFile("file", "fileName", file)
                .build().
                execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                            if (bean != null) {
                                if (bean.getMsg() != null) {
                                    ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Makes the same multipart upload as upPhoto but addressed to user uid through Url.SEND_PHOTO,
     * with the same fixed part name and filename.
     */
    public static void sendPhoto(File file, String uid, final OnCommonListener listener) {
        OkHttpUtils.
                post().
                url(Url.SEND_PHOTO).
                addParams("uid", uid).
                addParams("token", UserInfoXml.getToken()).
                addParams("platformInfo", UserInfoXml.getPlatformInfo()).
                addFile("file", "fileName", file)
                .build().
                execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                            if (bean != null) {
                                if (bean.getMsg() != null) {
                                    ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(bean.getMsg()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the text content to user uid. No toast is shown, and a network error counts as onFail
     * just like a refused message.
     */
    public static void writeMsg(String uid, String content, final OnCommonListener listener) {
        OkHttpUtils
                .post()
                .url(Url.WRITE_MSG)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .addParams("uid", uid)
                .addParams("content", content)
                .build()
                .execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.e("TAG", "BaseBean" + json);
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts the chat box id msgBoxId to Url.CHAT_OUT; the outcome reaches only the listener, with
     * no toast.
     */
    public static void chatOut(String msgBoxId, final OnCommonListener listener) {
        // Returns without any request or listener call when msgBoxId is null, or when platformInfo
        // and token are both null. If only one of the two is null, the request still proceeds with
        // that parameter.
        if (msgBoxId == null || (PlatInfoXml.getPlatformInfo() == null && UserInfoXml.getToken() == null)) {
            return;
        }
        OkHttpUtils
                .post()
                .url(Url.CHAT_OUT)
                .addParams("MsgBoxID", msgBoxId)
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .addParams("token", UserInfoXml.getToken())
                .build()
                .execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.e("TAG", "BaseBean" + json);
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                            if (bean != null) {
                                bean.getMsg();
                            }
                        }
                    }
                });
    }

    /**
     * Uploads a crash report file as a multipart part named file with the filename crash.txt,
     * reporting the outcome only to the listener.
     */
    public static void upLoadError(File file, final OnCommonListener listener) {
        // Uses the same early-return rule as chatOut: a null file, or both session values missing,
        // skips the upload and the listener.
        if (file == null || (PlatInfoXml.getPlatformInfo() == null && UserInfoXml.getToken() == null)) {
            return;
        }
        OkHttpUtils.
                post().
                url(Url.UP_LOAD_FAIL).
                addParams("platformInfo", PlatInfoXml.getPlatformInfo()).
                addParams("token", UserInfoXml.getToken()).
                addFile("file", "crash.txt", file)
                .build()
                .execute(new Callback<BaseBean>() {
                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil.e("TAG", "BaseBean" + json);
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getIsSucceed()) && ("1").equals(bean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                            if (bean != null) {
                                bean.getMsg();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the same purchase form as buyService, adding a purchase field when it is non-null,
     * and posts it to Url.BUY_SERVICE_BEIFEN.
     */
    public static void buyServiceBeiFen(String type, String points,
                                        String toUid, String days, String money, String translateId,
                                        String payTime, String isAuto, String
                                                productId, String purchaseToken,
                                        String packageName, String purchase,
                                        final OnCommonListener listener) {
        // platformInfo, token and payTime are put whatever their values; every other field is
        // added only when non-null.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("platformInfo", UserInfoXml.getPlatformInfo());
        mParams.put("token", UserInfoXml.getToken());
        mParams.put("payTime", payTime);
        if (purchase != null) {
            mParams.put("purchase", purchase);
        }
        if (isAuto != null) {
            mParams.put("isauto", isAuto);
        }
        if (productId != null) {
            mParams.put("productId", productId);
        }
        if (purchaseToken != null) {
            mParams.put("purchaseToken", purchaseToken);
        }
        if (packageName != null) {
            mParams.put("packageName", packageName);
        }
        if (money != null) {
            mParams.put("money", money);
        }
        if (translateId != null) {
            mParams.put("translateId", translateId);
        }
        if (days != null) {
            mParams.put("days", days);
        }
        if (type != null) {
            mParams.put("type", type);
        }
        if (points != null) {
            mParams.put("points", points);
        }
        if (toUid != null) {
            mParams.put("toUid", toUid);
        }
        OkHttpUtils
                .post()
                .url(Url.BUY_SERVICE_BEIFEN)
                .params(mParams)
                .build()
                .execute(null);
    }

    /**
     * Reports a purchase and its payment details to the server. Success calls onSuccess with no
     * toast, while a refusal calls onFail and shows the server's msg as a long toast without the
     * toTraditional step the other calls use.
     */
    public static void buyService(String type, String points,
                                  String toUid, String days, String money, String translateId,
                                  String payTime, String isAuto, String
                                          productId, String purchaseToken,
                                  String packageName,
                                  final OnCommonListener listener) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("platformInfo", UserInfoXml.getPlatformInfo());
        mParams.put("token", UserInfoXml.getToken());
        // payTime goes in whatever its value, unlike the optional fields below it.
        mParams.put("payTime", payTime);
        // Form keys keep the server's spelling: isAuto travels as isauto and toUid as toUid,
        // unlike the to_uid key that sendGift uses.
        if (isAuto != null) {
            mParams.put("isauto", isAuto);
        }
        if (productId != null) {
            mParams.put("productId", productId);
        }
        if (purchaseToken != null) {
            mParams.put("purchaseToken", purchaseToken);
        }
        if (packageName != null) {
            mParams.put("packageName", packageName);
        }
        if (money != null) {
            mParams.put("money", money);
        }
        if (translateId != null) {
            mParams.put("translateId", translateId);
        }
        if (days != null) {
            mParams.put("days", days);
        }
        if (type != null) {
            mParams.put("type", type);
        }
        if (points != null) {
            mParams.put("points", points);
        }
        if (toUid != null) {
            mParams.put("toUid", toUid);
        }
        OkHttpUtils
                .post()
                .url(Url.BUY_SERVICE)
                .params(mParams)
                .build()
                .execute(new Callback<BaseBean>() {


                    @Override
                    public BaseBean parseNetworkResponse(Response response, int id) throws
                            Exception {
                        String json = response.body().string();
                        // The raw reply is logged before the empty check, so an empty body still
                        // shows up in the log as a bare pay entry.
                        LogUtil.e("TAG", "pay" + json.toString());
                        if (!TextUtils.isEmpty(json)) {
                            return JSON.parseObject(json, BaseBean.class);
                        }
                        return null;
                    }

                    // A network error reports onFail first and only then logs the exception.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onFail();
                        }
                        LogUtil.e("TAG", "payfail" + e.toString());
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean != null) {
                            if (!TextUtils.isEmpty(baseBean.getIsSucceed()) && ("1").equals
                                    (baseBean.getIsSucceed())) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                                // The toast appears only on the refusal branch; a successful
                                // purchase shows nothing here.
                                if (baseBean.getMsg() != null) {
                                    ToastUtils.showLongToast(AppContext.getInstance(), baseBean
                                            .getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches pay settings from a fixed address, as getServer does, and hands the whole
     * OtherPayInfo to the listener typed as Object, so a caller that needs its fields must cast
     * it.
     */
    public static void sysGetPay(final onOtherPayListener listener) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("platformInfo", UserInfoXml.getPlatformInfo());
        mParams.put("token", UserInfoXml.getToken());
        OkHttpUtils
                .post()
                .url(Url.Fixed.url("http://203.0.113.10:81/sys/getpay"))
                .params(mParams)
                .build()
                .execute(new Callback<OtherPayInfo>() {


                    @Override
                    public OtherPayInfo parseNetworkResponse(Response response, int id) throws
                            Exception {
                        String json = response.body().string();
                        LogUtil.e("TAG", "pay" + json.toString());
                        if (!TextUtils.isEmpty(json)) {
                            return JSON.parseObject(json, OtherPayInfo.class);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onFail();
                        }
                        LogUtil.e("TAG", "payfail" + e.toString());
                    }

                    @Override
                    public void onResponse(OtherPayInfo otherPayInfo, int id) {
                        if (otherPayInfo != null) {
                            // Here isSucceed is a numeric field read directly, so the test
                            // compares with 1 rather than the string "1" used with BaseBean. A
                            // value of 0 or any other number goes to onFail.
                            if (otherPayInfo.isSucceed == 1) {
                                if (listener != null) {
                                    listener.onSuccess(otherPayInfo);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                                // A failure toast shows msg unchanged and long, matching
                                // buyService.
                                if (otherPayInfo.msg != null) {
                                    ToastUtils.showLongToast(AppContext.getInstance(),
                                            otherPayInfo.msg);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Listener shape that delivers a Purchase on success and carries no detail on failure.
     */
    public interface onPayListener {
        void onSuccess(Purchase purchase);

        void onFail();
    }

    /**
     * Listener used by sysGetPay; onSuccess receives the parsed OtherPayInfo typed as Object.
     */
    public interface onOtherPayListener {
        void onSuccess(Object payInfo);

        void onFail();
    }

    public static void pay(Activity context, String productId) {
    }
}
