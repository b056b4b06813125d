/*
 * Shows a list fragment inside the frame_layout container under a fixed title, with a back button
 * that closes the screen. setUpView puts the AimuListFragment into the container. setUpData sets
 * the wodeaimu title, reads uid and nickName from the intent and wires the back button, so it
 * needs the bound views.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.sample.AimuListFragment;

public class WoDeAiMuActivity extends BaseActivity implements View.OnClickListener{
    String uid;
    String nickName;

    @BindView(R.id.title_text)
    TextView  title_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    boolean isFirst = true;
    /**
     * Created together with the activity; setUpView puts this same instance into the container.
     */
    private AimuListFragment aimuListFragment= new AimuListFragment();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_aimu,-1,2);
    }

    @Override
    protected void setUpView() {
        // replace leaves this fragment as the only one in frame_layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,aimuListFragment).commit();
    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.wodeaimu));
        uid = getIntent().getStringExtra("uid");
        nickName = getIntent().getStringExtra("nickName");

        back_img.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
        }
    }
}
