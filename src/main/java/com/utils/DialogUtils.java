/*
 * Static shortcuts that show the app's dialogs. Most methods build a fragment dialog through its
 * newInstance factory and show it on the given FragmentManager under one of a few tags, which
 * several dialog kinds share. showLoadingDialog and the showAlert family instead build platform
 * Dialog and AlertDialog objects directly, show them at once, and return them so the caller can
 * dismiss them later. The shorter showAlert and showPrompt overloads delegate to the full
 * showAlert and pass nulls for the parts they leave out.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dialog.AgeSelectDialog;
import com.dialog.CheckBoxDoubleButtonDialog;
import com.dialog.DateSelectDialog;
import com.dialog.DoubleButtonDialog;
import com.dialog.EditDoubleButtonDialog;
import com.dialog.GiftDialog;
import com.dialog.HongBaoDialog;
import com.dialog.ListDialog;
import com.dialog.ListDoubleButtonDialog;
import com.dialog.OnCheckBoxDoubleDialogClickListener;
import com.dialog.OnDoubleDialogClickListener;
import com.dialog.OnEditDoubleDialogClickListener;
import com.dialog.OnLiWuDialogClickListener;
import com.dialog.OnListDoubleDialogClickListener;
import com.dialog.OnSingleDialogClickListener;
import com.dialog.OneWheelDialog;
import com.dialog.ScrollSingleButtonDialog;
import com.dialog.SingleButtonDialog;
import com.dialog.SingleWheelDialog;
import com.dialog.ThreeWheelDialog;
import com.dialog.TwoAgeSelectDialog;
import com.dialog.TwoHeightSelectDialog;
import com.dialog.TwoWheelDialog;
import com.view.LiWu;

import java.util.List;

public class DialogUtils {
    /**
     * Every two-button style shortcut uses this tag, including the edit, list, checkbox, HongBao
     * and gift variants, so a FragmentManager lookup by this tag cannot tell which of them is
     * showing.
     */
    private final static String TAG_DOUBLE_BUTTON = "doubleBtnDialog";
    /**
     * Shared by the plain and the scrolling single-button dialogs.
     */
    private final static String TAG_SINGLE_BUTTON = "singleBtnDialog";
    /**
     * Shared by both showDateSelectDialog overloads.
     */
    private final static String TAG_DATE_SELECT = "dateSelectDialog";
    /**
     * Shared by the age picker and the generic single-wheel list picker.
     */
    private final static String TAG_AGE_SELECT = "ageSelectDialog";
    /**
     * Used by both the age-range picker and the height-range picker, whatever its name suggests.
     */
    private final static String TAG_TWO_AGE_SELECT = "twoAgeSelectDialog";

    /**
     * Every argument is forwarded unchanged to the factory; cancelAble is handed to the dialog and
     * is not applied by this method.
     */
    public static void showDoubleBtnDialog(FragmentManager fm, String title, String content, String leftText, String rightText, boolean cancelAble, OnDoubleDialogClickListener l) {
        DoubleButtonDialog.newInstance(title, content, leftText, rightText, cancelAble, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * Same argument shape as the double-button shortcut, but hint takes the content position and
     * the callback is an OnEditDoubleDialogClickListener.
     */
    public static void showEditDoubleBtnDialog(FragmentManager fm, String title, String hint, String leftText, String rightText, boolean cancelAble, OnEditDoubleDialogClickListener l) {
        EditDoubleButtonDialog.newInstance(title, hint, leftText, rightText, cancelAble, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * The list goes to the factory as given, with no copy or null check here.
     */
    public static void showListDoubleBtnDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, List<String> list, OnListDoubleDialogClickListener l) {
        ListDoubleButtonDialog.newInstance(title, leftText, rightText, cancelAble, list, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * Takes the same arguments and listener type as showListDoubleBtnDialog but builds a
     * ListDialog; both show under TAG_DOUBLE_BUTTON.
     */
    public static void showListDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, List<String> list, OnListDoubleDialogClickListener l) {
        ListDialog.newInstance(title, leftText, rightText, cancelAble, list, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * This is the only fragment shortcut here that also passes a Context into the factory; the
     * four strings are forwarded unchanged.
     */
    public static void showHongBaoDialog(FragmentManager fm,Context context, String nicheng, String touxiang, String zhufu, String jine, boolean cancelAble, OnDoubleDialogClickListener l) {
        HongBaoDialog.newInstance(context,nicheng, touxiang, zhufu, jine, cancelAble, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * The callback type is the checkbox listener, unlike the list shortcuts, which take
     * OnListDoubleDialogClickListener.
     */
    public static void showCheckBoxDoubleBtnDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble,List<String> list, OnCheckBoxDoubleDialogClickListener l) {
        CheckBoxDoubleButtonDialog.newInstance(title, leftText, rightText, cancelAble, list, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * The gift data list of LiWu items and the five strings are forwarded in the same order to
     * GiftDialog.newInstance.
     */
    public static void showGiftDialog(FragmentManager fm, String giftCount, String selects, String content,String zhuleft,String zhuRight,boolean cancelAble, List<LiWu> dataList, OnLiWuDialogClickListener l) {
        GiftDialog.newInstance(giftCount, selects, content,zhuleft,zhuRight,cancelAble, dataList, l).show(fm, TAG_DOUBLE_BUTTON);
    }

    /**
     * The single button's label is passed as leftText, and the callback is an
     * OnSingleDialogClickListener.
     */
    public static void showSingleBtnDialog(FragmentManager fm, String title, String content, String leftText, boolean cancelAble, OnSingleDialogClickListener l) {
        SingleButtonDialog.newInstance(title, content, leftText, cancelAble, l).show(fm, TAG_SINGLE_BUTTON);
    }

    public static void showXiYiSingleBtnDialog(FragmentManager fm, String title, String content, String leftText, boolean cancelAble, OnSingleDialogClickListener l) {
        // Takes the same arguments as showSingleBtnDialog but builds a ScrollSingleButtonDialog.
        ScrollSingleButtonDialog.newInstance(title, content, leftText, cancelAble, l).show(fm, TAG_SINGLE_BUTTON);
    }

    /**
     * 日期选择
     * @param fm
     * @param title
     * @param leftText
     * @param rightText
     * @param cancelAble
     * @param l
     */
    public static void showDateSelectDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, ThreeWheelDialog.OnThreeWheelDialogClickListener l){
        // Overload with no preset date.
        DateSelectDialog.newInstance(title, leftText, rightText, cancelAble, l).show(fm,TAG_DATE_SELECT);
    }

    /**
     * 日期选择
     * @param fm
     * @param title
     * @param leftText
     * @param rightText
     * @param date
     * @param cancelAble
     * @param l
     */
    public static void showDateSelectDialog(FragmentManager fm, String title, String leftText, String rightText, String date, boolean cancelAble, ThreeWheelDialog.OnThreeWheelDialogClickListener l){
        // The date string is forwarded as-is; this method does no parsing or checking of it.
        DateSelectDialog.newInstance(title, leftText, rightText, date, cancelAble, l).show(fm,TAG_DATE_SELECT);
    }

    /**
     * 选择年龄
     * @param fm
     * @param title
     * @param leftText
     * @param rightText
     * @param cancelAble
     * @param l
     */
    public static void showAgeSelectDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, OneWheelDialog.OnOneWheelDialogClickListener l){
        // The listener type comes from OneWheelDialog, the same type that showSingleWheelDialog
        // takes.
        AgeSelectDialog.newInstance(title, leftText, rightText, cancelAble, l).show(fm,TAG_AGE_SELECT);
    }

    /**
     * 单列滚轮选择
     * @param fm
     * @param list
     * @param title
     * @param leftText
     * @param rightText
     * @param cancelAble
     * @param l
     */
    public static void showSingleWheelDialog(FragmentManager fm, List<String> list, String title, String leftText, String rightText, boolean cancelAble, OneWheelDialog.OnOneWheelDialogClickListener l){
        // Unlike the other shortcuts, the item list comes first here; it is forwarded together
        // with the other arguments.
        SingleWheelDialog.newInstance(list,title, leftText, rightText, cancelAble, l).show(fm,TAG_AGE_SELECT);
    }

    /**
     * 选择年龄范围
     * @param fm
     * @param title
     * @param leftText
     * @param rightText
     * @param cancelAble
     * @param l
     */
    public static void showTwoAgeSelectDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, TwoWheelDialog.OnTwoWheelDialogClickListener l){
        // The listener type comes from TwoWheelDialog, the same type that the height-range picker
        // takes.
        TwoAgeSelectDialog.newInstance(title, leftText, rightText, cancelAble, l).show(fm,TAG_TWO_AGE_SELECT);
    }
    /**
     * 选择身高范围
     * @param fm
     * @param title
     * @param leftText
     * @param rightText
     * @param cancelAble
     * @param l
     */
    public static void showTwoHeightSelectDialog(FragmentManager fm, String title, String leftText, String rightText, boolean cancelAble, TwoWheelDialog.OnTwoWheelDialogClickListener l){
        // Same arguments as showTwoAgeSelectDialog, with a TwoHeightSelectDialog built instead.
        TwoHeightSelectDialog.newInstance(title, leftText, rightText, cancelAble, l).show(fm,TAG_TWO_AGE_SELECT);
    }

    /**
     * show 加载窗
     * @param context
     * @return
     */
    public static Dialog showLoadingDialog(Context context) {
        // The default loading dialog can be cancelled with the back key or by touching outside.
        return showLoadingDialog(context, true);
    }

    public static Dialog showLoadingDialog(Context context, boolean canCancel) {
        Dialog dialog;
        // Inflating with a null parent ignores the layout params of the root in the XML; the
        // explicit MATCH_PARENT params below set the size instead.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        ImageView imageView = view.findViewById(R.id.loading_imageview);
        // A full turn from 0 to 360 degrees about the view's own center, since both pivots are 0.5
        // relative to self.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        // One turn per 1500 ms, slowing down within each turn and repeating without end.
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);

        dialog = new Dialog(context, android.R.style.Theme_Panel);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, layoutParams);
        // canCancel controls both back-key cancel and outside-touch cancel, so the two always
        // match.
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        // The dialog is already showing when returned; the caller must keep the reference to
        // dismiss it.
        dialog.show();
        return dialog;
    }

    /*************************************************** 快捷方式dialog ****************************************************************************************/

    public static AlertDialog showAlert(Context context, String title, String message, String pos_text, DialogInterface.OnClickListener pos_listener, String neutral_text, DialogInterface.OnClickListener neutral_listener,
                                        String neg_text, DialogInterface.OnClickListener neg_listener, DialogInterface.OnShowListener onShowListener, boolean cancelable,
                                        DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        // Each part is added only when its text is non-null, so a button appears whenever its text
        // is given, even with a null listener, and an AlertDialog button dismisses the dialog on
        // click either way.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (pos_text != null) {
            builder.setPositiveButton(pos_text, pos_listener);
        }
        if (neutral_text != null) {
            builder.setNeutralButton(neutral_text, neutral_listener);
        }
        if (neg_text != null) {
            builder.setNegativeButton(neg_text, neg_listener);
        }
        builder.setCancelable(cancelable);
        // The cancel listener is attached only when the dialog is cancelable; otherwise
        // onCancelListener is ignored.
        if (cancelable) {
            builder.setOnCancelListener(onCancelListener);
        }
        AlertDialog dialog = builder.create();
        if (!(context instanceof Activity)) {
            // A non-Activity context has no activity window, so the window is typed as a system
            // alert, which on Android needs the system-alert-window permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The dismiss and show listeners are set on the built dialog rather than the builder, and
        // they are set even when null.
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        return dialog;
    }


    public static AlertDialog showAlert(Context context, String title, String message, String pos_text, DialogInterface.OnClickListener pos_listener,
                                        String neg_text, DialogInterface.OnClickListener neg_listener) {
        // Two-button form with no neutral button, cancelable, and no show, cancel or dismiss
        // listeners.
        return showAlert(context, title, message, pos_text, pos_listener, null, null, neg_text, neg_listener, null, true, null, null);
    }

    public static AlertDialog showPrompt(Context context, String message, String pos_text) {
        // A message with one positive button and no title; with a null listener the button only
        // dismisses.
        return showAlert(context, null, message, pos_text, null, null, null, null, null, null, true, null, null);
    }
    public static AlertDialog showPrompt(Context context, String message) {
        // Passes an empty, non-null label, so the positive-button branch in showAlert is still
        // taken and a button is added.
        return showAlert(context, null, message, "", null, null, null, null, null, null, true, null, null);
    }
}
