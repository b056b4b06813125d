/*
 * Connects PayActivity's thirteen view fields to the views found by id in a given source, and
 * later detaches them. bind looks up each id, casts the view to the field's type and stores it on
 * the target. It then returns an InnerUnbinder that holds the target. Calling that unbinder's
 * unbind once sets every bound field back to null and drops the target.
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

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and this same object, holding the target, is
    // returned once all fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these views therefore stops binding at that view, and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.day30, "field 'day30'");
    // castView converts the found View to the field's declared type, here Button for day30. The
    // description string appears in the error if that cast fails.
    target.day30 = finder.castView(view, R.id.day30, "field 'day30'");
    view = finder.findRequiredView(source, R.id.day90, "field 'day90'");
    target.day90 = finder.castView(view, R.id.day90, "field 'day90'");
    view = finder.findRequiredView(source, R.id.day180, "field 'day180'");
    target.day180 = finder.castView(view, R.id.day180, "field 'day180'");
    view = finder.findRequiredView(source, R.id.day365, "field 'day365'");
    target.day365 = finder.castView(view, R.id.day365, "field 'day365'");
    view = finder.findRequiredView(source, R.id.ding30, "field 'ding30'");
    target.ding30 = finder.castView(view, R.id.ding30, "field 'ding30'");
    view = finder.findRequiredView(source, R.id.ding90, "field 'ding90'");
    target.ding90 = finder.castView(view, R.id.ding90, "field 'ding90'");
    view = finder.findRequiredView(source, R.id.ding180, "field 'ding180'");
    target.ding180 = finder.castView(view, R.id.ding180, "field 'ding180'");
    view = finder.findRequiredView(source, R.id.ding365, "field 'ding365'");
    target.ding365 = finder.castView(view, R.id.ding365, "field 'ding365'");
    view = finder.findRequiredView(source, R.id.btn_other, "field 'mBtnOther'");
    target.mBtnOther = finder.castView(view, R.id.btn_other, "field 'mBtnOther'");
    view = finder.findRequiredView(source, R.id.oldView, "field 'oldView'");
    target.oldView = finder.castView(view, R.id.oldView, "field 'oldView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. After the first unbind it is null, so a second call
      // throws instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more. It nulls the same thirteen fields that bind set, so
     * the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.day30 = null;
      target.day90 = null;
      target.day180 = null;
      target.day365 = null;
      target.ding30 = null;
      target.ding90 = null;
      target.ding180 = null;
      target.ding365 = null;
      target.mBtnOther = null;
      target.oldView = null;
      target.webView = null;
      target.title_text = null;
      target.back_img = null;
    }
  }
}
