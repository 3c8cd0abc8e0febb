/*
 * Supplies a ViewPager with a banner carousel that loops without end. upData swaps in the
 * advertisement list and forces a rebuild. instantiateItem maps the virtual page index onto that
 * list and builds an ImageView that Glide fills. Each view gets a click handler that opens a web
 * page or a product screen, chosen by advertisement type, and destroyItem removes the view again.
 * The hosting Activity and the list reference are the two pieces of state shared across calls.
 */
package com.lanvaria.lqb.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.home.BannerBean;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.webview.BannerWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private Activity mActivity;

    private List<BannerBean.DataBean.AdvertisementsBean> imageResUrls = new ArrayList<>();
    public HomeBannerAdapter(Activity context){
        this.mActivity =context;
    }


    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE so the user can swipe as if the pages never end, but reports 0
        // for a null or empty list so instantiateItem is never called and its modulo never divides
        // by zero.
        return imageResUrls == null||imageResUrls.size()==0?0:Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int p) {
        // Wraps the virtual index onto the real list, e.g. page 7 with 3 banners gives index 1, so
        // the banners repeat in order.
        final int position = p % imageResUrls.size();
        final BannerBean.DataBean.AdvertisementsBean advertisementsBean = imageResUrls.get(position);
        final ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundColor(0xfff7f9fb);
        //设置轮播内容的点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type, JUST_SHOW or any type not in the switch leaves the tap with no
                // effect.
                if (advertisementsBean.type!=null) {
                    switch (advertisementsBean.type) {
                        case "EXTERNAL_LINK":
                        case "DESCRIPTION_TEXT":
                            Intent intent = new Intent(mActivity, BannerWebViewActivity.class);
                            intent.putExtra("requestUrl",advertisementsBean.externalUrl);
                            mActivity.startActivity(intent);
                            break;
                        case "RECOMMEND_PRODUCT":
                            Intent intent1 = new Intent(mActivity, ShopDetailsActivity.class);
                            // Appending "" turns productId into a String extra, so the detail
                            // screen must read "assetId" as a string.
                            intent1.putExtra("assetId",advertisementsBean.productId+"");
                            mActivity.startActivity(intent1);
                            break;
                        case "JUST_SHOW":
                            break;
                    }
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Loads asynchronously, showing banner_moren while loading and on failure, and draws a
        // tenth-size thumbnail first.
        Glide.with(mActivity)
                .load(advertisementsBean.bannerImage)
                .placeholder(R.drawable.banner_moren)
                .error(R.drawable.banner_moren)
                .priority(Priority.HIGH)
                .thumbnail(0.1f)
                .crossFade()
                .into(imageView);
        // The same view is added and returned as the page key, which is what lets isViewFromObject
        // match by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page,
        // so new banners replace stale ones.
        return POSITION_NONE;
    }

    //pagerView 刷新设置
    public void upData(List<BannerBean.DataBean.AdvertisementsBean> newImageResUrls){
        // Keeps a reference to the caller's list, not a copy, and null leaves the pager empty.
        this.imageResUrls = newImageResUrls;
        notifyDataSetChanged();
    }
}
