/*
 * Binds FaHongbaoActivity's six view fields by id and clears them on unbind. Each field is
 * resolved with findRequiredView and cast with castView. A layout that lacks one of the ids, or
 * holds a view of another type there, makes bind throw with the field's name in the message.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FaHongbaoActivity$$ViewBinder<T extends FaHongbaoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps the target from the start, so unbind can later null exactly the fields
    // assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fahongbao = finder.castView(finder.findRequiredView(source, R.id.fahongbao, "field 'fahongbao'"), R.id.fahongbao, "field 'fahongbao'");
    target.jinexiangqing = finder.castView(finder.findRequiredView(source, R.id.jinexiangqing, "field 'jinexiangqing'"), R.id.jinexiangqing, "field 'jinexiangqing'");
    target.jine = finder.castView(finder.findRequiredView(source, R.id.jine, "field 'jine'"), R.id.jine, "field 'jine'");
    target.liuyan = finder.castView(finder.findRequiredView(source, R.id.liuyan, "field 'liuyan'"), R.id.liuyan, "field 'liuyan'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FaHongbaoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears fields; after it target is null and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The six fields nulled here must match the six assigned in bind.
      target.fahongbao = null;
      target.jinexiangqing = null;
      target.jine = null;
      target.liuyan = null;
      target.title_text = null;
      target.back_img = null;

    }
  }
}
