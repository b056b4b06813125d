/*
 * Android service that runs the socket connection and turns each pushed message into a broadcast,
 * and in some cases a notification. Each start command takes the uid, gets the shared Connector,
 * registers itself as its listener and connects with a login request on a new three-thread pool.
 * pushData runs on the connector's threads. It broadcasts CLEAR_CHAT as is; for any other message
 * it reads PushType, msg and content from the JSON and chooses between a broadcast, a notification
 * or nothing, depending on whether the app is in the background. onDestroy closes the socket.
 */
package com.telbevel.socket;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chengren.yueai.R;
import com.telbevel.jiaoyou.AppContext;
import com.telbevel.jiaoyou.MainActivity;
import com.telbevel.model.PushMsgBean;
import com.telbevel.xml.UserInfoXml;
import com.utils.LogUtil;
import com.utils.Utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoreService extends Service implements Connector.ConnectorListener {
    private Connector connector;
    private ExecutorService mPools;
    private String uid;

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart brings no intent: the saved user's uid then
        uid = intent == null ? UserInfoXml.getUID() : intent.getStringExtra("uid");
        connector = Connector.getInstance(uid);
        connector.setConnectorListener(this);
        // A new pool is made on every start command; its one task is the connect, which can block
        // on the network, so it stays off the main thread.
        mPools = Executors.newFixedThreadPool(3);
        LogUtil.e("TAG", "serviceuid" + uid);
        mPools.execute(new Runnable() {
            @Override
            public void run() {
                AuthRequest request = new AuthRequest("login", uid);
                // Connector.connect returns early when the socket is already open, but the login
                // request is queued either way.
                connector.connect(request);
            }
        });
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, which the uid line handles.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }

    @Override
    public void pushData(String message) {
        // Every broadcast in this method sends this one intent, which carries the raw message
        // under DATA_KEY.
        Intent i = new Intent();
        if (message != null) {


            i.setAction(PushReceiver.ACTION_TEXT);
            i.putExtra(PushReceiver.DATA_KEY, message);
            if (!message.equals(Connector.CLEAR_CHAT)) {
                // The notification's target launches MainActivity as the launcher entry point.
                ComponentName comp = new ComponentName(this, MainActivity.class);
                Intent openApp = new Intent(Intent.ACTION_MAIN);
                openApp.addCategory(Intent.CATEGORY_LAUNCHER);
                openApp.setComponent(comp);
                boolean inBackground = Utils.isBackground(getApplicationContext());

                try {
                    // A message that fastjson cannot parse throws JSONException, which is dropped
                    // without any broadcast.
                    JSONObject jsonObject = JSON.parseObject(message);
                    // getIntValue gives 0 when PushType is absent, which falls to the default case
                    // and sends nothing.
                    int pushType = jsonObject.getIntValue("PushType");
                    String body = jsonObject.getString("msg");
                    String title = jsonObject.getString("content");
                    // content longer than nine characters that starts with one of four
                    // eight-character prefixes is replaced by a fixed string resource for the
                    // notification title; any other content is used as it is.
                    if (title != null && title.length() > 9 && title.substring(0, 8).equals("suoyaoid")) {
                        title = AppContext.getInstance().getString(R.string.suoyaoliwuxunxi);
                    } else if (title != null && title.length() > 9 && title.substring(0, 8).equals("imageUrl")) {
                        title = AppContext.getInstance().getString(R.string.shoudaotupian);
                    } else if (title != null && title.length() > 9 && title.substring(0, 8).equals("audioUrl")) {
                        title = AppContext.getInstance().getString(R.string.shoudaoyuyin);
                    } else if (title != null && title.length() > 9 && title.substring(0, 8).equals("giftsgid")) {
                        title = AppContext.getInstance().getString(R.string.liwuxunxi);
                    }
                    if (message != null) {
                        // Type 2 broadcasts in either state and also posts a notification when the
                        // app is in the background; types 1, 4, 5 and 6 broadcast only in the
                        // foreground and are only logged in the background.
                        switch (pushType) {
                            case 2:
                                if (inBackground) {
                                PushMsgBean bean = JSON.parseObject(message, PushMsgBean.class);
                                LogUtil.e("TAG", "pushBena" + bean.toString());
                                sendBroadcast(i);
                                // The body text goes through Utils.toTraditional, and the uid,
                                // nickname and message box id from PushMsgBean are passed along
                                // with it.
                                NotificationUtils.createNotif(CoreService.this, com.utils.R.mipmap.ic_launcher,
                                        Utils.toTraditional(body), Utils.toTraditional(body),
                                        Utils.toTraditional(title), openApp, 0,100,
                                        bean.getUid(),bean.getNickName(),bean.getMsgBoxId());
                                }else {
                                    sendBroadcast(i);
                                }
                                break;
                            case 1:
                                if (!inBackground) {
                                    sendBroadcast(i);

                                }else {
                                    LogUtil.e("TAG", "pusttype1");
                                }
                                break;
                            case 4:
                                LogUtil.e("TAG", "pusttype4");

                                if (!inBackground) {
                                    sendBroadcast(i);

                                }else {
                                    LogUtil.e("TAG", "pusttype1");
                                }
                                break;
                            case 5:
                                if (!inBackground) {
                                    sendBroadcast(i);

                                }else {
                                    LogUtil.e("TAG", "pusttype1");
                                }
                                break;
                            case 6:
                                if (!inBackground){
                                    sendBroadcast(i);

                                }else {
                                    LogUtil.e("TAG", "pusttype1");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                }

            } else {
                sendBroadcast(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        // disConn also sets the socket to null, so the heart thread ends at its next beat.
        connector.disConn();
        super.onDestroy();
    }

    /**
     * Looks at up to 40 running services reported by ActivityManager and tells whether one has the
     * given fully qualified class name.
     */
    public boolean isServiceWork(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }

        return isWork;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only as a started service.
        return null;
    }


}
