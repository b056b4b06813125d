/*
 * Binds the nine required views of a MainActivity to its annotated fields by resource id and
 * returns an unbinder that later clears them. bind looks up each view through the Finder, casts it
 * to the field's type and assigns it, and the description string names the field if the lookup
 * fails. The InnerUnbinder holds the target until unbind nulls all nine fields and drops its
 * reference, so a second unbind call throws.
 */
package com.telbevel.jiaoyou;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only stores the target, so creating it before the lookups does not depend on
    // which views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.yemei_cancel = finder.castView(finder.findRequiredView(source, R.id.yemei_cancel, "field 'yemei_cancel'"), R.id.yemei_cancel, "field 'yemei_cancel'");
    target.yemei_content = finder.castView(finder.findRequiredView(source, R.id.yemei_content, "field 'yemei_content'"), R.id.yemei_content, "field 'yemei_content'");
    target.yemei = finder.castView(finder.findRequiredView(source, R.id.yemei, "field 'yemei'"), R.id.yemei, "field 'yemei'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.gift_donghua = finder.castView(finder.findRequiredView(source, R.id.gift_donghua, "field 'gift_donghua'"), R.id.gift_donghua, "field 'gift_donghua'");
    target.gift_shumu = finder.castView(finder.findRequiredView(source, R.id.gift_shumu, "field 'gift_shumu'"), R.id.gift_shumu, "field 'gift_shumu'");
    target.gift_tupian = finder.castView(finder.findRequiredView(source, R.id.gift_tupian, "field 'gift_tupian'"), R.id.gift_tupian, "field 'gift_tupian'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.ll_progress = finder.castView(finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'"), R.id.ll_progress, "field 'll_progress'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder whose unbind(T) also clears their own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: it is null after the first unbind, so a
      // repeated call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind assigned, so the activity no longer refers to its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.yemei_cancel = null;
      target.yemei_content = null;
      target.yemei = null;
      target.title_text = null;
      target.gift_donghua = null;
      target.gift_shumu = null;
      target.gift_tupian = null;
      target.progressBar = null;
      target.ll_progress = null;
    }
  }
}
