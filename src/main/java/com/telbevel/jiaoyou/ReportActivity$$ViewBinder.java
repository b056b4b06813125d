/*
 * Binds ReportActivity's three view fields from a view source and hands back an Unbinder that
 * clears them again. bind resolves each id as a required view, casts it to the field's type and
 * stores it on the target, while InnerUnbinder keeps that target until its single unbind call.
 */
package com.telbevel.jiaoyou;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ReportActivity$$ViewBinder<T extends com.telbevel.jiaoyou.ReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and holds the same target whose fields the lookups below fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.report = finder.castView(finder.findRequiredView(source, R.id.report, "field 'report'"), R.id.report, "field 'report'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.telbevel.jiaoyou.ReportActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a successful unbind the target is null, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_img = null;
      target.title_text = null;
      target.report = null;
    }
  }
}
