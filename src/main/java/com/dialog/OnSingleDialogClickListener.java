/*
 * Callback with a single method, for a positive tap.
 */
package com.dialog;

import android.view.View;

/**
 * 单按钮回调接口
 */
public interface OnSingleDialogClickListener {

    void onPositiveClick(View view);

}
