/*
 * Guide screen: a ViewPager of guide pages, plus a touch hotspot that is active only while the
 * page at index 2 is selected and that opens MainActivity. onPageSelected sets can, and
 * dispatchTouchEvent then builds a rectangle from the size of the pager's last child. It tracks
 * whether a press starts inside that rectangle and stays there; a release inside starts
 * MainActivity, saves guide=false and finishes. Separately, GuidePresenter fetches banner data,
 * and onRequestDataSuccess preloads up to three banner images with Glide.
 */
package com.lanvaria.lqb.view.impl.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.home.BannerBean;
import com.lanvaria.lqb.presenter.GuidePresenter;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.GuideAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;

import java.util.List;

/**
 *
 * 引导页
 *
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    /**
     * can means the page at index 2 is selected; go means the current gesture began inside the
     * hotspot and has not left it.
     */
    private boolean can;
    private boolean go;
    private Rect mRect;

    @Override
    public int getView() {
        return R.layout.view_guide_activity;
    }

    @Override
    protected void initView() {
        mVpGuide.setAdapter(new GuideAdapter(this));
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    can = true;
                } else {
                    can = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /**
         * 获取欢迎页的bannerData
         */
        initBannerData();
    }

    /**
     * 获取欢迎页的bannerData
     */
    private void initBannerData() {
        GuidePresenter guidePresenter = new GuidePresenter(this);
        guidePresenter.getBannerData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (can) {
                    // The hotspot is placed on a 26.4 by 47 grid of the child's size, spanning
                    // columns 9.2 to 17.2 and rows 42.8 to 45.2. For example, a 1080x1920 child
                    // gives the rectangle (376,1748)-(703,1846).
                    FrameLayout childAt = (FrameLayout) mVpGuide.getChildAt(mVpGuide.getChildCount() - 1);
                    float width = childAt.getWidth() / 26.4f;
                    float height = childAt.getHeight() / 47.0f;
                    mRect = new Rect((int) (width * 9.2), (int) (height * 42.8), (int) (width * 17.2), (int) (height *
                            45.2));
                    // Returning true consumes the press, so the pager never receives a down event
                    // inside the hotspot.
                    if (mRect.contains((int) ev.getX(), (int) ev.getY())) {
                        go = true;
                        return true;
                    } else {
                        go = false;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                // mRect is dereferenced only when go is true, and go is set true only after mRect
                // has been built.
                if (go && mRect.contains((int) ev.getX(), (int) ev.getY())) {
                    //进入主页
                    Intent intentMain = new Intent(this, MainActivity.class);
                    startActivity(intentMain);
                    //一旦进入了主页，就不需要再进入引导页了
                    SPUtils.saveBoolean(UIUtils.getContext(), "guide", false);
                    finish();
                }
                break;
            default:
                // On moves and other actions, go is dropped once the pointer leaves the hotspot,
                // and it stays false until the next press.
                if (go) {
                    go = mRect.contains((int) ev.getX(), (int) ev.getY());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        BannerBean bannerBean = (BannerBean) data;
        // Only a "200" code counts as success; at most the first three advertisements are
        // preloaded into Glide's cache.
        if ("200".equals(bannerBean.code)) {
            List<BannerBean.DataBean.AdvertisementsBean> advertisements = bannerBean.data.advertisements;
            for (int i = 0; i < advertisements.size() && i < 3; i++) {
                Glide.with(this).load(advertisements.get(i).bannerImage).preload();
            }
        }
    }
}
