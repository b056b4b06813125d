/*
 * Shows a dialog with an avatar image, a name and a message, and reports a tap on the view with id
 * kai to the listener before dismissing. newInstance keeps its inputs, the context and the
 * listener in public static fields, and setDialogContentView reads them, so the most recent call's
 * values are the ones shown. The same strings also go to getDialogBundle.
 */
package com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.utils.R;
import com.utils.Utils;

public class HongBaoDialog extends BaseDialogFragment {

    public static String nichengStr;

    public static String touxiangStr;

    public static String zhufuStr;

    public static String jineStr;

    public static Context mcontext;

    public static OnDoubleDialogClickListener onDialogClickListener;


    public static HongBaoDialog newInstance(Context context, String nicheng, String touxiang, String zhufu, String jine, boolean cancelAble, OnDoubleDialogClickListener mOnDialogClickListener) {
        HongBaoDialog fragment = new HongBaoDialog();
        onDialogClickListener = mOnDialogClickListener;
        nichengStr = nicheng;
        touxiangStr = touxiang;
        zhufuStr = zhufu;
        jineStr =jine;
        mcontext = context;
        fragment.setArguments(getDialogBundle(nicheng, touxiang, zhufu,jine, cancelAble));
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_hongbao;
    }

    @Override
    protected void setDialogContentView(View mRoot) {
        ImageView touxiang = mRoot.findViewById(R.id.touxiang);
        TextView nicheng = mRoot.findViewById(R.id.nicheng);
        TextView hongbaozhufu = mRoot.findViewById(R.id.hongbaozhufu);
       TextView kai = mRoot.findViewById(R.id.kai);
        if(!TextUtils.isEmpty(touxiangStr)){
            // Loads the avatar URL through Glide with R.mipmap.male as placeholder and error
            // image. An empty touxiangStr leaves the ImageView as the layout has it.
            Glide.with(mcontext).load(touxiangStr).centerCrop().placeholder(R.mipmap.male).error(R.mipmap.male).crossFade().into(touxiang);

        }
        if(!TextUtils.isEmpty(nichengStr)){
            // The name is passed through Utils.toTraditional before display.
            nicheng.setText(Utils.toTraditional(nichengStr));
        }
        if(!TextUtils.isEmpty(zhufuStr)){
            hongbaozhufu.setText(zhufuStr);
        }
        kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Calls the static listener's onPositiveClick; this dialog does not call
                    // onNegativeClick.
                    onDialogClickListener.onPositiveClick(view);
                dismiss();
            }
        });
    }

}
