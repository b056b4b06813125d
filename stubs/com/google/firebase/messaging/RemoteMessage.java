// Stand-in for Firebase messaging (com.google.firebase.messaging), written from the app's calls: no push arrives.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private String from;
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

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
