/*
 * Shows the report screen for one user, whose uid and nickName arrive as intent extras. setUpData
 * sets the title and routes the back image and report button to onClick, which either closes the
 * screen or shows a report toast that names the user.
 */
package com.telbevel.jiaoyou;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevel.core.BaseActivity;
import com.utils.DialogUtils;
import com.utils.ToastUtils;

public class ReportActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.report)
    Button report;
    String uid;
    String nickName;
    /**
     * Lives only on this instance, so a recreated activity starts at true again.
     */
    boolean isFirst=true;//是否首次提交成功
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_report, -1, 2);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        title_text.setText(getString(R.string.jubaozhongxin));
        // Read once here; onClick uses nickName in both toasts.
        uid=getIntent().getStringExtra("uid");
        nickName=getIntent().getStringExtra("nickName");
        back_img.setOnClickListener(this);
        report.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.report:
                // First tap flips the flag and shows jubao_success plus nickName; every later tap
                // on this instance shows jubao_chongfu plus nickName, with no loading dialog.
                if (isFirst){
                    isFirst=false;
                    //显示加载框后立即关闭
                    dialog = DialogUtils.showLoadingDialog(this);
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    ToastUtils.showShortToast(this,getString(R.string.jubao_success)+nickName);
                }else{
                    ToastUtils.showShortToast(this,getString(R.string.jubao_chongfu)+nickName);
                }
                break;
            default:
                break;
        }
    }
}
