/*
 * Posts one notification with the default sound that opens the given intent when tapped, then
 * blocks the calling thread for a delay the caller chooses. Both createNotif overloads build the
 * same notification on the "message" channel that channel() returns. The longer overload first
 * copies uid, nickName and msgBoxId into the intent when they are not null. Each call overwrites
 * the static manager and notification fields.
 */
package com.telbevel.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知
 */

public class NotificationUtils {
    /**
     * Reassigned from the context passed to each createNotif call, so it reflects the most recent
     * caller.
     */
    private static NotificationManager mNotificationManager;
    private static Notification notification;

    /** Android 8 and later show a notification only in a channel. */
    private static String channel(Context context) {
        // Channels exist only from API 26. Re-creating an id that already exists does not add a
        // second channel, so calling this before every notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("message", context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Returned on every API level, because NotificationCompat ignores the channel id below API
        // 26.
        return "message";
    }

    /**
     * 显示通知
     */
    public static void createNotif(Context context, int icon, String ticker, String title, String content, Intent intent, int notifId , long delayTime) {
        // Adding the launcher category and ACTION_MAIN makes the intent look like a start from the
        // launcher.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // notifId is also the request code, so each id gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one that has the same id.
        PendingIntent contentIntent = PendingIntent.getActivity(context,notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channel(context));
        mBuilder
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(icon);

        notification = mBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        mNotificationManager.notify(notifId, notification);

        try {
            // This runs on the caller's thread, so a caller on the UI thread stalls for delayTime
            // ms. Zero returns at once, and a negative value throws IllegalArgumentException,
            // which is not caught here.
            Thread.sleep(delayTime);
        } catch (InterruptedException e) {
            // An interrupt only ends the wait early, and the notification stays posted.
            e.printStackTrace();
        }
    }
    /**
     * 显示通知
     */
    public static void createNotif(Context context, int icon, String ticker, String title, String content, Intent intent, int notifId , long delayTime,String uid,String nickName,String msgBoxId) {
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);

        // A null value adds no key at all, so the opened activity finds that extra missing.
        if (uid!=null)intent.putExtra("uid" , uid);
        if (nickName!=null)intent.putExtra("nickName" , nickName);
        if (msgBoxId!=null)intent.putExtra("msgBoxId" , msgBoxId);
        // Because the request code is notifId, a later notification with the same id rewrites
        // these extras in the earlier PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channel(context));
        mBuilder
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(icon);

        notification = mBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notifId, notification);

        try {
            Thread.sleep(delayTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
