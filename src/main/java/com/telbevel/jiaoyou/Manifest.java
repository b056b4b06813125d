/*
 * Permission name constants. PhotoActivity's Manifest.permission reference resolves to this class
 * because it shares this package.
 */
package com.telbevel.jiaoyou;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.chengren.yueai.permission.C2D_MESSAGE";
        public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    }
}
