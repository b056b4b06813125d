/*
 * Width in pixels of the whole display, read from system resources rather than from a window.
 */
package com.utils;

import android.content.res.Resources;

public final class UiUtil {
    private UiUtil() {
    }

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
