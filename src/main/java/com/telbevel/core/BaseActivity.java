package com.telbevel.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the content view, then sets up the views, then loads the data.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The loading dialog of the screen, if one is shown.
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        setUpView();
        setUpData();
    }

    /**
     * Sets the layout and binds the @BindView fields, so they are ready wherever a subclass calls this.
     * Every layout has its own title bar: titleResId -1 and mode 2 mean no title and no toolbar.
     */
    public void setContentView(int layoutResID, int titleResId, int mode) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData();
}
