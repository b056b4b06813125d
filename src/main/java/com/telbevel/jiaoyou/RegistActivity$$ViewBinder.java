/*
 * Butter Knife binder for RegistActivity: bind looks up the activity's ten view fields by id in
 * the source and casts them to the field types. The returned unbinder sets the same fields back to
 * null, and it can do so only once.
 */
package com.telbevel.jiaoyou;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, so the layout must keep every one of these ids.
    target.rg = finder.castView(finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
    target.rb_male = finder.castView(finder.findRequiredView(source, R.id.rb_male, "field 'rb_male'"), R.id.rb_male, "field 'rb_male'");
    target.rb_female = finder.castView(finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'"), R.id.rb_female, "field 'rb_female'");
    target.ll_age = finder.castView(finder.findRequiredView(source, R.id.ll_age, "field 'll_age'"), R.id.ll_age, "field 'll_age'");
    target.tv_age = finder.castView(finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'");
    target.regist = finder.castView(finder.findRequiredView(source, R.id.regist, "field 'regist'"), R.id.regist, "field 'regist'");
    target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
    target.xieyi = finder.castView(finder.findRequiredView(source, R.id.xieyi, "field 'xieyi'"), R.id.xieyi, "field 'xieyi'");
    target.tv_nickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'"), R.id.tv_nickname, "field 'tv_nickname'");
    target.ll_nickname = finder.castView(finder.findRequiredView(source, R.id.ll_nickname, "field 'll_nickname'"), R.id.ll_nickname, "field 'll_nickname'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind, so the activity is no longer referenced afterwards.
   */
  protected static class InnerUnbinder<T extends RegistActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that clears every field set in bind; a field added to bind must also be
     * cleared here.
     */
    protected void unbind(T target) {
      target.rg = null;
      target.rb_male = null;
      target.rb_female = null;
      target.ll_age = null;
      target.tv_age = null;
      target.regist = null;
      target.login = null;
      target.xieyi = null;
      target.tv_nickname = null;
      target.ll_nickname = null;
    }
  }
}
