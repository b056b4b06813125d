/*
 * Fills the back button, title and fragment container fields of a WoDeAiMuActivity from its layout
 * and returns an Unbinder that nulls the same three fields. Each id is looked up in source and
 * cast to the field's type, and a missing view fails with the quoted description. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WoDeAiMuActivity$$ViewBinder<T extends WoDeAiMuActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    // The layout id frame_layout binds to the field named frameLayout.
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WoDeAiMuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a repeated unbind throw.
      target = null;
    }

    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.frameLayout = null;
    }
  }
}
