/*
 * Concrete one-wheel picker that fills the wheel with a caller-supplied list of strings and
 * returns a caller-supplied listener to OneWheelDialog through its hooks.
 */
package com.dialog;

import com.view.WheelView;

import java.util.List;

public class SingleWheelDialog extends OneWheelDialog {

    private OnOneWheelDialogClickListener mOnDialogClickListener;

    /**
     * Kept by reference from newInstance and handed to the wheel when the content view is built.
     */
    private List<String> list;

    public static SingleWheelDialog newInstance(List<String> datas, String title, String positive, String negative, boolean cancelable, OnOneWheelDialogClickListener listener) {
        SingleWheelDialog dialog = new SingleWheelDialog();
        dialog.mOnDialogClickListener = listener;
        dialog.list = datas;
        dialog.setArguments(BaseDialogFragment.getDialogBundle(title, null, positive, negative, cancelable));
        return dialog;
    }

    @Override
    protected void setWheelView(WheelView wheelView) {
        wheelView.setData(list);
        // Preselects index 1, which is the second entry of the list.
        wheelView.setDefaultIndex(1);
    }

    @Override
    protected OnOneWheelDialogClickListener setOnDialogClickListener() {
        // Returns the listener from newInstance; the base class copies it into its own private
        // field.
        return mOnDialogClickListener;
    }

}
