/*
 * Feeds an AdapterView with image thumbnails and puts a fixed plus tile in front of them. Position
 * 0 is always the plus tile and position n shows list entry n-1, so getCount, getItem and getView
 * all shift by one. Rows are reused through a ViewHolder kept in the row view's tag.
 */
package com.telbevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.model.Image;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    public List<Image> list;
    public Context context;

    public PhotoAdapter(Context context, List<Image> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The plus tile is always counted: three images give four rows, and a null or empty list
        // still gives one row.
        if (list!=null&&list.size()>0){
            return list.size() + 1;
        }else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // The plus tile has no backing item, so null is returned for it.
        if (position==0){
            return null;
        }
        return list.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_photo_adapter, null);
            holder.imageView = convertView.findViewById(R.id.item_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (position==0){
            holder.imageView.setImageResource(R.mipmap.bga_pp_ic_plus);
        }else{
            // A null entry shows only the placeholder.
            if (list.get(position - 1) != null) {
                Glide.with(context).load(list.get(position - 1).getThumbnailUrl()).centerCrop()
                        .placeholder(R.color.app_primary_color).crossFade().into(holder.imageView);
            } else {
                // Cancels any Glide load still pending on a reused view, so it cannot later
                // replace the placeholder colour.
                Glide.clear(holder.imageView);
                holder.imageView.setImageResource(R.color.app_primary_color);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView imageView;

    }

}
