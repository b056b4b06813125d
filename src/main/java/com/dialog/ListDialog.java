/*
 * Shows a list of strings under an optional title, with confirm and cancel buttons. Tapping either
 * button or a row reports to the listener and then dismisses the dialog. The title, button texts
 * and cancelable flag travel in the arguments bundle built by getDialogBundle, while the list and
 * listener are plain instance fields set in newInstance. MessageAdapter renders each string with
 * the item_text layout, reusing recycled row views through a tagged holder.
 */
package com.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.R;

import java.util.List;

public class ListDialog extends BaseDialogFragment {


    /**
     * Must be non-null when setDialogContentView builds the adapter, since getCount reads its
     * size.
     */
    private List<String> list;

    /**
     * May be null: every handler checks it and still dismisses.
     */
    private OnListDoubleDialogClickListener mOnDialogClickListener;


    public static ListDialog newInstance(String title, String positive, String negative,
                                         boolean cancelAble, List<String> list, OnListDoubleDialogClickListener mOnDialogClickListener) {
        ListDialog fragment = new ListDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.list = list;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelAble));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_list;
    }

    @Override
    protected void setDialogContentView(View mRoot) {
        TextView title = mRoot.findViewById(R.id.dialog_two_btn_title);
        View titleDivider = mRoot.findViewById(R.id.dialog_two_btn_divider);
        ListView contentList = mRoot.findViewById(R.id.dialog_two_btn_content);
        Button sureBtn = mRoot.findViewById(R.id.dialog_two_btn_sure);
        Button cancelBtn = mRoot.findViewById(R.id.dialog_two_btn_cancel);

        // An empty title hides both the title and its divider.
        String mTitle = getDialogTitle();
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // An empty button text keeps the layout's own label.
        String mSure = getDialogPositive();
        if (!TextUtils.isEmpty(mSure)) {
            sureBtn.setText(mSure);
        }

        String mCancel = getDialogNegative();
        if (!TextUtils.isEmpty(mCancel)) {
            cancelBtn.setText(mCancel);
        }

        contentList.setAdapter(new MessageAdapter());

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(view);
                }
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onNegativeClick(view);
                }
                dismiss();
            }
        });

        // Reports the tapped row's string, e.g. the second row sends list.get(1), then closes the
        // dialog.
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onItemClick(view, list.get(position));
                }
                dismiss();
            }
        });


    }

    /**
     * Inner class reading the dialog's list field directly, so changes to that list show on the
     * next redraw.
     */
    public class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item click handler uses position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates item_text once per new row view and keeps its TextView in a tagged holder
            // for recycled views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_text, null);
                viewHolder.item_text = convertView.findViewById(R.id.item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            viewHolder.item_text.setText(list.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView item_text;
        }
    }
}
