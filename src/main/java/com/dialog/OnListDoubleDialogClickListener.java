/*
 * Callback for list dialogs: confirm, cancel, and a tapped row's string.
 */
package com.dialog;

import android.view.View;

/**
 * 双按钮回调接口
 */
public interface OnListDoubleDialogClickListener {

    void onPositiveClick(View view);

    void onNegativeClick(View view);

    void onItemClick(View view,String s);

}
