/*
 * A confirmation dialog with an optional title, an optional message and two buttons. newInstance
 * puts the texts into the arguments Bundle and keeps the listener in a field. setDialogContentView
 * binds the inflated layout and hides the title with its divider, or the message, when either is
 * empty. Each button calls its listener method when a listener is set and then dismisses the
 * dialog.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.R;

public class DoubleButtonDialog extends BaseDialogFragment {
    /**
     * The listener is not in the arguments Bundle, so it exists only on the instance that
     * newInstance built.
     */
    private OnDoubleDialogClickListener mOnDialogClickListener;

    public static DoubleButtonDialog newInstance(String title, String message, String positive, String negative, boolean cancelable, OnDoubleDialogClickListener mOnDialogClickListener) {
        DoubleButtonDialog fragment = new DoubleButtonDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.setArguments(getDialogBundle(title, message, positive, negative, cancelable));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_double_btn;
    }

    @Override
    protected void setDialogContentView(View view) {
        TextView dialogTitle = view.findViewById(R.id.dialog_two_btn_title);
        View dialogDivider = view.findViewById(R.id.dialog_two_btn_divider);
        TextView dialogMessage = view.findViewById(R.id.dialog_two_btn_content);
        Button sureButton = view.findViewById(R.id.dialog_two_btn_sure);
        Button cancelButton = view.findViewById(R.id.dialog_two_btn_cancel);

        String dTitle = getDialogTitle();
        // The title and the divider are shown or hidden together.
        if (!TextUtils.isEmpty(dTitle)) {
            dialogTitle.setText(dTitle);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogDivider.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogDivider.setVisibility(View.GONE);
        }

        String dMessage = getDialogMessage();
        // An empty message is set to GONE, so it takes up no space in the layout.
        if (!TextUtils.isEmpty(dMessage)) {
            dialogMessage.setText(dMessage);
            dialogMessage.setVisibility(View.VISIBLE);
        } else {
            dialogMessage.setVisibility(View.GONE);
        }

        String dPositive = getDialogPositive();
        // An empty label skips setText, so the button keeps the text from the layout.
        if (!TextUtils.isEmpty(dPositive)) {
            sureButton.setText(dPositive);
        }

        String dNegative = getDialogNegative();
        if (!TextUtils.isEmpty(dNegative)) {
            cancelButton.setText(dNegative);
        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button only dismisses the dialog.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(v);
                }

                // The dialog is dismissed after the callback has returned.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative path follows the same order: the callback first, then dismiss.
                if (mOnDialogClickListener != null)mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });
    }
}
