/*
 * Abstract base for a dialog with one scrolling wheel, an optional title and confirm and cancel
 * buttons. When the base class asks for content, setDialogContentView looks up the views and calls
 * the subclass hooks in order: setWheelView first, then setOnDialogClickListener. It then applies
 * the title and button labels and wires both buttons. Confirm hands the wheel's selected text to
 * the listener, while cancel only reports the click; both then dismiss the dialog.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.R;
import com.view.WheelView;

public abstract class OneWheelDialog extends BaseDialogFragment {

    /**
     * Filled from the setOnDialogClickListener hook each time the content view is set up; it may
     * be null, in which case both buttons only close the dialog.
     */
    private OnOneWheelDialogClickListener mOneWheelDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_one_wheel;
    }

    @Override
    protected void setDialogContentView(View contentView) {

        TextView title = contentView.findViewById(R.id.dialog_one_wheel_title);
        View titleDivider = contentView.findViewById(R.id.dialog_one_wheel_divider);
        final WheelView wheelView = contentView.findViewById(R.id.dialog_one_wheelview);
        Button positive = contentView.findViewById(R.id.dialog_one_wheel_sure);
        Button negative = contentView.findViewById(R.id.dialog_one_wheel_cancel);

        // The hooks run here, during view setup, so a subclass must already hold its data and
        // listener in fields before the view is built.
        setWheelView(wheelView);
        mOneWheelDialogClickListener = setOnDialogClickListener();

        // 设置标题
        String dialogTitle = getDialogTitle();
        // A null or empty title hides both the title and its divider, so no blank header strip
        // remains.
        if (!TextUtils.isEmpty(dialogTitle)) {
            title.setText(dialogTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        String dialogPositive = getDialogPositive();
        // Without a label the button keeps whatever text the layout gives it; the same applies to
        // the negative button below.
        if (!TextUtils.isEmpty(dialogPositive)) {
            positive.setText(dialogPositive);
        }

        String dialogNegative = getDialogNegative();
        if (!TextUtils.isEmpty(dialogNegative)) {
            negative.setText(dialogNegative);
        }

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOneWheelDialogClickListener != null) {
                    // The selection is read at click time, so it reflects where the user left the
                    // wheel; the listener runs before dismiss, while the dialog is still shown.
                    mOneWheelDialogClickListener.onPositiveClick(v, wheelView.getSelectedText());
                }
                dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOneWheelDialogClickListener != null) {
                    mOneWheelDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }

    protected abstract void setWheelView(WheelView wheelView);

    protected abstract OnOneWheelDialogClickListener setOnDialogClickListener();

    public interface OnOneWheelDialogClickListener {

        void onPositiveClick(View clickView, String value1);

        void onNegativeClick(View clickView);
    }
}
