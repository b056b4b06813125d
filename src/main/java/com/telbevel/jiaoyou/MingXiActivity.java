/*
 * Detail screen. It sets its title, closes when the back image is tapped, and places a new
 * MingXiListFragment into the fragLayout container, which shows the actual list.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.sample.MingXiListFragment;

/**
 * 明细
 */

public class MingXiActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.fragLayout)
    FrameLayout fragLayout;

    public MingXiListFragment mingXiListFragment;

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_mingxi, -1, 2);
    }

    @Override
    protected void setUpData() {
        initData();
    }

    public void initData(){
        title_text.setText(getString(R.string.mingxi));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A new fragment is created on every initData call.
        mingXiListFragment = new MingXiListFragment();
        // replace removes any fragment already in the container. commit is asynchronous, so the
        // fragment is attached after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragLayout, mingXiListFragment).commit();
    }
}
