/*
 * Shows a one-button dialog with an optional title and message, created through newInstance. The
 * factory stores the listener on the instance and passes title, message, label and cancelable flag
 * to getDialogBundle, with no negative label. When the content view is built, empty title or
 * message sections are hidden. The button reports to the listener and then dismisses the dialog.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.R;

/**
 * 一个确认按钮的dialog
 */

public class SingleButtonDialog extends BaseDialogFragment {

    /**
     * Set only by newInstance and never placed in the arguments bundle; a null value leaves the
     * button as a plain close.
     */
    private OnSingleDialogClickListener mOnDialogClickListener;

    public static SingleButtonDialog newInstance(String title, String content, String positive, boolean cancelable, OnSingleDialogClickListener listener) {
        SingleButtonDialog dialog = new SingleButtonDialog();
        dialog.mOnDialogClickListener = listener;
        // Passing null for the negative label fits the single button that setDialogContentView
        // wires.
        dialog.setArguments(BaseDialogFragment.getDialogBundle(title, content, positive, null, cancelable));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_single_btn;
    }

    @Override
    protected void setDialogContentView(View contentView) {

        TextView title = contentView.findViewById(R.id.dialog_one_btn_title);
        View titleDivider = contentView.findViewById(R.id.dialog_one_btn_divider);
        TextView content = contentView.findViewById(R.id.dialog_one_btn_content);
        Button positive = contentView.findViewById(R.id.dialog_one_btn_sure);

        // 设置标题
        String dialogTitle = getDialogTitle();
        if (!TextUtils.isEmpty(dialogTitle)) {
            title.setText(dialogTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // With no message the content view is set to GONE instead of showing empty text.
        String dialogMessage = getDialogMessage();
        if (!TextUtils.isEmpty(dialogMessage)) {
            content.setText(dialogMessage);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        // An empty label leaves the button with the text its layout defines.
        String dialogPositive = getDialogPositive();
        if (!TextUtils.isEmpty(dialogPositive)) {
            positive.setText(dialogPositive);
        }

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog work without a listener; either way, dismiss
                // follows.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(v);
                }
                dismiss();
            }
        });
    }
}
