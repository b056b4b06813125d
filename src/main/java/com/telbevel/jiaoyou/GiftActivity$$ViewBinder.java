/*
 * Binds nine view fields of GiftActivity to their layout ids and later clears them. bind looks up
 * each id in source through the Finder, casts the view to the field's type and assigns it, then
 * returns an InnerUnbinder holding the target. Calling unbind on that nulls the same nine fields,
 * once.
 */
package com.telbevel.jiaoyou;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GiftActivity$$ViewBinder<T extends GiftActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * that field, and the fields assigned before it stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.songchu, "field 'songchu'");
    target.songchu = finder.castView(view, R.id.songchu, "field 'songchu'");
    view = finder.findRequiredView(source, R.id.shoudao, "field 'shoudao'");
    target.shoudao = finder.castView(view, R.id.shoudao, "field 'shoudao'");
    view = finder.findRequiredView(source, R.id.songchuGrid, "field 'songchuGrid'");
    target.songchuGrid = finder.castView(view, R.id.songchuGrid, "field 'songchuGrid'");
    view = finder.findRequiredView(source, R.id.shoudaoGrid, "field 'shoudaoGrid'");
    target.shoudaoGrid = finder.castView(view, R.id.shoudaoGrid, "field 'shoudaoGrid'");
    view = finder.findRequiredView(source, R.id.rl_shoudao, "field 'rl_shoudao'");
    target.rl_shoudao = finder.castView(view, R.id.rl_shoudao, "field 'rl_shoudao'");
    view = finder.findRequiredView(source, R.id.rl_songchu, "field 'rl_songchu'");
    target.rl_songchu = finder.castView(view, R.id.rl_songchu, "field 'rl_songchu'");
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder, and whatever it returns is
   * what bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GiftActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the fields and drops the target, so a second call finds
     * target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigns; a field added to bind must also be added here, or the
     * activity keeps holding that view.
     */
    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.songchu = null;
      target.shoudao = null;
      target.songchuGrid = null;
      target.shoudaoGrid = null;
      target.rl_shoudao = null;
      target.rl_songchu = null;
      target.duihuan = null;
    }
  }
}
