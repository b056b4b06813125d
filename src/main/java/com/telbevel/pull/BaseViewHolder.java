package com.telbevel.pull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder: binds by data position and reports taps on the row.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);

    @Override
    public void onClick(View v) {
        onItemClick(v, getAdapterPosition());
    }
}
