/*
 * Shows a list of Params as checkboxes in a RecyclerView and reports taps to one listener. Each
 * row is inflated from view_item, and ButterKnife finds its checkbox. The row is then bound with
 * the item's name passed through Utils.toTraditional and with its isCheck flag. A tap writes the
 * checkbox's new state back into the Params object held in the shared list before the listener is
 * called. The list therefore carries the selection, and a later bind reads it from there.
 */
package com.telbevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chengren.yueai.R;
import com.telbevel.model.Params;
import com.utils.Utils;

import java.util.List;

public class CareAdapter extends RecyclerView.Adapter<CareAdapter.ViewHolder> {

    private Context mContext;
    private List<Params> mParams;
    private OnItemClickListener mOnItemClickListener;

    public CareAdapter(Context context, List<Params> params) {
        mContext = context;
        mParams = params;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Params params = mParams.get(position);
        // The row's Params object is stored as the view tag, so code holding only the view can
        // reach its item.
        holder.itemView.setTag(params);

        holder.mCheckbox.setText(Utils.toTraditional(params.getName()));
        holder.mCheckbox.setChecked(params.isCheck);

        holder.mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap toggles the checkbox on screen but leaves isCheck as
                // it was, so the next bind restores the old state.
                if (null != mOnItemClickListener) {
                    Params params = mParams.get(position);

                    if (holder.mCheckbox.isChecked()) {
                        params.isCheck = true;
                        mOnItemClickListener.onClick(v, params);
                    } else {
                        params.isCheck = false;
                        mOnItemClickListener.onClick(v, params);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return null == mParams ? 0 : mParams.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.utils.R.id.checkbox) CheckBox mCheckbox;

        /**
         * Holds the same view that was passed to the superclass constructor.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, Params params);
    }
}
