/*
 * Binds KefuActivity's title_text and back_img from a layout source with ButterKnife and returns
 * an unbinder that nulls both fields once; a second unbind throws IllegalStateException.
 */
package com.telbevel.jiaoyou;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Auto-generated file. Do not modify!
 */
public class KefuActivity$$ViewBinder<T extends com.telbevel.jiaoyou.KefuActivity> implements ViewBinder<T> {
    /**
     * Both views are required, so a layout missing either id fails during binding.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Its target reference marks whether the bindings are still live.
     */
    protected static class InnerUnbinder<T extends com.telbevel.jiaoyou.KefuActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.title_text = null;
            target.back_img = null;
        }
    }
}
