/*
 * Fills the view fields of a UserInfoActivity from its layout and returns an Unbinder that clears
 * them again. bind looks up each of the seventeen ids in source through the Finder, casts the
 * found view to the field's declared type and stores it on the target. A missing id or a wrong
 * view type fails with the quoted field description. The InnerUnbinder keeps the target until
 * unbind, which nulls exactly the fields that bind set.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telbevel.widget.CircleImageView;
import com.view.HorizontalListView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every field has been
    // assigned; a failing lookup throws before that point.
    InnerUnbinder unbinder = createUnbinder(target);
    // view is reused for each lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ziliao, "field 'ziliao'");
    target.ziliao = finder.castView(view, R.id.ziliao, "field 'ziliao'");
    view = finder.findRequiredView(source, R.id.sixin, "field 'sixin'");
    target.sixin = finder.castView(view, R.id.sixin, "field 'sixin'");
    view = finder.findRequiredView(source, R.id.guanzhu, "field 'guanzhu'");
    target.guanzhu = finder.castView(view, R.id.guanzhu, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.dazhaohu, "field 'dazhaohu'");
    target.dazhaohu = finder.castView(view, R.id.dazhaohu, "field 'dazhaohu'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'jubao'");
    target.jubao = finder.castView(view, R.id.jubao, "field 'jubao'");
    // The id and the field are spelled differently here; each must keep matching its own
    // declaration in the layout and in the activity.
    view = finder.findRequiredView(source, R.id.horzontalListView, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.horzontalListView, "field 'horizontalListView'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.ll_xuanyan, "field 'll_xuanyan'");
    target.ll_xuanyan = finder.castView(view, R.id.ll_xuanyan, "field 'll_xuanyan'");
    view = finder.findRequiredView(source, R.id.xuanyan, "field 'xuanyan'");
    target.xuanyan = finder.castView(view, R.id.xuanyan, "field 'xuanyan'");
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = finder.castView(view, R.id.lianxifangshi, "field 'lianxifangshi'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.iv_online, "field 'iv_online'");
    target.iv_online = finder.castView(view, R.id.iv_online, "field 'iv_online'");
    view = finder.findRequiredView(source, R.id.iv_jinbi, "field 'iv_jinbi'");
    target.iv_jinbi = finder.castView(view, R.id.iv_jinbi, "field 'iv_jinbi'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    return unbinder;
  }

  /**
   * Builds the unbinder for a target; a subclass can override it to return its own InnerUnbinder
   * subclass, whose unbind(T) is then the one called.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws rather than touching the activity again, so callers may unbind at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder object is
      // still held.
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.title_text = null;
      target.iv_head = null;
      target.tv_content = null;
      target.ziliao = null;
      target.sixin = null;
      target.guanzhu = null;
      target.dazhaohu = null;
      target.jubao = null;
      target.horizontalListView = null;
      target.back_img = null;
      target.ll_xuanyan = null;
      target.xuanyan = null;
      target.lianxifangshi = null;
      target.iv_vip = null;
      target.iv_online = null;
      target.iv_jinbi = null;
      target.tv_nickname = null;
    }
  }
}
