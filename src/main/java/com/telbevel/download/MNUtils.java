package com.telbevel.download;

import android.content.Context;

import java.io.File;

/**
 * Where update APKs are downloaded.
 */
public final class MNUtils {
    /**
     * The external cache dir, or the internal one when there is no external storage.
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }
}
