/*
 * Settings screen that mirrors and toggles the stored shake and voice preferences, shows the
 * qiehuan button only for user type "3", and offers an exit button that opens LoginActivity.
 * setUpData copies the SetXml values into each toggle's selected state, and onClick then flips the
 * view and writes the new value back so the two stay equal.
 */
package com.telbevel.jiaoyou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.telbevel.xml.SetXml;
import com.telbevel.xml.UserInfoXml;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.shake_set)
    TextView shake_set;
    @BindView(R.id.voice_set)
    TextView voice_set;
    @BindView(R.id.exit)
    Button exit;
    @BindView(R.id.qiehuan)
    Button qiehuan;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_setting, -1, 2);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.setting));
        back_img.setOnClickListener(this);
        shake_set.setOnClickListener(this);
        voice_set.setOnClickListener(this);
        qiehuan.setOnClickListener(this);
        // The selected state is the on-screen copy of the preference; onClick reads isSelected
        // rather than SetXml, so this copy must be set before toggles are used.
        if(SetXml.getVoice()){
            voice_set.setSelected(true);
        }else{
            voice_set.setSelected(false);
        }
        if(SetXml.getShake()){
            shake_set.setSelected(true);
        }else{
            shake_set.setSelected(false);
        }
        // isEmpty runs first so a null type never reaches equals; any value other than "3",
        // including empty, hides the button.
        if(!TextUtils.isEmpty(UserInfoXml.getUserType())&&UserInfoXml.getUserType().equals("3")){
            qiehuan.setVisibility(View.VISIBLE);
        }else{
            qiehuan.setVisibility(View.GONE);
        }
        // Exit has its own listener instead of going through onClick, which is why the switch has
        // no exit case.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                this.finish();
                break;
            case R.id.qiehuan:
                // Finishing after the launch drops this screen from the back stack.
                startActivity(new Intent(this,QieHuanActivity.class));
                this.finish();
                break;
            case R.id.shake_set:
                // Example: with shake on, a tap unselects the view and stores false; the next tap
                // selects it and stores true.
                if(shake_set.isSelected()){
                    shake_set.setSelected(false);
                    SetXml.setShake(false);
                }else{
                    shake_set.setSelected(true);
                    SetXml.setShake(true);
                }
                break;
            case R.id.voice_set:
                // Same toggle as shake, writing through SetXml.setVoice.
                if(voice_set.isSelected()){
                    voice_set.setSelected(false);
                    SetXml.setVoice(false);
                }else{
                    voice_set.setSelected(true);
                    SetXml.setVoice(true);
                }
                break;
            default:
                break;
        }
    }
}
