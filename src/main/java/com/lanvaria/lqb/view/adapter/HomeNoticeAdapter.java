/*
 * Shows system notices as single-line TextView pages in a ViewPager that loops without end. The
 * list set by upData is wrapped by index modulo its size. Tapping a notice that has an external
 * URL first passes its id to MessageDataDao.modifyStatu and then opens it in WebViewActivity.
 */
package com.lanvaria.lqb.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.home.HomeSystemNoticesBean;
import com.lanvaria.lqb.modle.db.MessageDataDao;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends PagerAdapter {

    private Activity mActivity;

    private List<HomeSystemNoticesBean.DataBean.SystemNoticesBean> imageResUrls = new ArrayList<>();
    public HomeNoticeAdapter(Activity context){
        this.mActivity =context;
    }


    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE for endless scrolling, or 0 for a null or empty list so the
        // modulo below never runs on zero.
        return imageResUrls == null||imageResUrls.size()==0?0:Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int p) {
        // Maps the virtual page onto a real notice, e.g. page 5 with 2 notices gives index 1.
        final int position = p % imageResUrls.size();
        final HomeSystemNoticesBean.DataBean.SystemNoticesBean noticesBean = imageResUrls.get(position);
        TextView textView = new TextView(mActivity);
        //设置轮播内容的点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notices without an external URL ignore taps and leave their status unchanged.
                if (noticesBean.externalUrl!=null) {
                    // A new DAO is built on every tap from the hosting Activity.
                    MessageDataDao messageDataDao = new MessageDataDao(mActivity);

                    messageDataDao.modifyStatu(noticesBean.id);

                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("requestUrl",noticesBean.externalUrl);
                    mActivity.startActivity(intent);
                }
            }
        });
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xff505452);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        textView.setText(noticesBean.title);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((TextView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged so updated notice titles appear.
        return POSITION_NONE;
    }


    //pagerView 刷新设置
    public void upData(List<HomeSystemNoticesBean.DataBean.SystemNoticesBean> newimageResUrls){
        // Keeps the caller's list by reference. A null list makes getCount return 0.
        this.imageResUrls = newimageResUrls;
        notifyDataSetChanged();
    }
}
