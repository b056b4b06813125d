/*
 * ButterKnife binder for ChakanHongbaoActivity: bind looks up four views by id in the source,
 * casts them into the activity's fields, and returns an unbinder that later nulls those same
 * fields. The unbinder holds the target until unbind is called once, then drops it.
 */
package com.telbevel.jiaoyou;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChakanHongbaoActivity$$ViewBinder<T extends ChakanHongbaoActivity>
        implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup, so a failure on a missing view leaves no
     * half-returned unbinder. Each field is assigned in turn.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.touxiang, "field 'ivtouxiang'");
         target.ivtouxiang = finder.castView(view, R.id.touxiang, "field 'ivtouxiang'");

         view = finder.findRequiredView(source, R.id.nicheng, "field 'tvnicheng'");
         target.tvnicheng = finder.castView(view, R.id.nicheng, "field 'tvnicheng'");

        view = finder.findRequiredView(source, R.id.hongbaozhufu, "field 'tvzhufu'");
        target.tvzhufu = finder.castView(view, R.id.hongbaozhufu, "field 'tvzhufu'");

        view = finder.findRequiredView(source, R.id.jine, "field 'tvjine'");
        target.tvjine = finder.castView(view, R.id.jine, "field 'tvjine'");

         return unbinder;

    }
    /**
     * Protected hook, so a subclass binder can supply its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) { return new InnerUnbinder<>(target); }
    protected static class InnerUnbinder<T extends ChakanHongbaoActivity> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) { this.target = target;}

        @Override
        public final void unbind() {
            // A second unbind call finds target already null and throws instead of silently doing
            // nothing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.unbind(this.target);
            // The reference is cleared only after the fields are nulled, so the activity is no
            // longer held by this unbinder.
            this.target = null;
        }

        /**
         * Must null the same four fields that bind assigns. A field added to bind but not here
         * keeps its view after unbinding.
         */
        protected void unbind(T target) {
            target.ivtouxiang = null;
            target.tvnicheng = null;
            target.tvzhufu = null;
            target.tvjine = null;

         }
    }
}
