/*
 * Abstract base for a dialog with three side-by-side wheels, an optional title and confirm and
 * cancel buttons. During setDialogContentView it first lets the subclass fill each wheel through
 * setWheelView1, setWheelView2 and setWheelView3, in that order. It then fetches the listener
 * through setOnDialogClickListener and applies the title and labels. Confirm passes the three
 * selected texts to the listener, while cancel only reports the click; both dismiss afterwards.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.R;
import com.view.WheelView;

public abstract class ThreeWheelDialog extends BaseDialogFragment {

    /**
     * Assigned from the subclass hook during view setup, not by any constructor or setter here;
     * null makes both buttons only dismiss.
     */
    private OnThreeWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_three_wheel;
    }

    @Override
    protected void setDialogContentView(View contentView) {

        TextView title = contentView.findViewById(R.id.dialog_three_wheel_title);
        View titleDivider = contentView.findViewById(R.id.dialog_three_wheel_divider);
        // The wheels are final so that the click listeners below can read their selections later.
        final WheelView wheelView1 = contentView.findViewById(R.id.dialog_three_wheelview1);
        final WheelView wheelView2 = contentView.findViewById(R.id.dialog_three_wheelview2);
        final WheelView wheelView3 = contentView.findViewById(R.id.dialog_three_wheelview3);
        Button positive = contentView.findViewById(R.id.dialog_three_wheel_sure);
        Button negative = contentView.findViewById(R.id.dialog_three_wheel_cancel);

        // The wheels are filled before the listener is fetched, so subclass data fields must
        // already be set when the view is created.
        setWheelView1(wheelView1);
        setWheelView2(wheelView2);
        setWheelView3(wheelView3);

        mOnDialogClickListener = setOnDialogClickListener();

        // 设置标题
        String dialogTitle = getDialogTitle();
        // An empty title hides both the title text and its divider.
        if (!TextUtils.isEmpty(dialogTitle)) {
            title.setText(dialogTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // Button labels are replaced only when non-empty; otherwise the layout's own text stays.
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
                    // The values follow the order of the wheels, first to third, and are read when
                    // the button is pressed rather than at setup.
                    mOnDialogClickListener.onPositiveClick(v, wheelView1.getSelectedText(), wheelView2.getSelectedText(), wheelView3.getSelectedText());
                }
                dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends no wheel values, only the clicked view.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Each hook receives one wheel view and is expected to set its data and default position.
     */
    protected abstract void setWheelView1(WheelView wheelView);

    protected abstract void setWheelView2(WheelView wheelView);

    protected abstract void setWheelView3(WheelView wheelView);

    protected abstract OnThreeWheelDialogClickListener setOnDialogClickListener();

    /**
     * Callback for the two buttons; the positive method's three strings match wheels one, two and
     * three.
     */
    public interface OnThreeWheelDialogClickListener {

        void onPositiveClick(View clickView, String value1, String value2, String value3);

        void onNegativeClick(View clickView);

    }

}
