/*
 * Callback for a confirm tap carrying a list of strings, and a cancel tap.
 */
package com.dialog;

import android.view.View;

import java.util.List;

/**
 *  确认按钮回调
 */
public interface OnCheckBoxDoubleDialogClickListener {

    void onPositiveClick(View view, List<String> list);

    void onNegativeClick(View view);

}
