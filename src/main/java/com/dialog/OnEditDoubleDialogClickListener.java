/*
 * Callback for confirm with a message string, and for cancel.
 */
package com.dialog;

import android.view.View;

/**
 *  确认按钮回调
 */
public interface OnEditDoubleDialogClickListener {

    void onPositiveClick(View view,String message);

    void onNegativeClick(View view);

}
