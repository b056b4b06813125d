/*
 * Holds the broadcast action and the extra key shared by push receivers; subclasses supply
 * onReceive.
 */
package com.telbevel.socket;

import android.content.BroadcastReceiver;

/**
 * 广播:发送消息
 */

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TEXT = "com.chengren.yueai";

    public static final String DATA_KEY = "chengren.yueai";
}
