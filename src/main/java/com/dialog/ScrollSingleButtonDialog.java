/*
 * Shows a dialog with one confirm button, an optional title and an optional message, built only
 * through newInstance. The factory keeps the listener in a field and packs title, message, button
 * label and the cancelable flag via getDialogBundle. setDialogContentView reads these back through
 * the base getters, hides empty sections and wires the single button to notify and then dismiss.
 * Apart from its layout resource, it matches SingleButtonDialog.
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

public class ScrollSingleButtonDialog extends BaseDialogFragment {

    /**
     * Held only on the instance, not in the arguments bundle; when null, the button simply closes
     * the dialog.
     */
    private OnSingleDialogClickListener mOnDialogClickListener;

    public static ScrollSingleButtonDialog newInstance(String title, String content, String positive, boolean cancelable, OnSingleDialogClickListener listener) {
        ScrollSingleButtonDialog dialog = new ScrollSingleButtonDialog();
        dialog.mOnDialogClickListener = listener;
        // The negative label is null because this dialog looks up and wires only a confirm button.
        dialog.setArguments(BaseDialogFragment.getDialogBundle(title, content, positive, null, cancelable));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xiyi_single_btn;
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

        // A null or empty message sets the content view to GONE, so it takes up no space in the
        // dialog.
        String dialogMessage = getDialogMessage();
        if (!TextUtils.isEmpty(dialogMessage)) {
            content.setText(dialogMessage);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        String dialogPositive = getDialogPositive();
        if (!TextUtils.isEmpty(dialogPositive)) {
            positive.setText(dialogPositive);
        }

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first and dismiss second, so the callback runs while the
                // dialog is still attached.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(v);
                }
                dismiss();
            }
        });
    }
}
