/*
 * Subclass of the support-library FileProvider that adds no members, so it behaves exactly as
 * FileProvider does.
 */
package com.telbevel.download;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
