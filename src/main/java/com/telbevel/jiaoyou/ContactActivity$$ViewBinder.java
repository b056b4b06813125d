/*
 * Connects ContactActivity's three view fields to views found in a layout source, and later clears
 * them. bind looks up each id as a required view, casts it to the field's type and assigns it. The
 * returned InnerUnbinder keeps the target so that unbind can null those same fields exactly once.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
    target.tv_uid = finder.castView(finder.findRequiredView(source, R.id.tv_uid, "field 'tv_uid'"), R.id.tv_uid, "field 'tv_uid'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContactActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, and setting target to null is what makes a
      // repeated call throw.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_text = null;
      target.back_img = null;
      target.tv_uid = null;

    }
  }
}
