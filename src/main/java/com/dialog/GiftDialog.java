/*
 * Shows a grid of gifts with a count field, keeps a total of unit price times count in jinbishu,
 * and reports the choice through OnLiWuDialogClickListener. newInstance stores the list and
 * listener on the instance and puts the starting count and selected index in static fields.
 * setDialogContentView reads those fields to prefill the count, pick the starting gift and show
 * the first total. MessageAdapter shares selectList, isSelected, liwuId and the total view with
 * the dialog, and cell clicks and count edits update them. The confirm button reports selectList,
 * the count text and liwuId, then dismisses.
 */
package com.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.utils.R;
import com.view.LiWu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择礼物及数量的对话框
 */
public class GiftDialog extends BaseDialogFragment {
    /**
     * Set only in newInstance; when null, confirming just dismisses.
     */
    private OnLiWuDialogClickListener mOnDialogClickListener;
    /**
     * Gifts currently chosen: seeded by initData with the starting gift, rebuilt by cell clicks,
     * and handed to the listener on confirm.
     */
    private List<LiWu> selectList = new ArrayList<>();

    /**
     * Price string of the gift the total was last computed from; updated at start, on cell clicks
     * and by the active watcher.
     */
    public String unitPrice;
    TextView jinbishu;
    private boolean isSingle = true;
    /**
     * Static, so shared by every GiftDialog: each newInstance call overwrites it, and
     * setDialogContentView reads the value from the latest call.
     */
    private static String giftCounts;
    /**
     * Starting index as a decimal string; "0" until newInstance replaces it with its selects
     * argument.
     */
    private static String selected = "0";
    /**
     * Last count text used for a total; reset to "1" by each newInstance call.
     */
    private static String counts;
    /**
     * Per-position selection flag with one entry per item, built by the adapter's constructor;
     * getView and clicks unbox it, so every position needs an entry.
     */
    private HashMap<Integer, Boolean> isSelected;
    EditText liwushu;
    /**
     * Index of the gift the total follows, kept as a string; the watcher compares it with its
     * position and the listener gets it as the last argument.
     */
    private String liwuId;
    /**
     * Set by newInstance and not stored in the arguments bundle; every index in the adapter refers
     * to it.
     */
    private List<LiWu> mDataList;

    /**
     * 创建一个带按钮的对话框
     *
     * @param content           对话框内容
     * @param positiveButton    正按钮文字
     * @param negativeButton    负按钮文字
     * @param outsideCancelable 点击外侧是否关闭对话框
     * @param listener          按钮监听事件
     */
    public static GiftDialog newInstance(String giftCount, String selects, String content, String positiveButton, String negativeButton, boolean outsideCancelable, List<LiWu> dataList, OnLiWuDialogClickListener listener) {
        // giftCount prefills the count field and selects names the starting index; both go into
        // the static fields rather than the bundle.
        GiftDialog instance = new GiftDialog();
        counts = "1";
        giftCounts = giftCount;
        selected = selects;
        instance.mOnDialogClickListener = listener;
        instance.mDataList = dataList;
        instance.setArguments(getDialogBundle(content, null, positiveButton, negativeButton, outsideCancelable));
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_gift;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        TextView txtTitle = contentView.findViewById(R.id.dialog_two_btn_title);
        View vDivider = contentView.findViewById(R.id.dialog_two_btn_divider);
        GridView giftGrid = contentView.findViewById(R.id.dialog_two_btn_content);
        Button btnSure = contentView.findViewById(R.id.dialog_two_btn_sure);
        jinbishu = contentView.findViewById(R.id.jinbishu);
        liwushu = contentView.findViewById(R.id.liwushu);
        String title = getDialogTitle();
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }
        // An empty giftCount leaves the field with whatever text the layout gives it.
        if (!TextUtils.isEmpty(giftCounts)) {
            liwushu.setText(giftCounts);
        }

        // Takes the preselected gift when selects is non-empty and below the list size; a
        // non-numeric selects throws here.
        if (!TextUtils.isEmpty(selected) && Integer.parseInt(selected) < mDataList.size()) {
            unitPrice = mDataList.get(Integer.parseInt(selected)).getPrice();
            // Total = price × count. For example, price "10" and count "3" show "30"; both strings
            // must parse as int.
            // An empty count is priced as one.
            jinbishu.setText((Integer.parseInt(unitPrice) * (TextUtils.isEmpty(giftCounts) ? 1 : Integer.parseInt(giftCounts))) + "");
            liwuId = selected;
        } else {
            // Otherwise the first gift is used, so the list must not be empty, and its bare price
            // is shown whatever the count field holds; for example, selects "7" with five items
            // lands here.
            unitPrice = mDataList.get(0).getPrice();
            jinbishu.setText(unitPrice);
            liwuId = "0";
        }

        // The constructor builds isSelected and adds the starting gift to selectList, using the
        // static selected value.
        giftGrid.setAdapter(new MessageAdapter());

