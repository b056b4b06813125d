/*
 * Customer-service screen. setUpData sets the title, makes the back button finish the activity and
 * places a new KefuListFragment into frame_layout, which must exist in the layout set by
 * setUpContentView.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.sample.KefuListFragment;

/**
 * 在线客服
 */
public class KefuActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;




    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.zaixiankefu));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        KefuListFragment fragment = new KefuListFragment();
        // replace removes any fragment already in that container, so running this again still
        // leaves a single list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_kefu, -1, 2);
    }
}
