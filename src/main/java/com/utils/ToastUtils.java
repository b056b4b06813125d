/*
 * Shows short or long toasts through one shared helper.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or message is skipped silently instead of being passed to Toast.makeText,
        // so no toast appears.
        if (context != null && msg != null) Toast.makeText(context, msg, duration).show();
    }
}
