/*
 * Firebase instance ID service that only logs whether a token is present, once when the service is
 * created and again each time the token is refreshed.
 */
package com.telbevel.socket;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.utils.LogUtil;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        LogUtil.e("TAG","谷歌tokenOnCreate"+ (FirebaseInstanceId.getInstance().getToken() != null));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("TAG","谷歌tokenOnCreate"+ (FirebaseInstanceId.getInstance().getToken() != null));

    }
}
