/*
 * Lists stored user accounts, each row with an avatar, a name label and a marker view. The marker
 * is selected only for the account equal to UserInfoXml.getUserName(). Rows are reused through a
 * ViewHolder kept in the view tag. Each getView call sets the marker, the image and the text
 * again, so nothing carries over from a recycled row.
 */
package com.telbevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.model.QieHuanUserBean;
import com.telbevel.xml.UserInfoXml;

import java.util.List;

public class QiehuanUserAdapter extends BaseAdapter {
	public List<QieHuanUserBean> list;
	public Context context;

	public QiehuanUserAdapter(Context context, List<QieHuanUserBean> list) {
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
			convertView = View.inflate(context, R.layout.item_qiehuanyonghu,
					null);
			holder.imageView = convertView.findViewById(R.id.iv_gift);
			holder.gift_name = convertView.findViewById(R.id.gift_name);
			holder.dangqian = convertView.findViewById(R.id.dangqian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Mark the account that is currently logged in
		if(!TextUtils.isEmpty(list.get(position).getAccount())&&list.get(position).getAccount().equals(UserInfoXml.getUserName())){
			// An empty account never matches, even when the stored user name is empty too.
			holder.dangqian.setSelected(true);
		}else {
			// Reset explicitly because a recycled row may still have the marker selected.
			holder.dangqian.setSelected(false);
		}
		// If the head image fails to load, the launcher icon is shown in its place.
		Glide.with(context)
				.load(list.get(position).getHeadUrl()).centerCrop()
				.placeholder(com.utils.R.mipmap.ic_launcher).error(com.utils.R.mipmap.ic_launcher)
				.crossFade().into(holder.imageView);

			// Nickname and account go on two lines. Without a nickname, the account alone.
			if(!TextUtils.isEmpty(list.get(position).getNickName())){
				holder.gift_name.setText(list.get(position).getNickName()+"\n"+list.get(position).getAccount());
			} else {
				holder.gift_name.setText(list.get(position).getAccount());
			}

		return convertView;
	}

	public class ViewHolder {
		/**
		 * dangqian is the marker whose selected state flags the current account.
		 */
		ImageView imageView,dangqian;
		TextView gift_name;
	}

}
