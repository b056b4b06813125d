/*
 * A dialog that lists strings, each with a checkbox, and reports the checked strings when the
 * positive button is pressed. newInstance stores the data list and the listener in fields. The
 * inner adapter builds a map from position to checked state when it is created. Each checkbox
 * click flips that map and adds the string to selectList or removes it. The sure button passes
 * selectList to the listener and then dismisses the dialog.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckBoxDoubleButtonDialog extends BaseDialogFragment {
    private OnCheckBoxDoubleDialogClickListener mOnDialogClickListener;

    /**
     * Holds the checked state for each list position and is filled with false for every index when
     * the adapter is built. It keeps each row's state while rows are recycled, which the CheckBox
     * views themselves do not.
     */
    private HashMap<Integer, Boolean> isSelected;
    private List<String> mDataList;
    /**
     * Holds the checked strings in click order, and clicking a row again removes its string. For
     * example, checking rows 0 and 2 and then unchecking row 0 leaves only row 2's string.
     */
    private List<String> selectList=new ArrayList<>();
    /**
     * mData must be non-null by the time the view is created, because the adapter reads its size
     * immediately.
     */
    public static CheckBoxDoubleButtonDialog newInstance(String title, String positive, String negative, boolean cancelable, List<String> mData, OnCheckBoxDoubleDialogClickListener mOnDialogClickListener) {
        CheckBoxDoubleButtonDialog fragment = new CheckBoxDoubleButtonDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.mDataList = mData;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelable));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_checkbox_double_btn;
    }

    @Override
    protected void setDialogContentView(View view) {
        TextView dialogTitle = view.findViewById(R.id.dialog_two_btn_title);
        View dialogDivider = view.findViewById(R.id.dialog_two_btn_divider);
        ListView contentList = view.findViewById(R.id.dialog_two_btn_content);
        Button sureButton = view.findViewById(R.id.dialog_two_btn_sure);
        Button cancelButton = view.findViewById(R.id.dialog_two_btn_cancel);

        String dTitle = getDialogTitle();
        // A null or empty title hides both the title and the divider beneath it.
        if (!TextUtils.isEmpty(dTitle)) {
            dialogTitle.setText(dTitle);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogDivider.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
            dialogDivider.setVisibility(View.GONE);
        }

        // Creating a new adapter resets every row to unchecked.
        contentList.setAdapter(new MessageAdapter());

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
                if (mOnDialogClickListener != null) {
                    // The listener receives the selectList field itself.
                    mOnDialogClickListener.onPositiveClick(v,selectList);
                }

                // The dialog dismisses after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });
    }
    /**
     * This inner class reads and writes the outer dialog's fields, so it can only be created for a
     * dialog instance.
     */
    public class MessageAdapter extends BaseAdapter {
        public MessageAdapter() {
            isSelected = new HashMap<Integer, Boolean>();
            initData();

        }

        // 初始化isSelected的数据
        private void initData(){
            for(int i=0; i<mDataList.size(); i++) {
                getIsSelected().put(i, false);
            }
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }


        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final String mContent=mDataList.get(position);
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.item_check_box, null);
                holder = new ViewHolder();
                holder.cb = convertView.findViewById(R.id.checkBox1);
                holder.tvName=convertView.findViewById(R.id.tv_device_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mContent);
            // A fresh listener is attached on every bind, so a recycled CheckBox acts for the
            // position it currently shows.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler flips the stored state rather than reading the CheckBox, which
                    // keeps the map as the record of what is checked.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                        // remove drops the first equal string, so when two rows hold the same text
                        // either entry may be the one removed.
                        selectList.remove(mDataList.get(position));
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected);
                        selectList.add(mDataList.get(position));
                    }

                }
            });
            // This reapplies the stored state to a recycled view. setChecked does not fire the
            // click listener set above.
            holder.cb.setChecked(getIsSelected().get(position));
            return convertView;
        }


        public HashMap<Integer, Boolean> getIsSelected()
        {
            return isSelected;
        }

        /**
         * Every call in this class passes the same map that is already stored.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected)
        {
            CheckBoxDoubleButtonDialog.this.isSelected = isSelected;
        }
        class ViewHolder
        {
            CheckBox cb;
            TextView tvName;
        }

    }

}
