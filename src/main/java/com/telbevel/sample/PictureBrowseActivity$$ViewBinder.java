/*
 * Binds the views of a PictureBrowseActivity layout into five of its fields and clears them again.
 * bind looks up each view by id through the Finder, casts it to the field's type and returns an
 * Unbinder that holds the target. Calling unbind on that Unbinder nulls the same five fields, and
 * it may run only once.
 */
package com.telbevel.sample;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chengren.yueai.R;

public class PictureBrowseActivity$$ViewBinder<T extends PictureBrowseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the source, and castView fails if the view
    // has the wrong type; the quoted field name is used in those error messages.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
    target.index = finder.castView(finder.findRequiredView(source, R.id.index, "field 'index'"), R.id.index, "field 'index'");
    target.title_rl = finder.castView(finder.findRequiredView(source, R.id.title_rl, "field 'title_rl'"), R.id.title_rl, "field 'title_rl'");
    return unbinder;
  }

  /**
   * Because this is protected, a subclass binder can override it to supply an InnerUnbinder whose
   * unbind(T) also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PictureBrowseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing makes a second unbind throw here instead of writing
      // to the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.title_text = null;
      target.back_img = null;
      target.index = null;
      target.title_rl = null;
    }
  }
}
