/*
 * Lists received gifts, each row with an image and a label. LiWuUtils maps a gift's id to both its
 * image URL and its name. The label adds the count after the name. Rows are reused through a
 * ViewHolder kept in the view tag. Every branch of getView sets both the image and the text, so a
 * recycled row never shows the previous gift.
 */
package com.telbevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.model.ShouDaoGift;
import com.telbevel.utils.LiWuUtils;

import java.util.List;

public class ShouDaoGiftAdapter extends BaseAdapter {
	public List<ShouDaoGift> list;
	public Context context;

	public ShouDaoGiftAdapter(Context context, List<ShouDaoGift> list) {
		this.list = list;
		this.context = context;
	}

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_shoudaogift,
					null);
			holder.imageView = convertView.findViewById(R.id.iv_gift);
			holder.gift_name = convertView.findViewById(R.id.gift_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The row is bound only when both gift id and count are present. Otherwise it is cleared.
		if(list.get(position).getGiftid()!=null&&list.get(position).getGifCounts()!=null){
			// When no URL is known, Glide is cleared and the loading image is set directly.
			// Clearing first stops an earlier load on the reused view from replacing it.
			if(LiWuUtils.getLiWuUrl(list.get(position).getGiftid())!=null){
				Glide.with(context)
						.load(LiWuUtils.getLiWuUrl(list.get(position).getGiftid())).centerCrop()
						.placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_loading)
						.crossFade().into(holder.imageView);
			} else {
				Glide.clear(holder.imageView);
				holder.imageView.setImageResource(R.mipmap.ic_photo_loading);
			}

			// Joins name and count with an asterisk; for example, the name Rose and the count 3
			// give Rose*3.
			String name = LiWuUtils.getLiWuName(list.get(position).getGiftid())+"*"+list.get(position).getGifCounts()	;
			holder.gift_name.setText(name);
		} else {
			// Both views are blanked here, otherwise a recycled row would keep the previous gift's
			// image and text.
			Glide.clear(holder.imageView);
			holder.imageView.setImageDrawable(null);
			holder.gift_name.setText("");
		}

		return convertView;
	}

	public class ViewHolder {
		ImageView imageView;
		TextView gift_name;
	}

}
