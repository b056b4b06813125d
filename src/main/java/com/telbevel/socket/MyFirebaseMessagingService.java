/*
 * Receives Firebase Cloud Messaging messages and only logs them: the sender first, then the data
 * payload when it has entries, then the notification body when the message carries a notification
 * part. Nothing is shown to the user or passed on to the rest of the app.
 */
package com.telbevel.socket;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.utils.LogUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        LogUtil.e("TAG", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.e("TAG", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtil.e("TAG", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * The body is empty and no code shown here calls it.
     */
    private void sendNotification(String messageBody){}


    private void handleNow() {
        LogUtil.d("TAG", "Short lived task is done.");
    }
}