        String btnPositive = getDialogPositive();
        if (!TextUtils.isEmpty(btnPositive)) {
            btnSure.setText(btnPositive);
        }


        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live selectList, the raw count text (which may be empty) and liwuId;
                // the dialog is dismissed whether or not a listener is set.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(v, selectList, liwushu.getText().toString(), liwuId);
                }
                dismiss();
            }
        });
    }

    /**
     * Grid adapter over mDataList that writes the dialog's selection fields directly instead of
     * keeping its own state.
     */
    public class MessageAdapter extends BaseAdapter {

        public MessageAdapter() {
            isSelected = new HashMap<>();
            initData();
        }

        // 初始化isSelected的数据
        private void initData() {
            // Runs once from the constructor and gives every position an entry in isSelected.
            for (int i = 0; i < mDataList.size(); i++) {
                // Only the item whose index equals selected is marked and added; if selected is
                // empty or past the end, nothing is marked although liwuId is "0".
                if (String.valueOf(i).equals(selected)) {
                    getIsSelected().put(i, true);
                    selectList.add(mDataList.get(i));
                } else {
                    getIsSelected().put(i, false);
                }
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
            // A cell's position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final LiWu liwu = mDataList.get(position);
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(getActivity()); //创建视图容器并设置上下文
            // A recycled cell brings its holder in the tag, so the view lookups run only once per
            // cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gift, null); //创建列表自定义项布局
                holder = new ViewHolder(); //创建holder对象
                holder.gift_img = convertView.findViewById(R.id.gift_img);
                holder.gift_title = convertView.findViewById(R.id.gift_title);
                holder.gift_price = convertView.findViewById(R.id.gift_price);
                holder.ll_gift = convertView.findViewById(R.id.ll_gift);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.gift_price.setText(liwu.getPrice());
            holder.gift_title.setText(liwu.getTitle());

            // Glide loads the gift image into the cell, cropping it to fill and fading it in.
            Glide.with(getContext())
                    .load(liwu.getImg())
                    .centerCrop()
                    .crossFade()
                    .into(holder.gift_img);

            // Each cell keeps one watcher on the count field, for the position it shows now; the
            // liwuId check below makes only the chosen position's watcher rewrite the total.
            liwushu.removeTextChangedListener(holder.countWatcher);
            holder.countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field leaves the total unchanged, which keeps parseInt away from an
                    // empty string.
                    if (TextUtils.isEmpty(liwushu.getText().toString())) {
                        return;
                    }

                    // 只按当前选中的礼物计算总价
                    if (position < mDataList.size() && String.valueOf(position).equals(liwuId)) {
                        unitPrice = mDataList.get(position).getPrice();
                        counts = liwushu.getText().toString();
                        // For example, count "4" and price "25" give "100"; a count that does not
                        // parse as int throws.
                        jinbishu.setText((Integer.parseInt(counts) * Integer.parseInt(mDataList.get(position).getPrice())) + "");
                    }
                }
            };
            liwushu.addTextChangedListener(holder.countWatcher);


            holder.ll_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isSingle starts true and is never changed here, so a click first empties
                    // selectList and clears the flag of every other position.
                    if (isSingle) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            selectList.removeAll(selectList);
                            if (i != position) {
                                isSelected.put(i, false);
                            }
                        }
                        setIsSelected(isSelected);
                        // Rebinding the cells repaints each background from isSelected.
                        notifyDataSetChanged();
                    }
                    // Recomputes the total for the clicked gift at once, pricing an empty count as
                    // one; for example, price "5" with an empty field shows "5".
                    if (position < mDataList.size()) {
                        unitPrice = mDataList.get(position).getPrice();
                        counts = liwushu.getText().toString();
                        if (TextUtils.isEmpty(counts)) {
                            counts = "1";
                        }
                        jinbishu.setText((Integer.parseInt(counts) * Integer.parseInt(mDataList.get(position).getPrice())) + "");
                    }
                    // Toggles this position, so a second click on the chosen gift unselects it and
                    // drops it from selectList.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                        selectList.remove(mDataList.get(position));
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected);
                        selectList.add(mDataList.get(position));
                    }

                    // liwuId follows the clicked position whether the click selected or unselected
                    // it, and the watcher and the confirm callback both read it.
                    liwuId = "" + position;
                }
            });
            // Selected cells get the bordered background and the others a transparent one.
            if (getIsSelected().get(position)) {
                holder.ll_gift.setBackgroundResource(R.drawable.shape_kuang_gift);
            } else {
                holder.ll_gift.setBackgroundResource(R.drawable.shape_touming);
            }
            return convertView;
        }

        /**
         * Views of one grid cell, plus the watcher that cell currently has on the shared count
         * field.
         */
        class ViewHolder {
            ImageView gift_img;
            TextView gift_title;
            TextView gift_price;
            LinearLayout ll_gift;
            TextWatcher countWatcher;
        }

        /**
         * Both accessors act on the dialog's own isSelected field, so the adapter and the dialog
         * share one map.
         */
        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            GiftDialog.this.isSelected = isSelected;
        }

    }
}
