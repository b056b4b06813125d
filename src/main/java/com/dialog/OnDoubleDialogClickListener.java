/*
 * Callback for positive and negative taps; HongBaoDialog calls onPositiveClick.
 */
package com.dialog;

import android.view.View;

/**
 * 双按钮回调接口
 */
public interface OnDoubleDialogClickListener {

    void onPositiveClick(View view);

    void onNegativeClick(View view);

}
