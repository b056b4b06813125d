/*
 * Personal photo album. It shows the user's images in a grid; the first cell starts a one-photo
 * picker, and a long press on any other cell offers to delete that image. getMyInfo fetches the
 * user, stores it and refills imageList in place, then notifies the adapter. A picked photo is
 * compressed with Luban and uploaded behind a loading dialog, and the info is fetched again on
 * success. On Android 6.0 and later the picker opens only after PermissionGen reports the
 * read-storage permission as granted.
 */
package com.telbevel.jiaoyou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dialog.OnListDoubleDialogClickListener;
import com.telbevel.adapter.PhotoAdapter;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.Image;
import com.telbevel.model.LoginBean;
import com.telbevel.request.RequestUtils;
import com.telbevel.xml.PlatInfoXml;
import com.telbevel.xml.Url;
import com.telbevel.xml.UserInfoXml;
import com.utils.DialogUtils;
import com.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人相册
 */

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.photoGv)
    GridView photoGv;

    PhotoAdapter adapter;
    /**
     * Options for the long-press dialog. Its single entry is the delete label, which the chosen
     * item is compared against.
     */
    List<String> list = new ArrayList<>();

    /**
     * Image URLs rebuilt by setContent, with the same length as imageList. Slots whose image or
     * URL is null stay null.
     */
    String[] urls;
    private static final int READ_EXTERNAL_STORAGE = 1;
    /**
     * Passed to the adapter. It is changed only in place, with clear, addAll and remove, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Image> imageList = new ArrayList<>();
    Dialog dialog;

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_photo, -1, 2);
    }

    @Override
    protected void setUpData() {
        list.add(getString(R.string.shanchu));

        title_text.setText(getString(R.string.gerenxiangce));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is asynchronous, so imageList is still empty when the adapter is built
        // below; the response fills it later.
        getMyInfo();

        if(imageList != null){
            LogUtil.e("TAG",imageList.toString());
            adapter = new PhotoAdapter(this,imageList);
        }else{
            adapter = new PhotoAdapter(this,null);
        }
        photoGv.setAdapter(adapter);
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the add-photo cell; a plain click on any other cell does nothing.
                if (position == 0) {
                    // On API 23 and later the picker opens from onPermissionRequestSuccess once
                    // access is granted; older versions open it directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionGen.with(PhotoActivity.this)
                                .addRequestCode(READ_EXTERNAL_STORAGE)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request();
                    } else {
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(true)
                                .start(PhotoActivity.this, PhotoPicker.REQUEST_CODE);
                    }
                }
            }
        });

        photoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionGen.with(PhotoActivity.this)
                                .addRequestCode(READ_EXTERNAL_STORAGE)
                                .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request();
                    } else {
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(true)
                                .start(PhotoActivity.this, PhotoPicker.REQUEST_CODE);
                    }
                } else {
                    // Any cell other than the first opens a list dialog with the delete option.
                    DialogUtils.showListDialog(getSupportFragmentManager(), null, null, null, false, list, new OnListDoubleDialogClickListener() {
                        @Override
                        public void onPositiveClick(View view) {

                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }

                        @Override
                        public void onItemClick(View view, String content) {
                            if (TextUtils.isEmpty(content)) {
                                return;
                            }
                            if (content.equals(list.get(0))) {
                                // Grid position p maps to imageList index p - 1 because cell 0 is
                                // the add cell. For example, long-pressing cell 3 deletes
                                // imageList.get(2).
                                RequestUtils.deletePhoto(imageList.get(position - 1).getId(), new RequestUtils.OnCommonListener() {
                                    @Override
                                    public void onSuccess() {
                                        // The image is removed locally only after the server
                                        // confirms; on failure nothing changes.
                                        imageList.remove(position - 1);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }
                        }
                    });
                }

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * 获取我的信息
     */
    public void getMyInfo() {
        OkHttpUtils
                .post()
                .url(Url.GET_MY_INFO)
                .addParams("token", UserInfoXml.getToken())
                .addParams("platformInfo", PlatInfoXml.getPlatformInfo())
                .build()
                .execute(new Callback<LoginBean>() {
                    @Override
                    public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body is logged and parsed; an empty body gives null, and
                        // onResponse then does nothing.
                        String resp = response.body().string();
                        LogUtil.e("TAG", "myInfo" + resp);
                        if (!TextUtils.isEmpty(resp)) {
                            return JSON.parseObject(resp, LoginBean.class);
                        }

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "myInfo" + e.toString());
                        // On error, the URLs are rebuilt from whatever imageList already holds.
                        setContent();
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        if (response != null) {
                            LogUtil.e("TAG",response.toString());
                            if (response.getUser() != null) {
                                UserInfoXml.setUser(response.getUser());
                            }
                            // The images are replaced only when the list is non-empty and is not a
                            // single null element, whose toString is "[null]". Otherwise the
                            // current images stay.
                            if (response.getUser() != null && response.getUser().getListImage() != null && response.getUser().getListImage().size() > 0 && !response.getUser().getListImage().toString().equals("[null]")) {
                                imageList.clear();
                                imageList.addAll(response.getUser().getListImage());
                                adapter.notifyDataSetChanged();
                                setContent();
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds urls from imageList. An empty list leaves urls unchanged, so stale URLs can remain
     * after the last image is deleted.
     */
    public void setContent(){
        if(imageList != null && imageList.size() > 0){
            urls = new String[imageList.size()];
            for(int i = 0 ;i < imageList.size();i ++){
                LogUtil.e("TAG",imageList.toString());
                if(imageList.get(i) != null && imageList.get(i).getImageUrl() != null){
                    urls[i] = imageList.get(i).getImageUrl();
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the success or fail method annotated with
        // the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once READ_EXTERNAL_STORAGE is granted and opens the same one-photo picker that older
     * Android versions open directly.
     */
    @PermissionSuccess(requestCode = READ_EXTERNAL_STORAGE)
    public void onPermissionRequestSuccess() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * When access is denied nothing happens and the picker stays closed.
     */
    @PermissionFail(requestCode = READ_EXTERNAL_STORAGE)
    public void onPermissionRequestFail() {

    }

    /**
     * 压缩图片
     *
     * @param compressFile 要压缩的文件
     */
    private void compressImage(File compressFile) {
        // Luban compresses at THIRD_GEAR and reports to the listener; only onSuccess acts, so a
        // compression error silently drops the photo.
        Luban.get(this)
                .load(compressFile) //传入要压缩的图片
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The loading dialog appears only after compression finishes, and it is
                        // dismissed on either upload outcome.
                        dialog = DialogUtils.showLoadingDialog(PhotoActivity.this, true);
                        RequestUtils.upPhoto(file, "0", new RequestUtils.OnCommonListener() {
                            @Override
                            public void onSuccess() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Fetching the user info again refills imageList, so the uploaded
                                // photo appears in the grid.
                                getMyInfo();
                            }

                            @Override
                            public void onFail() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();    //启动压缩
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only an OK result from the picker request continues. The first selected path is used
        // because the picker is limited to one photo.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    compressImage(new File(photos.get(0)));
                }
            }
        }
    }
}
