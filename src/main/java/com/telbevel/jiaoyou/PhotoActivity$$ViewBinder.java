/*
 * Binds the title, back image and photo grid of a PhotoActivity by resource id. It returns an
 * unbinder that nulls those three fields. Missing ids make bind throw with the quoted field name,
 * and unbind may run only once per binding.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails for an absent id; castView then converts the view to the field's
        // TextView, ImageView or GridView type.
        target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
        target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
        target.photoGv = finder.castView(finder.findRequiredView(source, R.id.photoGv, "field 'photoGv'"), R.id.photoGv, "field 'photoGv'");
        return unbinder;
    }
    
    /**
     * Protected so a subclass can provide an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }
    
    protected static class InnerUnbinder<T extends PhotoActivity> implements Unbinder {
        private T target;
        
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a second call throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            this.target = null;
        }
        
        protected void unbind(T target) {
            target.title_text = null;
            target.back_img = null;
            target.photoGv = null;
        }
    }
}
