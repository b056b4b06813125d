/*
 * Connects each view field that ChargeActivity marks with @BindView to the matching view in the
 * activity's layout, then lets those references be cleared later. bind looks up all thirteen ids
 * one after another, casts each view to its field's type and assigns it. It returns an
 * InnerUnbinder that holds the activity until unbind sets every one of those fields back to null.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a later lookup throws, the method ends with no
    // unbinder returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the source hierarchy. The quoted field
    // description names the missing field in that error. castView then casts to the field's
    // declared type, inferred from the assignment.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'right_text'");
    target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'");
    view = finder.findRequiredView(source, R.id.zuan300, "field 'zuan300'");
    target.zuan300 = finder.castView(view, R.id.zuan300, "field 'zuan300'");
    view = finder.findRequiredView(source, R.id.zuan600, "field 'zuan600'");
    target.zuan600 = finder.castView(view, R.id.zuan600, "field 'zuan600'");
    view = finder.findRequiredView(source, R.id.zuan1000, "field 'zuan1000'");
    target.zuan1000 = finder.castView(view, R.id.zuan1000, "field 'zuan1000'");
    view = finder.findRequiredView(source, R.id.zuan2000, "field 'zuan2000'");
    target.zuan2000 = finder.castView(view, R.id.zuan2000, "field 'zuan2000'");
    view = finder.findRequiredView(source, R.id.zuanshishu, "field 'zuanshishu'");
    target.zuanshishu = finder.castView(view, R.id.zuanshishu, "field 'zuanshishu'");
    view = finder.findRequiredView(source, R.id.zuan5000, "field 'zuan5000'");
    target.zuan5000 = finder.castView(view, R.id.zuan5000, "field 'zuan5000'");
    view = finder.findRequiredView(source, R.id.btn_other, "field 'mBtnOther'");
    target.mBtnOther = finder.castView(view, R.id.btn_other, "field 'mBtnOther'");
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'");
    view = finder.findRequiredView(source, R.id.oldView, "field 'oldView'");
    target.oldView = finder.castView(view, R.id.oldView, "field 'oldView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // Every lookup must succeed before this return is reached, so a returned unbinder always
    // matches fully bound fields.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the only reference to the bound activity. That reference becomes null after the first
   * unbind.
   */
  protected static class InnerUnbinder<T extends ChargeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Clears the same thirteen fields that bind assigns. Any field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.right_text = null;
      target.zuan300 = null;
      target.zuan600 = null;
      target.zuan1000 = null;
      target.zuan2000 = null;
      target.zuanshishu = null;
      target.zuan5000 = null;
      target.mBtnOther = null;
      target.ll_charge = null;
      target.oldView = null;
      target.webView = null;
    }
  }
}
