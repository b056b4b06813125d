/*
 * Binds every view field of MyInfoActivity to its view in the layout and later clears those fields
 * again. bind looks up each of the 28 ids in the source, casts the view to the field's declared
 * type and assigns it to the target. It then returns an InnerUnbinder that was created before the
 * lookups. Calling unbind on that object sets the same 28 fields back to null and detaches the
 * unbinder from the activity, so bind must run first and unbind at most once.
 */
package com.telbevel.jiaoyou;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code
 */

public class MyInfoActivity$$ViewBinder<T extends com.telbevel.jiaoyou.MyInfoActivity> implements ViewBinder<T> {
  /**
   * Each assignment pairs findRequiredView with castView. findRequiredView fails with the quoted
   * field description when the id is absent from the source, and castView fails with the same text
   * when the view is not of the field's type. One missing or mistyped view therefore aborts the
   * whole bind and leaves the fields assigned before it set. The target type comes from the
   * generic T, so the casts need no explicit class.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.back_img = finder.castView(
        finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'"
    );
    target.title_text = finder.castView(
        finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'"
    );
    target.baocun = finder.castView(
        finder.findRequiredView(source, R.id.baocun, "field 'baocun'"), R.id.baocun, "field 'baocun'"
    );
    // The field name and the id differ here: xuanyan is filled from R.id.et_xuanyan, and the error
    // text names the field, not the id.
    target.xuanyan = finder.castView(
        finder.findRequiredView(source, R.id.et_xuanyan, "field 'xuanyan'"), R.id.et_xuanyan, "field 'xuanyan'"
    );
    target.ll_nicheng = finder.castView(
        finder.findRequiredView(source, R.id.ll_nicheng, "field 'll_nicheng'"), R.id.ll_nicheng, "field 'll_nicheng'"
    );
    target.tv_nicheng = finder.castView(
        finder.findRequiredView(source, R.id.tv_nicheng, "field 'tv_nicheng'"), R.id.tv_nicheng, "field 'tv_nicheng'"
    );
    target.ll_nianling = finder.castView(
        finder.findRequiredView(source, R.id.ll_nianling, "field 'll_nianling'"), R.id.ll_nianling, "field 'll_nianling'"
    );
    target.tv_nianling = finder.castView(
        finder.findRequiredView(source, R.id.tv_nianling, "field 'tv_nianling'"), R.id.tv_nianling, "field 'tv_nianling'"
    );
    target.ll_shengao = finder.castView(
        finder.findRequiredView(source, R.id.ll_shengao, "field 'll_shengao'"), R.id.ll_shengao, "field 'll_shengao'"
    );
    target.tv_shengao = finder.castView(
        finder.findRequiredView(source, R.id.tv_shengao, "field 'tv_shengao'"), R.id.tv_shengao, "field 'tv_shengao'"
    );
    target.ll_tizhong = finder.castView(
        finder.findRequiredView(source, R.id.ll_tizhong, "field 'll_tizhong'"), R.id.ll_tizhong, "field 'll_tizhong'"
    );
    target.tv_tizhong = finder.castView(
        finder.findRequiredView(source, R.id.tv_tizhong, "field 'tv_tizhong'"), R.id.tv_tizhong, "field 'tv_tizhong'"
    );
    target.ll_juzhudi = finder.castView(
        finder.findRequiredView(source, R.id.ll_juzhudi, "field 'll_juzhudi'"), R.id.ll_juzhudi, "field 'll_juzhudi'"
    );
    target.tv_juzhudi = finder.castView(
        finder.findRequiredView(source, R.id.tv_juzhudi, "field 'tv_juzhudi'"), R.id.tv_juzhudi, "field 'tv_juzhudi'"
    );
    target.ll_lianxifangshi = finder.castView(
        finder.findRequiredView(source, R.id.ll_lianxifangshi, "field 'll_lianxifangshi'"), R.id.ll_lianxifangshi, "field 'll_lianxifangshi'"
    );
    target.tv_lianxifangshi = finder.castView(
        finder.findRequiredView(source, R.id.tv_lianxifangshi, "field 'tv_lianxifangshi'"), R.id.tv_lianxifangshi, "field 'tv_lianxifangshi'"
    );
    target.ll_xuexing = finder.castView(
        finder.findRequiredView(source, R.id.ll_xuexing, "field 'll_xuexing'"), R.id.ll_xuexing, "field 'll_xuexing'"
    );
    target.tv_xuexing = finder.castView(
        finder.findRequiredView(source, R.id.tv_xuexing, "field 'tv_xuexing'"), R.id.tv_xuexing, "field 'tv_xuexing'"
    );
    target.ll_shouru = finder.castView(
        finder.findRequiredView(source, R.id.ll_shouru, "field 'll_shouru'"), R.id.ll_shouru, "field 'll_shouru'"
    );
    target.tv_shouru = finder.castView(
        finder.findRequiredView(source, R.id.tv_shouru, "field 'tv_shouru'"), R.id.tv_shouru, "field 'tv_shouru'"
    );
    target.ll_xueli = finder.castView(
        finder.findRequiredView(source, R.id.ll_xueli, "field 'll_xueli'"), R.id.ll_xueli, "field 'll_xueli'"
    );
    target.tv_xueli = finder.castView(
        finder.findRequiredView(source, R.id.tv_xueli, "field 'tv_xueli'"), R.id.tv_xueli, "field 'tv_xueli'"
    );
    target.ll_gongzuo = finder.castView(
        finder.findRequiredView(source, R.id.ll_gongzuo, "field 'll_gongzuo'"), R.id.ll_gongzuo, "field 'll_gongzuo'"
    );
    target.tv_gongzuo = finder.castView(
        finder.findRequiredView(source, R.id.tv_gongzuo, "field 'tv_gongzuo'"), R.id.tv_gongzuo, "field 'tv_gongzuo'"
    );
    target.ll_xiaohai = finder.castView(
        finder.findRequiredView(source, R.id.ll_xiaohai, "field 'll_xiaohai'"), R.id.ll_xiaohai, "field 'll_xiaohai'"
    );
    target.tv_xiaohai = finder.castView(
        finder.findRequiredView(source, R.id.tv_xiaohai, "field 'tv_xiaohai'"), R.id.tv_xiaohai, "field 'tv_xiaohai'"
    );
    target.ll_hunyin = finder.castView(
        finder.findRequiredView(source, R.id.ll_hunyin, "field 'll_hunyin'"), R.id.ll_hunyin, "field 'll_hunyin'"
    );
    target.tv_hunyin = finder.castView(
        finder.findRequiredView(source, R.id.tv_hunyin, "field 'tv_hunyin'"), R.id.tv_hunyin, "field 'tv_hunyin'"
    );
    return unbinder;
  }

  /**
   * Hook that builds the unbinder returned by bind; being protected, it lets a subclass of this
   * binder return its own InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs; the reference is dropped afterwards so the
   * unbinder no longer keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends com.telbevel.jiaoyou.MyInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single-use: the first call clears the fields and nulls target, and any second call throws
     * IllegalStateException instead of clearing again. Being final, it keeps that guard in place
     * for subclasses, which override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the 28 fields that bind set, in the same order; a field added to bind must be
     * added here too or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.baocun = null;
      target.xuanyan = null;
      target.ll_nicheng = null;
      target.tv_nicheng = null;
      target.ll_nianling = null;
      target.tv_nianling = null;
      target.ll_shengao = null;
      target.tv_shengao = null;
      target.ll_tizhong = null;
      target.tv_tizhong = null;
      target.ll_juzhudi = null;
      target.tv_juzhudi = null;
      target.ll_lianxifangshi = null;
      target.tv_lianxifangshi = null;
      target.ll_xuexing = null;
      target.tv_xuexing = null;
      target.ll_shouru = null;
      target.tv_shouru = null;
      target.ll_xueli = null;
      target.tv_xueli = null;
      target.ll_gongzuo = null;
      target.tv_gongzuo = null;
      target.ll_xiaohai = null;
      target.tv_xiaohai = null;
      target.ll_hunyin = null;
      target.tv_hunyin = null;
    }
  }
}
