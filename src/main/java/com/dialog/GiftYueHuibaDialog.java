/*
 * Shows a grid of gifts from a caller-supplied list in a dialog, lets the user pick one, and keeps
 * the jinbishu label equal to the picked gift's price times the number typed in liwushu.
 * newInstance stores the preselected index and starting count in static fields.
 * setDialogContentView reads those fields to fill liwushu, show the first total and set liwuId,
 * and only then builds the adapter, whose constructor marks the preselected cell in isSelected and
 * selectList. Cell clicks and the per-cell text watchers keep unitPrice, counts, liwuId and the
 * total up to date. The confirm button passes selectList, liwushu's text and liwuId to the
 * listener, then dismisses.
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

public class GiftYueHuibaDialog extends BaseDialogFragment {


    /**
     * Starting text for liwushu. Being static, it is shared by every instance, and the last
     * newInstance call sets it.
     */
    private static String giftCounts;

    /**
     * Index of the preselected gift as a decimal string, parsed with Integer.parseInt wherever it
     * is non-empty. Static, like giftCounts.
     */
    private static String selected;

    /**
     * Count text used for the last total. newInstance resets it to "1", and the click handler and
     * watchers overwrite it.
     */
    private static String counts;

    private OnLiWuDialogClickListener mOnDialogClickListener;

    /**
     * Left true, so each cell click first clears selectList and every other position's flag, and
     * at most one gift stays selected.
     */
    private boolean isSingle = true;

    /**
     * Gifts handed to onPositiveClick. initData adds the preselected gift; a click then removes or
     * adds the clicked one, so the list may be empty at confirm.
     */
    private List<LiWu> selectList = new ArrayList<>();

    TextView jinbishu;

    EditText liwushu;

    private List<LiWu> mDataList;

    /**
     * Position string of the preselected or last clicked gift, e.g. "2". It is passed to the
     * listener and compared with each watcher's position to decide which watcher rewrites the
     * total.
     */
    private String liwuId;

    /**
     * Maps each grid position to its checked state. initData fills every position of mDataList, so
     * get(position) in getView finds a value.
     */
    private HashMap<Integer, Boolean> isSelected;

    /**
     * Price string of the current gift, parsed as an int whenever a total is computed.
     */
    public String unitPrice;


    /**
     * Writes the static fields before the instance fields. mDataList and the listener are kept as
     * plain fields, not in the arguments bundle, which gets only the title, button texts and
     * cancelable flag.
     */
    public static GiftYueHuibaDialog newInstance(String giftCounts, String selected, String title, String positive, String negative,
                                                 boolean cancelAble, List<LiWu> mDataList, OnLiWuDialogClickListener mOnDialogClickListener) {
        GiftYueHuibaDialog fragment = new GiftYueHuibaDialog();
        counts = "1";
        GiftYueHuibaDialog.giftCounts = giftCounts;
        GiftYueHuibaDialog.selected = selected;
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.mDataList = mDataList;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelAble));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_gift;
    }

    @Override
    protected void setDialogContentView(View mRoot) {
        TextView title = mRoot.findViewById(R.id.dialog_two_btn_title);
        View titleDivider = mRoot.findViewById(R.id.dialog_two_btn_divider);
        GridView contentList = mRoot.findViewById(R.id.dialog_two_btn_content);
        Button sureBtn = mRoot.findViewById(R.id.dialog_two_btn_sure);
        jinbishu = mRoot.findViewById(R.id.jinbishu);
        liwushu = mRoot.findViewById(R.id.liwushu);

        String mTitle = getDialogTitle();
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // An empty giftCounts leaves liwushu with the layout's own text.
        if (!TextUtils.isEmpty(giftCounts)) {
            liwushu.setText(giftCounts);
        }
        // An in-range preselection shows price times count, e.g. price "20" with giftCounts "3"
        // shows "60", and an empty giftCounts counts as one. Otherwise the first gift is used, so
        // mDataList must not be empty.
        if (!TextUtils.isEmpty(selected)&&Integer.parseInt(selected)<mDataList.size()) {
            unitPrice = mDataList.get(Integer.parseInt(selected)).getPrice();
            jinbishu.setText("" + Integer.parseInt(unitPrice) * (TextUtils.isEmpty(giftCounts) ? 1 : Integer.parseInt(giftCounts)));
            liwuId = selected;
        } else {
            // Reached when selected is empty or out of range, e.g. "5" with three gifts. The total
            // is then the bare price of gift 0 whatever giftCounts holds. Because initData never
            // matches such an index, no cell starts highlighted and selectList starts empty.
            unitPrice = mDataList.get(0).getPrice();
            jinbishu.setText(unitPrice);
            liwuId = "0";
        }
        // Building the adapter runs initData, which fills isSelected and selectList from the
        // preselected index.
        contentList.setAdapter(new MessageAdapter());

        String mSure = getDialogPositive();
        if (!TextUtils.isEmpty(mSure)) {
            sureBtn.setText(mSure);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogClickListener != null) {

                    // Sends liwushu's raw text, which can be empty, rather than the counts field.
                    mOnDialogClickListener.onPositiveClick(view, selectList, liwushu.getText().toString(), liwuId);
                }
                dismiss();
            }
        });


    }

    /**
     * Inner class, so it reads and writes the dialog's fields directly. Each construction replaces
     * isSelected with a new map.
     */
    public class MessageAdapter extends BaseAdapter {
        public MessageAdapter() {
            isSelected = new HashMap<>();
            initData();
        }

        /**
         * For three gifts and selected "1", the map becomes {0=false, 1=true, 2=false} and
         * selectList holds gift 1.
         */
        private void initData() {
            for (int i = 0; i < mDataList.size(); i++) {
                if (!TextUtils.isEmpty(selected) && i == Integer.parseInt(selected)) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            LiWu liWu = mDataList.get(position);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // A new cell view is inflated once and its holder kept as the tag; recycled views
            // reuse the holder's child views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gift, null);
                viewHolder = new ViewHolder();
                viewHolder.gift_img = convertView.findViewById(R.id.gift_img);
                viewHolder.gift_title = convertView.findViewById(R.id.gift_title);
                viewHolder.gift_price = convertView.findViewById(R.id.gift_price);
                viewHolder.ll_gift = convertView.findViewById(R.id.ll_gift);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            viewHolder.gift_price.setText(liWu.getPrice());
            viewHolder.gift_title.setText(liWu.getTitle());
            Glide.with(getContext()).load(liWu.getImg()).centerCrop().crossFade().into(viewHolder.gift_img);
            // Each cell keeps one watcher on the count field, for the position it shows now; only
            // the chosen position's watcher rewrites the total.
            liwushu.removeTextChangedListener(viewHolder.countWatcher);
            viewHolder.countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Returning on empty text avoids parsing "", so clearing the field leaves the
                    // last total on screen.
                    if(TextUtils.isEmpty(liwushu.getText().toString())){
                      return;
                    }
                    // With liwuId "2" only position 2's watcher acts: typing "4" for a price of
                    // "15" shows "60".
                    if (position < mDataList.size() && String.valueOf(position).equals(liwuId)) {
                        unitPrice = mDataList.get(position).getPrice();
                        counts = liwushu.getText().toString();
                        jinbishu.setText("" + Integer.parseInt(counts) * Integer.parseInt(mDataList.get(position).getPrice()));
                    }
                }
            };
            liwushu.addTextChangedListener(viewHolder.countWatcher);
            viewHolder.ll_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSingle) {
                        // Empties selectList and sets every other position to false. The clicked
                        // position keeps its flag so the toggle below can flip it.
                        for (int i = 0; i < mDataList.size(); i++) {
                            selectList.removeAll(selectList);
                            if (i != position) {
                                isSelected.put(i, false);

                            }
                        }
                        setIsSelected(isSelected);
                        // Asks the grid to redraw so cells take their backgrounds from the updated
                        // map.
                        notifyDataSetChanged();


                    }

                    // An empty field counts as one without changing the field's text, e.g. price
                    // "20" shows "20".
                    if (position < mDataList.size()) {
                        unitPrice = mDataList.get(position).getPrice();
                        counts = liwushu.getText().toString();
                        if(TextUtils.isEmpty(counts)){
                            counts = "1";
                        }
                        jinbishu.setText("" + Integer.parseInt(counts) * Integer.parseInt(mDataList.get(position).getPrice()));
                    }
                    // A second click on the selected cell deselects it and drops it from
                    // selectList, yet liwuId below still becomes that position.
                    if (getIsSelected().get(position)) {
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                        selectList.remove(mDataList.get(position));
                    } else {
                        isSelected.put(position, true);
                        setIsSelected(isSelected);
                        selectList.add(mDataList.get(position));
                    }
                    liwuId = position + "";
                }
            });
            // The background shows the position's current flag, which getView reads on every
            // redraw.
            if (getIsSelected().get(position)) {
                viewHolder.ll_gift.setBackgroundResource(R.drawable.shape_kuang_gift);
            } else {
                viewHolder.ll_gift.setBackgroundResource(R.drawable.shape_touming);
            }

            return convertView;
        }

        /**
         * countWatcher holds the watcher added for this cell view, so it can be removed when the
         * view is reused for another position.
         */
        class ViewHolder {
            ImageView gift_img;
            TextView gift_title;
            TextView gift_price;
            LinearLayout ll_gift;
            TextWatcher countWatcher;
        }

        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        /**
         * Callers pass isSelected itself, so this writes the same map back to the dialog field.
         */
        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            GiftYueHuibaDialog.this.isSelected = isSelected;
        }
    }
}
