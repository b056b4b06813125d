/*
 * Two-wheel picker that fills both wheels with the height list from CommonData and preselects
 * index 6, the seventh entry, on each. The listener from newInstance is handed to TwoWheelDialog
 * through setOnDialogClickListener.
 */
package com.dialog;

import com.data.CommonData;
import com.view.WheelView;

public class TwoHeightSelectDialog extends TwoWheelDialog {

    private OnTwoWheelDialogClickListener mOnDialogClickListener;

    public static TwoHeightSelectDialog newInstance(String title, String positive, String negative, boolean cancelable, OnTwoWheelDialogClickListener listener) {
        TwoHeightSelectDialog dialog = new TwoHeightSelectDialog();
        dialog.mOnDialogClickListener = listener;
        // No message is passed; the title, labels and cancelable flag go through getDialogBundle,
        // and the listener is kept on the instance.
        dialog.setArguments(BaseDialogFragment.getDialogBundle(title, null, positive, negative, cancelable));
        return dialog;
    }

    @Override
    protected void setWheelView1(WheelView wheelView) {
        wheelView.setData(CommonData.getHeightList());
        // Index 6 selects the seventh height entry.
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected void setWheelView2(WheelView wheelView) {
        wheelView.setData(CommonData.getHeightList());
        // Identical to the first wheel, so both wheels begin on the same height.
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected OnTwoWheelDialogClickListener setOnDialogClickListener() {
        return mOnDialogClickListener;
    }
}
