/*
 * A dialog with an input field that returns the typed text when the positive button is pressed.
 * The message argument becomes the field's hint, not its text. Binding follows the base class
 * flow: the title and divider hide when the title is empty, labels are set only when non-empty,
 * and each button calls the listener when one is set and then dismisses the dialog.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.utils.R;

public class EditDoubleButtonDialog extends BaseDialogFragment {
    private OnEditDoubleDialogClickListener mOnDialogClickListener;

    public static EditDoubleButtonDialog newInstance(String title, String message, String positive, String negative, boolean cancelable, OnEditDoubleDialogClickListener mOnDialogClickListener) {
        EditDoubleButtonDialog fragment = new EditDoubleButtonDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.setArguments(getDialogBundle(title, message, positive, negative, cancelable));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_double_btn;
    }

    /**
     * This is a field so that the click handler reads the input at click time rather than at bind
     * time.
     */
    private EditText messageEdit;
    @Override
    protected void setDialogContentView(View view) {
        TextView dialogTitle = view.findViewById(R.id.dialog_two_btn_title);
        View dialogDivider = view.findViewById(R.id.dialog_two_btn_divider);
        messageEdit = view.findViewById(R.id.dialog_two_btn_content);
        Button sureButton = view.findViewById(R.id.dialog_two_btn_sure);
        Button cancelButton = view.findViewById(R.id.dialog_two_btn_cancel);

        String dTitle = getDialogTitle();
        if (!TextUtils.isEmpty(dTitle)) {
            dialogTitle.setText(dTitle);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogDivider.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogDivider.setVisibility(View.GONE);
        }

        String dMessage = getDialogMessage();
        if (!TextUtils.isEmpty(dMessage)) {
            // As a hint, the message never appears in the returned text. With no message, the
            // layout's own hint stays.
            messageEdit.setHint(dMessage);
        }

        String dPositive = getDialogPositive();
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
                if (mOnDialogClickListener != null) {
                    // This reads the current input; an untouched field yields an empty string.
                    mOnDialogClickListener.onPositiveClick(v,messageEdit.getText().toString());
                }

                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling passes no text, only the clicked view.
                if (mOnDialogClickListener != null)mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });
    }
}
