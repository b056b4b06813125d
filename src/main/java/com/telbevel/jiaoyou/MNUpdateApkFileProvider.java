/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.telbevel.jiaoyou;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
