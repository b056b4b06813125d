// Stand-in for Firebase messaging (com.google.firebase.messaging), written from the app's calls: no push arrives.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private String from;
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    /** As the library builds it from the received bundle: "from", the notification body, the rest is data. */
    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (key.equals("from")) {
                from = value;
            } else if (key.equals("gcm.notification.body")) {
                notification = new Notification();
                notification.body = value;
            } else if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, value);
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
