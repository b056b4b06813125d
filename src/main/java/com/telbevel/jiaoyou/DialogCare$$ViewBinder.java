/*
 * Binds DialogCare's eight view fields from an inflated view and clears them again. bind creates
 * the InnerUnbinder first, then resolves each id with findRequiredView and castView. A missing id,
 * or a view of the wrong type, stops binding with an exception that names the field. DialogCare
 * keeps the returned Unbinder and calls unbind from onDestroyView.
 */
package com.telbevel.jiaoyou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DialogCare$$ViewBinder<T extends DialogCare> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected, so a subclass can
    // return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
    target.mEtOther = finder.castView(finder.findRequiredView(source, R.id.et_other, "field 'mEtOther'"), R.id.et_other, "field 'mEtOther'");
    target.mBackImg = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'"), R.id.back_img, "field 'mBackImg'");
    target.mTitleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'");
    target.mRightText = finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'mRightText'"), R.id.right_text, "field 'mRightText'");
    target.mRightBarLayout = finder.castView(finder.findRequiredView(source, R.id.right_bar_layout, "field 'mRightBarLayout'"), R.id.right_bar_layout, "field 'mRightBarLayout'");
    target.mTitleRl = finder.castView(finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'"), R.id.title_rl, "field 'mTitleRl'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DialogCare> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind turns any repeated call into an
      // IllegalStateException rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same eight fields that bind assigned, so that DialogCare holds no view
     * references after its view is destroyed.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mEtOther = null;
      target.mBackImg = null;
      target.mTitleText = null;
      target.mRightText = null;
      target.mRightBarLayout = null;
      target.mTitleRl = null;
      target.mRecyclerView = null;

    }
  }
}
