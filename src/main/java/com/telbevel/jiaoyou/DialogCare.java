/*
 * Shows a full-width, frameless dialog where the user picks topics from a two-column grid and may
 * type another, then posts the choices to the server. onCreateView binds the views and fills the
 * grid from the FollowUserInfo list. As items are tapped, it keeps mCheckList in step with each
 * item's isCheck flag. upLoadData joins the chosen names with a pipe and posts them with the free
 * text; it runs from the submit button and from onDismiss, and closes the dialog when the request
 * ends. onDestroyView releases the view bindings, after which the view fields are null.
 */
package com.telbevel.jiaoyou;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telbevel.adapter.CareAdapter;
import com.telbevel.model.BaseBean;
import com.telbevel.model.Params;
import com.telbevel.utils.ParamsUtils;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.ToastUtils;
import com.utils.UiUtil;
import com.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择最关心内容的弹框，关闭时上传选择结果
 */
public class DialogCare extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.right_bar_layout)
    LinearLayout mRightBarLayout;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView; the null check there covers a view that
     * was never created.
     */
    private Unbinder mUnbinder;
    /*选中的标签*/
    private List<Params> mCheckList;

    /**
     * Shows a new instance under the tag DialogCare with no arguments, since all content comes
     * from ParamsUtils and UserInfoXml.
     */
    public static void launch(FragmentManager fragmentManager) {
        DialogFragment dialog = new DialogCare();
        dialog.show(fragmentManager, "DialogCare");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认是无边框状态
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_care, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTvTitle.setText(getActivity().getString(R.string.mostConcernedAbout));
        try {
            // Anything thrown while loading the topic list or setting up the grid is caught below.
            // The dialog still opens without a working grid, and the title and buttons are still
            // set up.
            List<Params> params = ParamsUtils.getParamsList().FollowUserInfo;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            CareAdapter careAdapter = new CareAdapter(getContext(), params);
            mRecyclerView.setAdapter(careAdapter);
            careAdapter.setOnItemClickListener(new CareAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, Params params) {
                    // mCheckList is created lazily on the first tap, so it stays null if nothing
                    // was ever tapped; upLoadData checks for that.
                    if (mCheckList == null) {
                        mCheckList = new ArrayList<>();
                    }
                    // On an empty list an unchecked item has nothing to remove, so only a checked
                    // one is added.
                    if (mCheckList.size() == 0) {
                        if (params.isCheck) {
                            mCheckList.add(params);
                        }
                    } else {
                        if (params.isCheck) {
                            mCheckList.add(params);
                        } else {
                            //已存在在集合中 则需要移除
                            Iterator<Params> iterator = mCheckList.iterator();
                            while (iterator.hasNext()) {
                                Params next = iterator.next();
                                // Matching is by id, and TextUtils.equals treats two null ids as
                                // equal. Every entry with that id is removed: list [A(1), B(2)]
                                // with id 1 unchecked leaves [B(2)].
                                if (TextUtils.equals(next.getId(), params.getId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBackImg.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mTitleText.setText(getString(R.string.concern));
        mRightText.setText(getString(R.string.submit));

        return view;
    }


    // Every dismissal, whatever its cause, triggers an upload attempt. Hiding it while the host is torn down
    // (its view is gone by then) is none, as in super.onDismiss: the recreated host shows it again.
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getView() != null) {
            upLoadData();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /*上传数据*/
    private void upLoadData() {
        // The && binds tighter than ||, so an upload happens when at least one topic is chosen or
        // the trimmed other text is non-empty; otherwise only a hint toast is shown.
        String other = mEtOther.getText().toString().trim();
        if (mCheckList != null && mCheckList.size() > 0 || !TextUtils.isEmpty(other)) {
            StringBuilder sb = new StringBuilder();
            if (mCheckList != null) {
                // Names are joined with a pipe and no trailing separator: chosen A, B, C give
                // A|B|C, and a single choice gives just its name.
                for (int i = 0; i < mCheckList.size(); i++) {
                    if (i == mCheckList.size() - 1) {
                        sb.append(mCheckList.get(i).getName());
                    } else {
                        sb.append(mCheckList.get(i).getName());
                        sb.append("|");
                    }
                }
            }
            OkHttpUtils.post()
                    .url(Url.UPLOAD_FOLLOW)
                    .addParams("token", UserInfoXml.getToken())
                    .addParams("platformInfo", UserInfoXml.getPlatformInfo())
                    .addParams("followuserinfo", sb.toString())
                    .addParams("Other", other)
                    .build()
                    .execute(new Callback<BaseBean>() {
                        @Override
                        public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
                            // An empty body yields null. That null reaches onResponse, which skips
                            // the toast but still closes the dialog.
                            String string = response.body().string();
                            if (!TextUtils.isEmpty(string)) {
                                return JSON.parseObject(string, BaseBean.class);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows nothing and just closes the dialog.
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onResponse(BaseBean response, int id) {
                            if (response != null && response.getMsg() != null) {
                                // The application context is used because the reply can arrive
                                // after the dialog was dismissed, since upLoadData is started from
                                // onDismiss.
                                ToastUtils.showShortToast(AppContext.getInstance(), Utils.toTraditional(response.getMsg()));
                            }
                            dismissAllowingStateLoss();
                        }
                    });
        } else {
            ToastUtils.showShortToast(getContext(), getString(R.string.yourConcern));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the window is centred, as wide as the display and full height.
        // A null window skips the change.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            //宽屏幕
            params.width = UiUtil.getDisplayWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        // Back only closes the dialog, leaving the upload to onDismiss. The submit text uploads
        // straight away, and the request's callbacks then close the dialog.
        switch (v.getId()) {
            case R.id.back_img:
                dismissAllowingStateLoss();
                break;
            case R.id.right_text:
                upLoadData();
                break;
        }
    }
}
