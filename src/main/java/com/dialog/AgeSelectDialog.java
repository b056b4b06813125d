/*
 * A one-wheel picker that fills its wheel from the shared age list and passes button clicks to the
 * listener given to newInstance. OneWheelDialog supplies the layout and buttons, and it asks this
 * class for the wheel data through setWheelView and for the listener through
 * setOnDialogClickListener.
 */
package com.dialog;

import com.data.CommonData;
import com.view.WheelView;

public class AgeSelectDialog extends OneWheelDialog {
    public static AgeSelectDialog newInstance(String title, String positive, String negative, boolean cancelable, OneWheelDialog.OnOneWheelDialogClickListener mOnDialogClickListener) {
        AgeSelectDialog fragment = new AgeSelectDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelable));
        return fragment;
    }

    @Override
    public void setWheelView(WheelView wheelView) {
        wheelView.setData(CommonData.getAgeList());
        // The wheel opens on the fourth entry of the age list.
        wheelView.setDefaultIndex(3);
    }

    private OneWheelDialog.OnOneWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected OneWheelDialog.OnOneWheelDialogClickListener setOnDialogClickListener() {
        return mOnDialogClickListener;
    }

}
