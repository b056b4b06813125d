/*
 * Two-wheel picker whose wheels both show the age list from CommonData and both preselect index 3,
 * the fourth entry. The listener given to newInstance is passed back to TwoWheelDialog through its
 * hook.
 */
package com.dialog;

import com.data.CommonData;
import com.view.WheelView;

public class TwoAgeSelectDialog extends TwoWheelDialog {

    private OnTwoWheelDialogClickListener mOnDialogClickListener;

    public static TwoAgeSelectDialog newInstance(String title, String positive, String negative, boolean cancelable, OnTwoWheelDialogClickListener listener) {
        TwoAgeSelectDialog dialog = new TwoAgeSelectDialog();
        dialog.mOnDialogClickListener = listener;
        // The message is null because the two-wheel layout shows no message; the listener stays in
        // a field, not in the bundle.
        dialog.setArguments(BaseDialogFragment.getDialogBundle(title, null, positive, negative, cancelable));
        return dialog;
    }

    @Override
    protected void setWheelView1(WheelView wheelView) {
        wheelView.setData(CommonData.getAgeList());
        // Index 3 is the fourth entry of the age list.
        wheelView.setDefaultIndex(3);
    }

    @Override
    protected void setWheelView2(WheelView wheelView) {
        wheelView.setData(CommonData.getAgeList());
        // Uses the same list and default as the first wheel, so both wheels start on the same
        // value until the user scrolls.
        wheelView.setDefaultIndex(3);
    }

    @Override
    protected OnTwoWheelDialogClickListener setOnDialogClickListener() {
        return mOnDialogClickListener;
    }
}
