/*
 * Connects ChatActivity's fifteen annotated view fields to the views in a layout source, and later
 * clears them again. bind looks up each id through the Finder, casts the view to its field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds that target. Calling
 * unbind on that object sets the same fifteen fields back to null and drops the target, so each
 * unbinder works only once.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and holds the target, but it is returned only after every lookup
    // below has succeeded.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so a layout missing any of these views stops binding at that field. castView then casts to
    // the declared field type, for example reply to Button.
    target.reply = finder.castView(finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
    target.back_img = finder.castView(finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'");
    target.send = finder.castView(finder.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'");
    target.ll_send = finder.castView(finder.findRequiredView(source, R.id.ll_send, "field 'll_send'"), R.id.ll_send, "field 'll_send'");
    target.et_send = finder.castView(finder.findRequiredView(source, R.id.et_send, "field 'et_send'"), R.id.et_send, "field 'et_send'");
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.add_send = finder.castView(finder.findRequiredView(source, R.id.add_send, "field 'add_send'"), R.id.add_send, "field 'add_send'");
    target.add_photo = finder.castView(finder.findRequiredView(source, R.id.add_photo, "field 'add_photo'"), R.id.add_photo, "field 'add_photo'");
    target.ll_add = finder.castView(finder.findRequiredView(source, R.id.ll_add, "field 'll_add'"), R.id.ll_add, "field 'll_add'");
    target.add_hongbao = finder.castView(finder.findRequiredView(source, R.id.add_hongbao, "field 'add_hongbao'"), R.id.add_hongbao, "field 'add_hongbao'");
    target.add_liwu = finder.castView(finder.findRequiredView(source, R.id.add_liwu, "field 'add_liwu'"), R.id.add_liwu, "field 'add_liwu'");
    target.songliwu = finder.castView(finder.findRequiredView(source, R.id.songliwu, "field 'songliwu'"), R.id.songliwu, "field 'songliwu'");
    target.gift_donghua = finder.castView(finder.findRequiredView(source, R.id.gift_donghua, "field 'gift_donghua'"), R.id.gift_donghua, "field 'gift_donghua'");
    target.gift_shumu = finder.castView(finder.findRequiredView(source, R.id.gift_shumu, "field 'gift_shumu'"), R.id.gift_shumu, "field 'gift_shumu'");
    target.gift_tupian = finder.castView(finder.findRequiredView(source, R.id.gift_tupian, "field 'gift_tupian'"), R.id.gift_tupian, "field 'gift_tupian'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps a used unbinder from holding on to the activity.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.reply = null;
      target.back_img = null;
      target.send = null;
      target.ll_send = null;
      target.et_send = null;
      target.title_text = null;
      target.add_send = null;
      target.add_photo = null;
      target.ll_add = null;
      target.add_hongbao = null;
      target.add_liwu = null;
      target.songliwu = null;
      target.gift_donghua = null;
      target.gift_shumu = null;
      target.gift_tupian = null;
    }
  }
}
