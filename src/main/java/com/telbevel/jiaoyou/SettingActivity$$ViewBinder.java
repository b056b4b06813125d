/*
 * Binds SettingActivity's six view fields from a view source and returns an Unbinder that later
 * clears them. bind looks up each id as a required view, casts it to the declared field type and
 * assigns it to the target; InnerUnbinder holds that target and nulls the same six fields when
 * unbind runs.
 */
package com.telbevel.jiaoyou;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SettingActivity$$ViewBinder<T extends com.telbevel.jiaoyou.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the returned object refers to the target being filled here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when an id is absent from the
    // source, so a missing view stops binding at that field.
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.shake_set = finder.castView(finder.findRequiredView(source, R.id.shake_set, "field 'shake_set'"), R.id.shake_set, "field 'shake_set'");
    target.voice_set = finder.castView(finder.findRequiredView(source, R.id.voice_set, "field 'voice_set'"), R.id.voice_set, "field 'voice_set'");
    target.exit = finder.castView(finder.findRequiredView(source, R.id.exit, "field 'exit'"), R.id.exit, "field 'exit'");
    target.qiehuan = finder.castView(finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan'"), R.id.qiehuan, "field 'qiehuan'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.telbevel.jiaoyou.SettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call: the first unbind nulls target, making any repeat throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields bind assigns, so adding a bound field means adding it in both
     * places.
     */
    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.shake_set = null;
      target.voice_set = null;
      target.exit = null;
      target.qiehuan = null;
    }
  }
}
