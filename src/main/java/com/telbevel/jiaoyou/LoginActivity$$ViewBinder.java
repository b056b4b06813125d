/*
 * Binds the four login views of a LoginActivity by resource id and returns an unbinder that clears
 * them again. bind looks up each required view in the source, casts it to the field's type and
 * assigns it. unbind nulls the same four fields and may run only once.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the quoted field, when the id is absent from the source,
        // so a layout missing any of these ids stops binding at that field.
        target.et_account = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
        target.et_pwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
        target.regist = finder.castView(finder.findRequiredView(source, R.id.regist, "field 'regist'"), R.id.regist, "field 'regist'");
        target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
        return unbinder;
    }
    
    /**
     * Protected so a subclass can supply an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }
    
    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        private T target;
        
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {
            // The target is dropped after the first unbind, so a second call throws instead of
            // clearing twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            this.target = null;
        }
        
        protected void unbind(T target) {
            target.et_account = null;
            target.et_pwd = null;
            target.regist = null;
            target.login = null;
        }
    }
}
