/*
 * Shows a list of Image items as a swipeable full-screen gallery, with a back button and an
 * "n/total" position counter. A caller starts it through toPictureBrowseActivity, which packs a
 * nickname, a start index and the list into the Intent. setUpData reads these back, builds one
 * zoomable PhotoView per item, loads each image with Glide and hands the finished views to
 * ImagePagerAdapter. A page listener keeps the counter in step with the visible page, using the
 * totalCount that setUpData stored.
 */
package com.telbevel.sample;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.chengren.yueai.R;
import com.telbevel.core.BaseActivity;
import com.telbevel.model.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面
 */

public class PictureBrowseActivity extends BaseActivity {

    /**
     * These Intent extra keys tie the values written by toPictureBrowseActivity to the reads in
     * setUpData.
     */
    private static final String INTENT_KEY_IMG_URL_LIST = "intent_key_IMG_URL_LIST";
    private static final String INTENT_KEY_INDEX = "intent_key_INDEX";
    private static final String INTENT_KEY_NICKNAME = "intent_key_nickname";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    String nickName;
    /**
     * @param context
     * @param beanList
     * @param index    第几个图项，以0开始
     */
    public static void toPictureBrowseActivity(Context context, String nickname, int index, List<Image> beanList) {
        Intent intent = new Intent(context, PictureBrowseActivity.class);
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_KEY_NICKNAME, nickname);
        intent.putExtra(INTENT_KEY_INDEX, index);
        // The cast throws ClassCastException if the concrete list passed in is not Serializable.
        intent.putExtra(INTENT_KEY_IMG_URL_LIST, (Serializable) beanList);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_picture, -1, 2);
    }

    @Override
    protected void setUpView() {

    }

    /**
     * Number of images taken from the Intent, or 0 when the list extra is missing; both the first
     * counter text and the page listener read it.
     */
    private int totalCount;

    @Override
    protected void setUpData() {
        Intent intent = getIntent();
        if (intent != null) {
            nickName = intent.getStringExtra(INTENT_KEY_NICKNAME);
            // When the nickname equals "xinjian", the counter and the title bar are hidden; the
            // null check comes first so equals is never called on null.
            if (nickName!=null&&nickName.equals("xinjian")){
                index.setVisibility(View.GONE);
                title_rl.setVisibility(View.GONE);
            }
            title_text.setText(nickName);
            // This local int shadows the index TextView field, so the counter below is reached
            // through this.index; the start page defaults to 0.
            int index = intent.getIntExtra(INTENT_KEY_INDEX, 0);
            List<Image> mBean=(List<Image>)intent.getSerializableExtra(INTENT_KEY_IMG_URL_LIST);
            totalCount = mBean == null ? 0 : mBean.size();
            List<PhotoView> mPhotoViewList = new ArrayList<>();
            if (mBean != null && mBean.size() > 0) {
                for (Image bean : mBean) {

                    // Every page view is created here up front, and the adapter only adds and
                    // removes these same instances.
                    final PhotoView photoView = new PhotoView(this);

                    photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.enable();
                    // A null entry still gets a page showing the loading image, so page positions
                    // stay aligned with list positions and with totalCount.
                    if (bean != null) {


                        Glide.with(this)
                                .load(bean.getImageUrl())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_photo_loading)
                                .error(R.mipmap.ic_photo_loading)
                                .crossFade()
                                .into(photoView);

                    } else {
                        photoView.setImageResource(R.mipmap.ic_photo_loading);
                    }

                    mPhotoViewList.add(photoView);

                }
            }

            ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(mPhotoViewList);
            mViewPager.setAdapter(mImagePagerAdapter);

            // The adapter is set before the jump to the start page. The counter is 1-based, so
            // index 2 of 5 images shows "3/5".
            mViewPager.setCurrentItem(index);
            this.index.setText((index+1)+"/"+totalCount);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the first of 5 pages reads "1/5".
                index.setText((position+1)+"/"+totalCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载图片的 PagerAdapter
     */
    private static class ImagePagerAdapter extends PagerAdapter {

        /**
         * Holds the pre-built views given at construction; the count comes from this list, and
         * null counts as 0.
         */
        private List<PhotoView> mPhotoViewList;

        public ImagePagerAdapter(List<PhotoView> photoViewList) {
            this.mPhotoViewList = photoViewList;
        }

        @Override
        public int getCount() {
            return mPhotoViewList == null ? 0 : mPhotoViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = mPhotoViewList.get(position);
            // A view can have only one parent, so destroyItem removes it from the container, which
            // lets the same instance be added again when its page returns.
            container.addView(photoView, photoView.getLayoutParams());
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
