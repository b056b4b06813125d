/*
 * Holds a lazily created, shared ICU transliterator and a foreground check based on the running
 * processes.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ibm.icu.text.Transliterator;

import java.util.List;

public final class Utils {
    /**
     * Created on the first toTraditional call and reused after that; synchronized keeps two
     * threads from using it at the same time.
     */
    private static Transliterator sTraditional;

    private Utils() {
    }

    /** Simplified to Traditional Chinese; null stays null. */
    public static synchronized String toTraditional(String s) {
        if (s == null) return null;
        if (sTraditional == null) sTraditional = Transliterator.getInstance("Simplified-Traditional");
        return sTraditional.transliterate(s);
    }

    /** True when the app's process is not in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Only the process whose name equals the package name is checked.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Reached when the list is null or has no such process, which counts as background.
        return true;
    }
}
