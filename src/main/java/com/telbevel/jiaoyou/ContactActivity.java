/*
 * Fills a contact screen: setUpData sets the title, makes the back arrow finish the activity and
 * shows a label followed by the stored user id.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.xml.UserInfoXml;

/**
 * 联系客服界面
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.tv_uid)
    TextView tv_uid;

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.lianxikefu));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label resource and UserInfoXml.getUID() are joined by plain string concatenation, so
        // a null id would appear as the text null.
        tv_uid.setText(getString(R.string.yonghuid)+ UserInfoXml.getUID());
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_contact,-1,2);
    }
}
