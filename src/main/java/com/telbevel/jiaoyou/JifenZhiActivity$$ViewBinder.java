/*
 * Wires the fourteen widget fields of JifenZhiActivity to views found in a layout source, and
 * later clears them again, using ButterKnife's Finder. bind looks up each id as a required view,
 * casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder holding that target. Calling unbind on it nulls the same fields, so the bind list
 * and the unbind list must stay in step whenever a field is added or removed.
 */
package com.telbevel.jiaoyou;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Auto-generated file. Do not modify!
 */
public class JifenZhiActivity$$ViewBinder<T extends com.telbevel.jiaoyou.JifenZhiActivity> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup. If a required id is absent from source, the
     * lookup fails and this method never returns it; the description string names the field in
     * that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair finds the view by id and then casts it with castView, so a view whose class
        // does not match the field type fails here rather than later inside the activity.
        view = finder.findRequiredView(source, R.id.right_text, "field 'right_text'");
        target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
        target.jifen = finder.castView(view, R.id.jifen, "field 'jifen'");
        view = finder.findRequiredView(source, R.id.zhanghaoming, "field 'zhanghaoming'");
        target.zhanghaoming = finder.castView(view, R.id.zhanghaoming, "field 'zhanghaoming'");
        view = finder.findRequiredView(source, R.id.zhanghao, "field 'zhanghao'");
        target.zhanghao = finder.castView(view, R.id.zhanghao, "field 'zhanghao'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
        target.rb_weixin = finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
        view = finder.findRequiredView(source, R.id.rb_zhifubao, "field 'rb_zhifubao'");
        target.rb_zhifubao = finder.castView(view, R.id.rb_zhifubao, "field 'rb_zhifubao'");
        view = finder.findRequiredView(source, R.id.rb_paypal, "field 'rb_paypal'");
        target.rb_paypal = finder.castView(view, R.id.rb_paypal, "field 'rb_paypal'");
        view = finder.findRequiredView(source, R.id.wodemeili, "field 'wodemeili'");
        target.wodemeili = finder.castView(view, R.id.wodemeili, "field 'wodemeili'");
        view = finder.findRequiredView(source, R.id.wodemeilizhi, "field 'wodemeilizhi'");
        target.wodemeilizhi = finder.castView(view, R.id.wodemeilizhi, "field 'wodemeilizhi'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view = finder.findRequiredView(source, R.id.rb_jifen, "field 'rb_jifen'");
        target.rb_jifen = finder.castView(view, R.id.rb_jifen, "field 'rb_jifen'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subtype that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind runs; a null target doubles as the "already unbound"
     * flag.
     */
    protected static class InnerUnbinder<T extends com.telbevel.jiaoyou.JifenZhiActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Single use: the first call clears the fields and drops the reference, and a second call
         * finds target null and throws.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that nulls every field bind set, in the same order. It takes the target
         * as a parameter because the field is nulled right after it returns.
         */
        protected void unbind(T target) {
            target.right_text = null;
            target.back_img = null;
            target.commit = null;
            target.jifen = null;
            target.zhanghaoming = null;
            target.zhanghao = null;
            target.rg = null;
            target.rb_weixin = null;
            target.rb_zhifubao = null;
            target.rb_paypal = null;
            target.wodemeili = null;
            target.wodemeilizhi = null;
            target.title_text = null;
            target.rb_jifen = null;
        }
    }
}
