/*
 * Binds a list of Msg rows into a two-sided chat list: rows whose uid matches UserInfoXml.getUID()
 * go on the right with the user's own avatar, and all others go on the left with imageUrl or, when
 * isKeFu is set, a fixed kefu icon. The content string picks the row type by its first eight
 * characters: imageUrl, sendhbao, giftsgid or suoyaoid, with anything else shown as text. Click
 * listeners on the bound views open the picture browser, HTML5Activity, the sender's profile or a
 * hongbao dialog. Claiming a left hongbao goes through claimHongBao and then showHongBao, which
 * rewrite the row's content and refresh the list. The uid field is shared across rows: getView
 * writes it for each left row, and the profile and claim paths read it later.
 */
package com.telbevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.dialog.OnDoubleDialogClickListener;
import com.telbevel.jiaoyou.ChakanHongbaoActivity;
import com.telbevel.jiaoyou.UserInfoActivity;
import com.telbevel.model.Image;
import com.telbevel.model.Msg;
import com.telbevel.request.RequestUtils;
import com.telbevel.sample.HTML5Activity;
import com.telbevel.sample.PictureBrowseActivity;
import com.telbevel.utils.LiWuUtils;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Reused on every image click. It is cleared and refilled with the single tapped image before
     * being passed to PictureBrowseActivity, so it never holds more than one entry after a click.
     */
    public List<Image> listImage = new ArrayList<>();
    /**
     * The constructor never sets uid. getView overwrites it with the row's uid each time it binds
     * a row from the other side, so it holds the uid of the most recently bound left row.
     */
    public String nickeName, imageUrl, uid;
    /**
     * When true, left avatars load the kefu drawable instead of imageUrl, and tapping a left
     * avatar does nothing.
     */
    public boolean isKeFu = false;
    /**
     * Read by position on every bind and every click. A click reads the row afresh, so content
     * changed by claimHongBao is seen by later clicks.
     */
    public List<Msg> list;
    public Context context;
    public FragmentManager fragmentManager;

    /**
     * Stores the caller's list itself rather than a copy. Changes the caller makes to it show
     * after notifyDataSetChanged, and claimHongBao writes back into the same Msg objects.
     */
    public MessageAdapter(FragmentManager fragmentManager, Context context, List<Msg> list, String imageUrl, boolean isKeFu, String nickeName) {
        this.list = list;
        this.context = context;
        this.imageUrl = imageUrl;
        this.isKeFu = isKeFu;
        this.fragmentManager = fragmentManager;
        this.nickeName = nickeName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning false for every position makes rows unselectable as list items and suppresses item
     * click callbacks. Clicks still reach the child views that have their own listeners set below.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Every branch sets the visibility of all twelve swappable views, because a recycled row keeps
     * whatever the previous binding left visible. New listeners are attached on every call,
     * replacing those from the row's earlier position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A null view means a fresh inflate; the holder caches every findViewById result so later
        // binds of a recycled view skip the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            // 是否使用缓存view
            view = View.inflate(context, R.layout.item_message, null);
            viewHolder.iv_left = view.findViewById(R.id.item_iv_left);
            viewHolder.iv_right = view.findViewById(R.id.item_iv_right);
            viewHolder.left_gift = view.findViewById(R.id.left_gift);
            viewHolder.right_gift = view.findViewById(R.id.right_gift);
            viewHolder.tv_left = view.findViewById(R.id.left_content);
            viewHolder.tv_right = view.findViewById(R.id.right_content);
            viewHolder.left_image = view.findViewById(R.id.left_image);
            viewHolder.right_image = view.findViewById(R.id.right_image);
            viewHolder.left_hongbao = view.findViewById(R.id.left_hongbao);
            viewHolder.right_hongbao = view.findViewById(R.id.right_hongbao);
            viewHolder.tv_left_hongbao = view.findViewById(R.id.tv_left_hongbao);
            viewHolder.tv_right_hongbao = view.findViewById(R.id.tv_right_hongbao);
            viewHolder.left_gift_name = view.findViewById(R.id.left_gift_name);
            viewHolder.right_gift_name = view.findViewById(R.id.right_gift_name);
            viewHolder.time = view.findViewById(com.utils.R.id.time);
            viewHolder.lingquhongbao = view.findViewById(R.id.lingquhongbao);
            viewHolder.ll_message = view.findViewById(R.id.ll_message);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The image click listeners read the position back from this tag at click time rather than
        // capturing it.
        viewHolder.ll_message.setTag(position);
        // On a null entry the view is returned with no visibility or text changes applied.
        if (list == null || list.size() <= 0 || list.get(position) == null) {
            return view;
        }
        LogUtil.e("TAG", "是否显示时间" + list.get(position).getIsshowtime());
        // INVISIBLE rather than GONE keeps the time slot's space in the layout when the time is
        // hidden.
        if (list.get(position).getIsshowtime() == 1) {
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.INVISIBLE);
        }
        // 判断是否是自己发送的
        if (list.get(position).getUid() != null && Integer.parseInt(list.get(position).getUid()) == Integer.parseInt(UserInfoXml.getUID())) {
            // This branch is the user's own message, drawn on the right with the avatar URL from
            // UserInfoXml.
            Glide.with(context).load(UserInfoXml.getTouXiangUrl()).centerCrop().crossFade().into(viewHolder.iv_right);
            // The content is the eight-character type prefix, one separator character, then the
            // payload, so substring(9) is the payload. For example, "imageUrl:" plus a URL loads
            // that URL. The length must exceed 10, so a 10-character content falls through to the
            // plain-text branch.
            if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 10 && list.get(position).getContent().substring(0, 8).equals("imageUrl")) {
                LogUtil.e("TAG", list.get(position).getContent().substring(0, 8) + "url" + list.get(position).getContent().substring(9, list.get(position).getContent().length()));
                Glide.with(context).load(list.get(position).getContent().substring(9, list.get(position).getContent().length())).centerCrop().placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_loading).crossFade().into(viewHolder.right_image);
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.GONE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.right_image.setVisibility(View.VISIBLE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);

            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 10 && list.get(position).getContent().substring(0, 8).equals("sendhbao")) {
                // An own sendhbao row shows only the right hongbao block. Its payload is parsed
                // only when the block is clicked.
                LogUtil.e("TAG", list.get(position).getContent().substring(0, 8) + "url" + list.get(position).getContent().substring(9, list.get(position).getContent().length()));
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.GONE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.VISIBLE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);

            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 9 && list.get(position).getContent().substring(0, 8).equals("giftsgid")) {
                // The giftsgid and suoyaoid tests need length above 9, one less than the image and
                // hongbao tests, so a payload of one character such as "giftsgid:5" already
                // matches.
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.GONE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.VISIBLE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.VISIBLE);
                // The whole payload after the separator is the gift id, which is looked up in
                // LiWuUtils for both the name and the image URL.
                String giftId = list.get(position).getContent().substring(9, list.get(position).getContent().length());
                if (LiWuUtils.getLiWuName(giftId) != null) {
                    // getAudioTime() supplies the count placed between the songchule and ge
                    // strings. If LiWuUtils has no name for the id, the gengxinbanben string
                    // replaces the whole line.
                    viewHolder.right_gift_name.setText(context.getString(R.string.songchule) + list.get(position).getAudioTime() + context.getString(R.string.ge) + LiWuUtils.getLiWuName(giftId));
                } else {
                    viewHolder.right_gift_name.setText(context.getString(R.string.gengxinbanben));
                }
                if (LiWuUtils.getLiWuUrl(giftId) != null) {
                    Glide.with(context).load(LiWuUtils.getLiWuUrl(giftId)).centerCrop().placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_loading).crossFade().into(viewHolder.right_gift);
                }
            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 9 && list.get(position).getContent().substring(0, 8).equals("suoyaoid")) {
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.GONE);
                viewHolder.tv_right.setVisibility(View.VISIBLE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                // Here the split on "|" runs over the full content, not the payload. For
                // "suoyaoid:7|3", msg[0] is "suoyaoid:7", giving gift id "7" after substring(9),
                // and msg[1] is the count "3". Content without a "|" has no msg[1] and throws.
                String[] msg = list.get(position).getContent().split("\\|");
                String count = msg[1];
                String giftId = msg[0].substring(9, msg[0].length());
                if (LiWuUtils.getLiWuName(giftId) != null) {
                    viewHolder.tv_right.setText(context.getString(R.string.ninxiangduifang) + count + context.getString(R.string.ge) + LiWuUtils.getLiWuName(giftId));
                } else {
                    viewHolder.tv_right.setText(context.getString(R.string.gengxinbanben));
                }
            } else {
                // Plain-text fallback for every content not matched by the four prefixes,
                // including null content.
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.GONE);
                viewHolder.tv_right.setVisibility(View.VISIBLE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                String str = list.get(position).getContent();
                // Text containing "www" is parsed as HTML, so markup in it renders; other text is
                // set as is after Utils.toTraditional.
                if (str != null && str.contains("www")) {
                    viewHolder.tv_right.setText(Html.fromHtml(Utils.toTraditional(str)));
                } else {
                    viewHolder.tv_right.setText(Utils.toTraditional(str));
                }
            }
        } else {
            // Recorded here so the left avatar and claimHongBao can use it later. It is
            // overwritten by every left row bound afterwards.
            uid = list.get(position).getUid();
            // The avatar is loaded before the row type is known, since every left branch except
            // the plain-text one that hides it keeps iv_left visible.
            if (isKeFu) {
                Glide.with(context).load(R.mipmap.kefu).centerCrop().crossFade().into(viewHolder.iv_left);
            } else {
                Glide.with(context).load(imageUrl).centerCrop().crossFade().into(viewHolder.iv_left);
            }
            // Same prefix and length rules as on the right, with the picture drawn into
            // left_image.
            if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 10 && list.get(position).getContent().substring(0, 8).equals("imageUrl")) {
                LogUtil.e("TAG", list.get(position).getContent().substring(0, 8) + "url" + list.get(position).getContent().substring(9, list.get(position).getContent().length()));
                Glide.with(context).load(list.get(position).getContent().substring(9, list.get(position).getContent().length())).centerCrop().placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_loading).crossFade().into(viewHolder.left_image);
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.VISIBLE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.VISIBLE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);

            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 10 && list.get(position).getContent().substring(0, 8).equals("sendhbao")) {
                LogUtil.e("TAG", list.get(position).getContent().substring(0, 8) + "url" + list.get(position).getContent().substring(9, list.get(position).getContent().length()));
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.VISIBLE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.VISIBLE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                // The payload splits on "|". For "sendhbao:50|0|hi", jine is ["50","0","hi"].
                // claimHongBao later rewrites that content to "sendhbao:50|1|hi".
                String[] jine = list.get(position).getContent().substring(9, list.get(position).getContent().length()).split("\\|");
                // A second field of "0" gives the button the lingquhongbao string; a missing or
                // other value gives chakanhongbao. This is the same test the left hongbao click
                // uses to decide whether to offer claiming.
                if (jine.length > 1 && jine[1] != null && jine[1].equals("0")) {
                    viewHolder.lingquhongbao.setText(context.getString(R.string.lingquhongbao));
                } else {
                    viewHolder.lingquhongbao.setText(context.getString(R.string.chakanhongbao));
                }


            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 9 && list.get(position).getContent().substring(0, 8).equals("giftsgid")) {
                viewHolder.tv_left.setVisibility(View.GONE);
                viewHolder.iv_left.setVisibility(View.VISIBLE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.VISIBLE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.VISIBLE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                // Received gifts use the shoudaole string where sent gifts use songchule, with the
                // same getAudioTime() count and the same fallback when the name lookup fails.
                String giftId = list.get(position).getContent().substring(9, list.get(position).getContent().length());
                if (LiWuUtils.getLiWuName(giftId) != null) {
                    viewHolder.left_gift_name.setText(context.getString(R.string.shoudaole) + list.get(position).getAudioTime() + context.getString(R.string.ge) + LiWuUtils.getLiWuName(giftId));
                } else {
                    viewHolder.left_gift_name.setText(context.getString(R.string.gengxinbanben));
                }
                if (LiWuUtils.getLiWuUrl(giftId) != null) {
                    Glide.with(context).load(LiWuUtils.getLiWuUrl(giftId)).centerCrop().placeholder(R.mipmap.ic_photo_loading).error(R.mipmap.ic_photo_loading).crossFade().into(viewHolder.left_gift);
                }
            } else if (list.get(position) != null && list.get(position).getContent() != null && list.get(position).getContent().length() > 9 && list.get(position).getContent().substring(0, 8).equals("suoyaoid")) {
                viewHolder.tv_left.setVisibility(View.VISIBLE);
                viewHolder.iv_left.setVisibility(View.VISIBLE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                // Parsed as on the right: msg[1] is the count and msg[0] after its first nine
                // characters is the gift id, with the text built from duifangxiangnin instead of
                // ninxiangduifang.
                String[] msg = list.get(position).getContent().split("\\|");
                String count = msg[1];
                String giftId = msg[0].substring(9, msg[0].length());
                if (LiWuUtils.getLiWuName(giftId) != null) {
                    viewHolder.tv_left.setText(context.getString(R.string.duifangxiangnin) + count + context.getString(R.string.ge) + LiWuUtils.getLiWuName(giftId));
                } else {
                    viewHolder.tv_left.setText(context.getString(R.string.gengxinbanben));
                }
            } else {
                viewHolder.tv_left.setVisibility(View.VISIBLE);
                viewHolder.iv_left.setVisibility(View.VISIBLE);
                viewHolder.tv_right.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.GONE);
                viewHolder.right_image.setVisibility(View.GONE);
                viewHolder.left_image.setVisibility(View.GONE);
                viewHolder.left_hongbao.setVisibility(View.GONE);
                viewHolder.right_hongbao.setVisibility(View.GONE);
                viewHolder.left_gift.setVisibility(View.GONE);
                viewHolder.right_gift.setVisibility(View.GONE);
                viewHolder.left_gift_name.setVisibility(View.GONE);
                viewHolder.right_gift_name.setVisibility(View.GONE);
                String str = list.get(position).getContent();
                // Same HTML rule as the right text, shown in tv_left.
                if (str != null && str.contains("www")) {
                    viewHolder.tv_left.setText(Html.fromHtml(Utils.toTraditional(str)));
                } else {
                    viewHolder.tv_left.setText(Utils.toTraditional(str));
                }
            }
        }
        // Both text listeners launch HTML5Activity with the raw content, not the converted text,
        // and only when the content contains "www"; other taps do nothing.
        viewHolder.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = list.get(position).getContent();
                if (str != null && str.contains("www")) {
                    HTML5Activity.launch(context, str);
                }
            }
        });
        viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String str = list.get(position).getContent();
                if (str != null && str.contains("www")){
                    HTML5Activity.launch(context,str);
                }

            }
        });

        // Opens UserInfoActivity for the uid field with a "fujin" extra. Kefu chats and a null uid
        // make the tap a no-op.
        viewHolder.iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isKeFu) {
                    if (uid != null) {
                        Intent i = new Intent(context, UserInfoActivity.class);
                        i.putExtra("uid", uid);
                        i.putExtra("fujin", "fujin");
                        context.startActivity(i);
                    }

                }
            }
        });
        // The URL is recomputed from the row content at click time by stripping the nine-character
        // prefix and separator, then handed over as a one-item list starting at index 0.
        viewHolder.left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Image image = new Image();
                image.setImageUrl(list.get((Integer) viewHolder.ll_message.getTag()).getContent().substring(9, list.get((Integer) viewHolder.ll_message.getTag()).getContent().length()));
                listImage.clear();
                listImage.add(image);
                PictureBrowseActivity.toPictureBrowseActivity(context, "xinjian", 0, listImage);
            }
        });
        viewHolder.right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Image image = new Image();
                image.setImageUrl(list.get((Integer) viewHolder.ll_message.getTag()).getContent().substring(9, list.get((Integer) viewHolder.ll_message.getTag()).getContent().length()));
                listImage.clear();
                listImage.add(image);
                PictureBrowseActivity.toPictureBrowseActivity(context, "xinjian", 0, listImage);
            }
        });
        // The content is re-read at click time, so a packet claimed earlier in this session
        // already carries "1" and goes straight to showHongBao.
        viewHolder.left_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Final so the dialog callbacks below can hand this array to claimHongBao.
                final String[] jine = list.get(position).getContent().substring(9, list.get(position).getContent().length()).split("\\|");
                // Only an unclaimed packet (second field "0") opens the claim dialog. Any other
                // value, or a payload with no second field, skips to viewing.
                if (jine.length > 1 && jine[1] != null && jine[1].equals("0")) {
                    // A third field is passed to the dialog and kept when rebuilding the claimed
                    // content; without one, null is passed and the rebuilt content has two fields.
                    if (jine.length > 2) {
                        DialogUtils.showHongBaoDialog(fragmentManager, context, nickeName, imageUrl, jine[2], jine[0], false, new OnDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View view) {
                                claimHongBao(position, jine, "sendhbao:" + jine[0] + "|1|" + jine[2]);
                            }

                            @Override
                            public void onNegativeClick(View view) {

                            }
                        });
                    } else {
                        DialogUtils.showHongBaoDialog(fragmentManager, context, nickeName, imageUrl, null, jine[0], false, new OnDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View view) {
                                claimHongBao(position, jine, "sendhbao:" + jine[0] + "|1");
                            }

                            @Override
                            public void onNegativeClick(View view) {

                            }
                        });
                    }

                } else {
                    // Already-claimed packets open the viewer directly, with no server call.
                    showHongBao(jine, "left");
                }

            }
        });
        // Sent packets are never claimed from this side; the click always just opens the viewer
        // with "right".
        viewHolder.right_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                String[] jine = list.get(position).getContent().substring(9, list.get(position).getContent().length()).split("\\|");
                showHongBao(jine, "right");
            }
        });
        // Drops the last three characters of createDate, so a 19-character value shows its first
        // 16. Values of three characters or fewer leave the time text as it was.
        if (list != null && list.get(position) != null && list.get(position).getCreateDate() != null && list.get(position).getCreateDate().length() > 3) {
            viewHolder.time.setText(list.get(position).getCreateDate().substring(0, list.get(position).getCreateDate().length() - 3));
        }
        return view;
    }

    /**
     * Claims a left red packet through the server; only then is its row marked opened with
     * openedContent and the packet shown.
     */
    private void claimHongBao(final int position, final String[] jine, final String openedContent) {
        // The claim uses the shared uid field and the row's getAudioTime() value. Both callbacks
        // are empty on failure, so the row stays unclaimed and can be tapped again.
        RequestUtils.receiveHongBao(uid, list.get(position).getAudioTime(), new RequestUtils.OnCommonListener() {
            @Override
            public void onSuccess() {
                // Writing the rebuilt content into the Msg is what marks it claimed. The next bind
                // switches the button text, and the next click skips the dialog.
                list.get(position).setContent(openedContent);
                // Rebinds visible rows so the lingquhongbao text changes to chakanhongbao
                // immediately.
                notifyDataSetChanged();
                showHongBao(jine, "left");
            }

            @Override
            public void onFail() {

            }
        });
    }

    /** Shows a red packet on its side ("left" received, "right" sent), with its blessing where it has one. */
    private void showHongBao(String[] jine, String fangxiang) {
        // jine[0] is always sent. The third field goes out as the "zhufu" extra only when present,
        // so the receiving activity must cope with it missing.
        Intent intent = new Intent(context, ChakanHongbaoActivity.class);
        intent.putExtra("nickName", nickeName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("jine", jine[0]);
        intent.putExtra("fangxiang", fangxiang);
        if (jine.length > 2) {
            intent.putExtra("zhufu", jine[2]);
        }
        context.startActivity(intent);
    }

    /**
     * Caches the child views of one inflated item_message row. It is stored as the row's tag and
     * fetched back when the row is recycled.
     */
    public class ViewHolder {
        ImageView iv_left, iv_right, left_image, right_image,
                left_gift, right_gift;
        TextView tv_left, time, tv_right, left_gift_name, right_gift_name, lingquhongbao, tv_left_hongbao, tv_right_hongbao;
        LinearLayout left_hongbao, right_hongbao;
        LinearLayout ll_message;

    }
}
