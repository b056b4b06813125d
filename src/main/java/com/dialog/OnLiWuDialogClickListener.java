/*
 * Callback for GiftYueHuibaDialog's confirm: selected gifts, count text and position string.
 */
package com.dialog;

import android.view.View;

import com.view.LiWu;

import java.util.List;

/**
 * 双按钮回调接口
 */
public interface OnLiWuDialogClickListener {

    void onPositiveClick(View view, List<LiWu> selectList,String counts,String liwuid);

    void onNegativeClick(View view);

}
