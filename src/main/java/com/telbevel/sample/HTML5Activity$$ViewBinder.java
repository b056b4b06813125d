/*
 * Connects HTML5Activity's six view fields to the views of its inflated layout and clears them
 * again. bind looks up each id through the Finder, casts the view to the field's type and stores
 * it in the target, then returns an InnerUnbinder that holds that target. Calling unbind on it
 * nulls the same six fields and drops the target.
 */
package com.telbevel.sample;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chengren.yueai.R;

public class HTML5Activity$$ViewBinder<T extends HTML5Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: Butter Knife's findRequiredView throws when the id is missing from
    // source, naming the quoted field in the message, so a layout lacking any of these ids fails
    // here rather than later.
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.mBackImg = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'"), R.id.back_img, "field 'mBackImg'");
    target.mTitleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'");
    target.mRightText = finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'mRightText'"), R.id.right_text, "field 'mRightText'");
    target.mRightBarLayout = finder.castView(finder.findRequiredView(source, R.id.right_bar_layout, "field 'mRightBarLayout'"), R.id.right_bar_layout, "field 'mRightBarLayout'");
    target.mTitleRl = finder.castView(finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'"), R.id.title_rl, "field 'mTitleRl'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HTML5Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target reference is nulled after clearing, so a second call
      // lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
      target.mBackImg = null;
      target.mTitleText = null;
      target.mRightText = null;
      target.mRightBarLayout = null;
      target.mTitleRl = null;
    }
  }
}
