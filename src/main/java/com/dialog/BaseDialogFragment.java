/*
 * Base class for the dialog fragments. The static helper packs the title, message, button labels
 * and cancel flag into an arguments Bundle, onCreate reads that Bundle back, and the protected
 * getters read from it. onCreateView inflates the subclass's layout and hands the view to the
 * subclass to bind, so a subclass supplies only a layout id and its binding code.
 */
package com.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    private static final String ARGUMENT_DIALOG_TITLE = "dialog_title";
    private static final String ARGUMENT_DIALOG_MESSAGE = "dialog_message";
    private static final String ARGUMENT_DIALOG_POSITIVE = "dialog_positive";
    private static final String ARGUMENT_DIALOG_NEGATIVE = "dialog_negative";
    private static final String ARGUMENT_DIALOG_CANCELABLE = "dialog_cancelable";

    /**
     * This is set in onCreate from getArguments. Until then, or when there are no arguments, each
     * string getter returns null and cancelable() returns true.
     */
    private Bundle mBundle;

    public BaseDialogFragment() {
    }

    public Bundle getDataBundle() {
        return mBundle;
    }

    /**
     * Any of the strings may be null. The getters then return null, and the subclasses keep the
     * text the layout already has.
     */
    public static Bundle getDialogBundle(String title, String message, String positive, String negative,
                                         boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_DIALOG_TITLE, title);
        bundle.putString(ARGUMENT_DIALOG_MESSAGE, message);
        bundle.putString(ARGUMENT_DIALOG_POSITIVE, positive);
        bundle.putString(ARGUMENT_DIALOG_NEGATIVE, negative);
        bundle.putBoolean(ARGUMENT_DIALOG_CANCELABLE, cancelable);

        return bundle;
    }

    protected String getDialogTitle() {
        return mBundle == null ? null : mBundle.getString(ARGUMENT_DIALOG_TITLE);
    }

    protected String getDialogMessage() {
        return mBundle == null ? null : mBundle.getString(ARGUMENT_DIALOG_MESSAGE);
    }

    protected String getDialogPositive() {
        return mBundle == null ? null : mBundle.getString(ARGUMENT_DIALOG_POSITIVE);
    }

    protected String getDialogNegative() {
        return mBundle == null ? null : mBundle.getString(ARGUMENT_DIALOG_NEGATIVE);
    }

    protected boolean cancelable() {
        // This returns true both when there is no Bundle and when the Bundle lacks the key.
        return mBundle == null ? true : mBundle.getBoolean(ARGUMENT_DIALOG_CANCELABLE, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window's title bar; the subclasses show the title inside
        // their own layouts.
        setStyle(STYLE_NO_TITLE, 0);

        // This must run before setCancelable below, which reads the Bundle through cancelable().
        mBundle = getArguments();

        setCancelable(cancelable());
        // The lists and listeners handed to newInstance live in fields, which a dialog that the system
        // brings back (after a rotation, say) no longer has: it closes instead of showing nothing or failing.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        LayoutInflater activityInflater = activity.getLayoutInflater();

        View view = activityInflater.inflate(getLayoutResId(), container, false);
        // Subclass binding runs here, once for each view creation, so subclass view fields exist
        // only after onCreateView has run.
        setDialogContentView(view);

        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void setDialogContentView(View view);

}
