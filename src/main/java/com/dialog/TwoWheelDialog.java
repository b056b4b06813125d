/*
 * Abstract base for a dialog with two wheels, an optional title and confirm and cancel buttons. In
 * setDialogContentView the subclass fills the wheels through setWheelView1 and setWheelView2, then
 * supplies the listener through setOnDialogClickListener. Title and labels are applied, and empty
 * ones fall back to hidden views or layout text. Confirm passes both selected texts to the
 * listener, cancel only reports the click, and both buttons dismiss the dialog afterwards.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.R;
import com.view.WheelView;

public abstract class TwoWheelDialog extends BaseDialogFragment {

    /**
     * Set from the subclass hook each time the content view is built; when null, both buttons only
     * close the dialog.
     */
    private OnTwoWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_two_wheel;
    }

    @Override
    protected void setDialogContentView(View contentView) {

        TextView title = contentView.findViewById(R.id.dialog_two_wheel_title);
        View titleDivider = contentView.findViewById(R.id.dialog_two_wheel_divider);
        final WheelView wheelView1 = contentView.findViewById(R.id.dialog_two_wheelview1);
        final WheelView wheelView2 = contentView.findViewById(R.id.dialog_two_wheelview2);
        Button positive = contentView.findViewById(R.id.dialog_two_wheel_sure);
        Button negative = contentView.findViewById(R.id.dialog_two_wheel_cancel);

        // The hooks run during view setup, so the subclass data and listener must already be in
        // place when the view is created.
        setWheelView1(wheelView1);
        setWheelView2(wheelView2);
        mOnDialogClickListener = setOnDialogClickListener();

        // 设置标题
        String dialogTitle = getDialogTitle();
        // A null or empty title removes both the title and its divider from the layout with GONE.
        if (!TextUtils.isEmpty(dialogTitle)) {
            title.setText(dialogTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // Labels override the layout text only when non-empty.
        String dialogPositive = getDialogPositive();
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
                if (mOnDialogClickListener != null) {
                    // The first value comes from wheel one and the second from wheel two, both
                    // read at click time.
                    mOnDialogClickListener.onPositiveClick(v, wheelView1.getSelectedText(), wheelView2.getSelectedText());
                }
                dismiss();
            }
        });
        // Cancel reports only the clicked view and, like confirm, dismisses after the listener.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Subclasses set the data and default index for each wheel here.
     */
    protected abstract void setWheelView1(WheelView wheelView);

    protected abstract void setWheelView2(WheelView wheelView);

    protected abstract OnTwoWheelDialogClickListener setOnDialogClickListener();

    /**
     * Callback for the two buttons; value1 and value2 follow the wheel order.
     */
    public interface OnTwoWheelDialogClickListener {

        void onPositiveClick(View clickView, String value1, String value2);

        void onNegativeClick(View clickView);

    }

}
