/*
 * Drives the home tab: a banner carousel, a vertically scrolling notice strip, newcomer and
 * featured asset lists, a daily sign-in entry and several dialogs. initView creates a
 * HomePresenter and sends numbered requests. Each reply comes back through onRequestSuccess or
 * onRequestFaild, where the request code picks the part of the screen to update. Both carousels
 * share one Handler that advances each pager on its own delay and reschedules itself, and touch
 * listeners pause and restart those timers. Cached JSON fills the carousels before the network
 * answers, and MyApplication.loginBean decides which requests run and where taps lead.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.HomeBean;
import com.lanvaria.lqb.modle.bean.InvitingFriendsBean;
import com.lanvaria.lqb.modle.bean.home.BannerBean;
import com.lanvaria.lqb.modle.bean.home.HomeMessageBean;
import com.lanvaria.lqb.modle.bean.home.HomeSystemNoticesBean;
import com.lanvaria.lqb.modle.bean.home.PushBean;
import com.lanvaria.lqb.modle.bean.home.SignInDayBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.presenter.activity.InvitingFriendsWebPresenter;
import com.lanvaria.lqb.presenter.fragment.HomePresenter;
import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.JsonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.ShareUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.HomeBannerAdapter;
import com.lanvaria.lqb.view.adapter.HomeNoticeAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.home.EveryDaySignActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.InvitingFriendsWebActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.MyScrollView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.lqb.view.widget.dialog.InvestmentIntoAccountDialog;
import com.lanvaria.verticalviewpager.VerticalViewPager;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/*首页*/
public class HomeFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.swip_refresh)
    RefreshLayout refreshLayout;
    @BindView(R.id.home_about)
    LinearLayout homeAbout;
    @BindView(R.id.home_safe)
    LinearLayout homeSafe;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.text_sign)
    TextView textSign;
    @BindView(R.id.img_sign)
    ImageView mImgSign;
    @BindView(R.id.home_day_signin)
    LinearLayout homeDaySignin;
    @BindView(R.id.sv_scroll)
    MyScrollView mSvScroll;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.home_banner_viewPager)
    ViewPager homeBannerViewPager;//轮播
    @BindView(R.id.home_viewPager_bottom)
    LinearLayout homeViewPagerBottom;//轮播
    @BindView(R.id.home_vertical_viewpager)
    VerticalViewPager mHomeVerticalViewpager;//通知
    @BindView(R.id.home_friends)
    LinearLayout homeFriends;

    /**
     * Created in horizontalAutoViewpager, and resetHorizontalAutoViewpager pushes new lists into
     * it, so it must exist before any banner data arrives.
     */
    private HomeBannerAdapter mHomeBannerAdapter;//轮播适配器
    /**
     * The current banner list: its size sets the dot count in initDot and the start index in
     * initCacheData, and the Handler skips advancing while it is null or empty.
     */
    private List<BannerBean.DataBean.AdvertisementsBean> banbers;//轮播图
    /**
     * The current notice list, which the Handler checks the same way it checks banbers.
     */
    private List<HomeSystemNoticesBean.DataBean.SystemNoticesBean> messages;//滚动

    /**
     * Message codes for the Handler: 201 advances the banner pager and 202 advances the notice
     * pager.
     */
    private static final int HORIZONTAL_TAG = 201;
    private static final int VERTICAL_TAG = 202;
    /**
     * Auto-advance delays in milliseconds: the banner moves every 4000 ms and the notices every
     * 3000 ms, counted from the last advance or the last touch release.
     */
    private final int HORIZONTAL_TIME = 4000;
    private final int VERTICAL_TIME = 3000;
    /**
     * Request codes for the presenter, matched again in onRequestSuccess and onRequestFaild; codes
     * 21 to 26 appear as literals elsewhere in this class.
     */
    private final int CODE_CHECK_BALANCE = 28;
    private final int CODE_HINT_MESSAGE = 29;

    /**
     * Pager positions that the Handler increments; the page-change listeners overwrite them on
     * each selection, so a manual swipe and the timer stay in step.
     */
    private int imgPostion, imgPostion2; //轮播图当前位置
    /**
     * 25dp in pixels, the scroll distance over which mImgTop fades from invisible to opaque.
     */
    private float mDp25;
    /**
     * Kept as a field so the balance reply, on success or failure, can close the dialog opened by
     * checkBalance.
     */
    private LoadingDialog loadingDialog;

    private HomePresenter mHomePresenter;
    private HomeNoticeAdapter mHomeNoticeAdapter;//通知适配器

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_swiperefreshlayout;
    }

    @Override
    protected void initView() {
        // Requests go out in this order, but each reply is routed by its code, not by when it
        // arrives. Sign-in state and hint messages are requested only for a logged-in user.
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.advertisement(24);
        mHomePresenter.systemNotice(25);
        mHomePresenter.getLast(21);
        if (MyApplication.loginBean != null) {
            mHomePresenter.signDay(22);//检查当日是否已签到
            mHomePresenter.getHintMessage(CODE_HINT_MESSAGE);
        }
        refreshLayout.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                refreshing();
            }
        });
        // Shows the refresh indicator at once; it clears when request 21 succeeds or when any of
        // 21 to 25 fails.
        refreshLayout.setRefreshing(true);
        // Both pager setups must run before initCacheData, which pushes data into the adapters
        // they create.
        horizontalAutoViewpager();//水平轮播viewpager
        verticalAutoViewpager();//竖起轮播viewpager
        // On API 21 and newer, mImgTop fades in with scroll: alpha is the scroll offset divided by
        // 25dp, so a 12.5dp scroll gives 0.5 and 25dp gives full opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDp25 = Dp2PxUtils.dp2px(25);
            mImgTop.setVisibility(View.VISIBLE);
            mImgTop.setAlpha(0f);
            mSvScroll.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t1, int oldl, int oldt) {
                    mImgTop.setAlpha(t1 / mDp25);
                }
            });
        }
        initCacheData();
    }

    /*初始化缓存数据*/
    private void initCacheData() {
        //banner
        BannerBean bannerBean = null;
        // A read or parse error in the cache is printed and then treated like an empty cache.
        try {
            String jsonbanner = CacheUtils.getJson("banner");
            if (!TextUtils.isEmpty(jsonbanner)) {
                bannerBean = (BannerBean) new BannerBean().toBean(jsonbanner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<BannerBean.DataBean.AdvertisementsBean> advertisements;
        // Cached banners are used only for a 200 code with a non-empty list. Otherwise four
        // entries with empty image strings are made, so the pager and dots have something to show
        // and the list size is never zero.
        if (bannerBean != null && "200".equals(bannerBean.code)
                && bannerBean.data != null && bannerBean.data.advertisements != null && bannerBean.data.advertisements.size() != 0) {
            advertisements = bannerBean.data.advertisements;
        } else {
            //新建空数据
            advertisements = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                BannerBean.DataBean.AdvertisementsBean advertisementsBean = new BannerBean.DataBean.AdvertisementsBean();
                advertisementsBean.bannerImage = "";
                advertisements.add(advertisementsBean);
            }
        }
        //轮询消息
        HomeSystemNoticesBean homeSystemNoticesBean = null;
        try {
            String systemNotices = CacheUtils.getJson("notices");
            if (!TextUtils.isEmpty(systemNotices)) {
                homeSystemNoticesBean = (HomeSystemNoticesBean) new HomeSystemNoticesBean().toBean(systemNotices);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<HomeSystemNoticesBean.DataBean.SystemNoticesBean> systemNotices;
        if (homeSystemNoticesBean != null && "200".equals(homeSystemNoticesBean.code)
                && homeSystemNoticesBean.data != null && homeSystemNoticesBean.data.systemNotices != null
                && homeSystemNoticesBean.data.systemNotices.size() != 0) {
            systemNotices = homeSystemNoticesBean.data.systemNotices;
        } else {
            //新建空数据
            systemNotices = new ArrayList<>();
            // Same fallback for notices: four entries with empty titles.
            for (int i = 0; i < 4; i++) {
                HomeSystemNoticesBean.DataBean.SystemNoticesBean data = new HomeSystemNoticesBean.DataBean.SystemNoticesBean();
                data.title = "";

                systemNotices.add(data);
            }
        }
        //赋值
        resetHorizontalAutoViewpager(advertisements);
        resetVerticalAutoViewpager(systemNotices);
        // Starts far from zero at a multiple of the list size, so position % size is 0 and the
        // first dot is lit. With four banners, 1073741823 % 4 is 3, which gives 1073741820. The
        // fallback lists above keep the divisor above zero.
        imgPostion = 1073741823 - 1073741823 % banbers.size();
        homeBannerViewPager.setCurrentItem(imgPostion);
        imgPostion2 = 1073741823 - 1073741823 % messages.size();
        mHomeVerticalViewpager.setCurrentItem(imgPostion2);
        // Starts both auto-advance loops; each Handler pass schedules the next.
        hd.sendEmptyMessageDelayed(HORIZONTAL_TAG, HORIZONTAL_TIME);
        hd.sendEmptyMessageDelayed(VERTICAL_TAG, VERTICAL_TIME);
    }

    /*水平轮播viewpager*/
    private void horizontalAutoViewpager() {
        mHomeBannerAdapter = new HomeBannerAdapter(getActivity());
        homeBannerViewPager.setAdapter(mHomeBannerAdapter);
        homeBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer's position in line with a manual swipe, so the next automatic
                // step continues from the page the user picked.
                imgPostion = position;
                changeBottom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeBannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Pressing the banner cancels the pending advance. Releasing or cancelling
                    // restarts the full 4000 ms wait, so the pager never jumps while held.
                    case MotionEvent.ACTION_DOWN:
                        hd.removeMessages(HORIZONTAL_TAG);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        hd.removeMessages(HORIZONTAL_TAG);
                        hd.sendEmptyMessageDelayed(HORIZONTAL_TAG, HORIZONTAL_TIME);
                        break;
                }
                // Returning false leaves the touch to the ViewPager, so swiping still works.
                return false;
            }
        });
    }

    /*重置水平轮播数据*/
    private void resetHorizontalAutoViewpager(List<BannerBean.DataBean.AdvertisementsBean> imageResUrl) {
        // Replaces the list, then rebuilds the dots to match the new count and lights the dot for
        // the current position through modulo.
        banbers = imageResUrl;
        mHomeBannerAdapter.upData(banbers);
        initDot();
        changeBottom(imgPostion);
    }

    /*重置竖直轮播数据*/
    private void resetVerticalAutoViewpager(List<HomeSystemNoticesBean.DataBean.SystemNoticesBean> imageResUrl) {
        // Only the list and the adapter change; imgPostion2 is kept, so the next automatic step
        // continues from the current page.
        messages = imageResUrl;
        mHomeNoticeAdapter.upData(imageResUrl);
    }

    /*竖起轮播viewpager*/
    private void verticalAutoViewpager() {
        mHomeNoticeAdapter = new HomeNoticeAdapter(getActivity());
        mHomeVerticalViewpager.setAdapter(mHomeNoticeAdapter);
        // Down and up tell the refresh layout whether a finger is on the notice pager, and they
        // pause or restart the 3000 ms notice timer the same way the banner's touch listener does.
        mHomeVerticalViewpager.setTouchEventActionStateListener(new VerticalViewPager.TouchEventActionState() {
            @Override
            public void down() {
                refreshLayout.setViewPagerDown(true);
                hd.removeMessages(VERTICAL_TAG);
            }

            @Override
            public void up() {
                refreshLayout.setViewPagerDown(false);
                hd.removeMessages(VERTICAL_TAG);
                hd.sendEmptyMessageDelayed(VERTICAL_TAG, VERTICAL_TIME);
            }
        });
        mHomeVerticalViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                imgPostion2 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*轮播bottom变化*/
    public void changeBottom(int position) {
        // Maps a pager position onto the dots by modulo: with 4 dots, position 1073741821 lights
        // dot 1 at full alpha and dims the rest to 0.5. With no dots yet it returns early, which
        // also avoids a modulo by zero.
        int count = homeViewPagerBottom.getChildCount();
        if (count == 0) {
            return;
        }
        int index = position % count;
        for (int i = 0; i < count; i++) {
            homeViewPagerBottom.getChildAt(i).setAlpha(i == index ? 1.0f : 0.5f);
        }
    }

    /*初始化轮播bottom*/
    private void initDot() {
        // Clears the old dots first, so a new banner list does not add to the previous set.
        homeViewPagerBottom.removeAllViews();
        int height = (int) Dp2PxUtils.dp2px(2);
        int margin = (int) Dp2PxUtils.dp2px(5);
        int width = (int) Dp2PxUtils.dp2px(15);

        int count = banbers.size();

        // All dots share one 15dp by 2dp LayoutParams with a 5dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = margin;
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.bg_home_bottom);
            // 把小圆点添加到指示器容器中
            homeViewPagerBottom.addView(view);
        }
    }

    /*刷新操作*/
    private void refreshing() {
        // Sends the same requests as initView. The cache is not read again, so the current content
        // stays until replies arrive.
        mHomePresenter.systemNotice(25);
        mHomePresenter.advertisement(24);
        mHomePresenter.getLast(21);
        if (MyApplication.loginBean != null) {
            mHomePresenter.signDay(22);//检查当日是否已签到
            mHomePresenter.getHintMessage(CODE_HINT_MESSAGE);
        }
    }

    @OnClick({R.id.home_about, R.id.home_day_signin, R.id.home_safe, R.id.home_friends, R.id.tv_reset_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_reset_loading reruns the full refresh.
            case R.id.tv_reset_loading:
                refreshing();
                break;
            case R.id.home_about:
                AllH5WebActivity.openActivity(getContext(), "selectedActivity");
                break;
            case R.id.home_safe:
                AllH5WebActivity.openActivity(getContext(), "safetyGuarantee");
                break;
            // The invite and sign-in entries send a logged-out user to SignInActivity instead.
            case R.id.home_friends:
                if (MyApplication.loginBean == null) {
                    startActivity(new Intent(getContext(), SignInActivity.class));//登录
                } else {
                    Intent intent = new Intent(getContext(), InvitingFriendsWebActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_day_signin:
                if (MyApplication.loginBean != null) {
                    joinSignPage();
                } else {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
        }
    }

    /*进入每日签到页*/
    private void joinSignPage() {
        if (MyApplication.loginBean != null) {
            // Request code 40 brings control back to onActivityResult, so the sign-in label can be
            // checked again.
            startActivityForResult(new Intent(getContext(), EveryDaySignActivity.class), 40);
        } else {
            startActivity(new Intent(getContext(), SignInActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs for any result code, including a back press, and asks for today's sign-in state
            // again with request 22.
            case 40://从签到页返回
                mHomePresenter.signDay(22);
                break;
        }
    }

    /*注册成功*/
    public void showSuccessful(Context context) {
        // Builds a one-off dialog; the button listeners capture the final dialog so each one can
        // dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.activity_registration_successful, null);
        ImageView imgShare = (ImageView) view.findViewById(R.id.successful_lijifenxiang);
        ImageView imgClose = (ImageView) view.findViewById(R.id.successful_guanbi);
        AutofitTextView tvRegiestRedPackage = (AutofitTextView) view.findViewById(R.id.tv_regiest_redpackage);
        try {
            // Read inside the try, so a missing loginBean or data only leaves the layout's default
            // text.
            double couponMoney = MyApplication.loginBean.data.couponMoney;
            tvRegiestRedPackage.setText(CommonUtils.formatDouble(couponMoney) + "元红包");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts share request 26; the share itself happens when its reply reaches
                // onRequestSuccess.
                shear();
                dialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        // A ColorDrawable with no color is transparent, so only the inflated layout shows, without
        // the dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Outside taps do not close it; only the two image buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /*分享*/
    public void shear() {
        // A separate presenter is created with this fragment as its callback, so its reply arrives
        // in onRequestSuccess under code 26.
        InvitingFriendsWebPresenter invitingFriendsWebPresenter = new InvitingFriendsWebPresenter(this);
        invitingFriendsWebPresenter.getShear(26);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // Replies can arrive after the fragment has left its activity; they are ignored then,
        // because the views and the context are gone.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 21://标资产
                // Of the successful replies, only the asset reply ends the refresh indicator.
                refreshLayout.onComplete();
                HomeBean moneyBean = (HomeBean) data;
                if ("200".equals(moneyBean.code) && moneyBean.data != null) {
                    List<HomeBean.DataBean.NewAssetBean> newAssetBeanList = moneyBean.data.NewAsset;
                    List<HomeBean.DataBean.VIPAssetBean> vipAssetBeanList = moneyBean.data.VIPAsset;

                    // The container is emptied before the newcomer group and then the featured
                    // group are added, so repeated refreshes do not stack items. A group with a
                    // null or empty list is left out.
                    mLlItem.removeAllViews();
                    if (newAssetBeanList != null && newAssetBeanList.size() != 0) {
                        addNewItem(newAssetBeanList, "新手");
                    }

                    if (vipAssetBeanList != null && vipAssetBeanList.size() != 0) {
                        addVipItem(vipAssetBeanList, "精选");
                    }
                    multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    // A non-200 code switches to the network state view and shows the server's
                    // message.
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                    MyToast.show(UIUtils.getContext(), moneyBean.message, true);
                }
                break;
            case 22:
                SignInDayBean signInDayBean = (SignInDayBean) data;
                // signToday 0 means the user has not signed in yet today, so the icon shows with
                // the daily sign-in label. Any other value, or a non-200 code, shows the
                // signed-today label and hides the icon.
                if ("200".equals(signInDayBean.code) && signInDayBean.data.signToday == 0) {
                    mImgSign.setVisibility(View.VISIBLE);
                    textSign.setText("每日签到");
                } else {
                    mImgSign.setVisibility(View.GONE);
                    textSign.setText("今日已签");
                }
                break;
            case 24://轮播图
                BannerBean bannerBean = (BannerBean) data;
                if ("200".equals(bannerBean.code)) {
                    // An empty or missing list keeps the banners that are already showing.
                    if (bannerBean.data != null && bannerBean.data.advertisements != null && bannerBean.data.advertisements.size() != 0) {
                        resetHorizontalAutoViewpager(bannerBean.data.advertisements);
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), bannerBean.message, true);
                }
                break;
            case 25://消息
                HomeSystemNoticesBean homeSystemNoticesBean = (HomeSystemNoticesBean) data;
                if ("200".equals(homeSystemNoticesBean.code)) {
                    if (homeSystemNoticesBean.data != null && homeSystemNoticesBean.data.systemNotices != null && homeSystemNoticesBean.data.systemNotices.size() != 0) {
                        resetVerticalAutoViewpager(homeSystemNoticesBean.data.systemNotices);
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), homeSystemNoticesBean.message, true);
                }
                break;
            case CODE_CHECK_BALANCE://余额查询提现
                // The loading dialog from checkBalance is closed whatever the outcome.
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
                AccountBalanceBean balanceBean = (AccountBalanceBean) data;
                if ("200".equals(balanceBean.code)) {
                    Intent intent = new Intent(getContext(), WithDrawalsAndRechargeActivity.class);
                    // On success the withdrawals screen opens with the balance, the free quota and
                    // a withdrawals marker as extras.
                    intent.putExtra("money", balanceBean.data.money);
                    intent.putExtra("freeQuota", balanceBean.data.freeQuota);
                    intent.putExtra("withdrawals", "withdrawals");
                    startActivity(intent);
                } else {
                    MyToast.show(UIUtils.getContext(), balanceBean.message);
                }
                break;
            case 26://分享地址
                InvitingFriendsBean h5WebBean = (InvitingFriendsBean) data;
                if ("200".equals(h5WebBean.code)) {
                    // Sharing needs a non-empty invite URL; without one this reply does nothing.
                    if (h5WebBean.data != null && h5WebBean.data.InviteFriend != null && !CommonUtils.isEmpty(h5WebBean.data.InviteFriend.inviteUrl)) {
                        ShareUtils.Share(true, getActivity(), h5WebBean.data.InviteFriend.title, h5WebBean.data.InviteFriend.text, h5WebBean.data.InviteFriend.photoUrl, h5WebBean.data.InviteFriend.inviteUrl, null);
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), h5WebBean.message, true);
                }
                break;
            case 23://推送
                PushBean bean = (PushBean) data;
                break;
            case CODE_HINT_MESSAGE://消息查询
                HomeMessageBean homeMessageBean = (HomeMessageBean) data;
                if ("200".equals(homeMessageBean.code)) {
                    parseHintMessageData(homeMessageBean);
                } else {
                    MyToast.show(UIUtils.getContext(), homeMessageBean.message);
                }
                break;
        }
    }

    /*用户行为提示处理*/
    private void parseHintMessageData(HomeMessageBean homeMessageBean) {
        // Walks every message and opens a return-money dialog for each ORDER_RETURN entry; other
        // types and null entries are skipped.
        if (homeMessageBean.data != null && homeMessageBean.data.message != null) {
            List<HomeMessageBean.DataEntity.MessageEntity> messageEntities = homeMessageBean.data.message;
            for (HomeMessageBean.DataEntity.MessageEntity messageEntity : messageEntities) {
                if (messageEntity != null && "ORDER_RETURN".equals(messageEntity.messageType)) {//是投资回款
                    investReturnMoneyHint(messageEntity);
                }
            }
        }
    }

    /*投资回款提示*/
    private void investReturnMoneyHint(HomeMessageBean.DataEntity.MessageEntity messageEntity) {
        if (messageEntity.params != null) {
            // params is parsed into a map; string concatenation turns a missing orderCount or
            // returnMoney into the text "null".
            Map<String, Object> objectMap = JsonUtils.jsonObject2Map(messageEntity.params);
            showReturnMoneyHint(objectMap.get("orderCount") + "", objectMap.get("returnMoney") + "");
        }
    }

    /*显示回款提示弹框*/
    private void showReturnMoneyHint(String orderCount, String returnMoney) {
        InvestmentIntoAccountDialog investmentDialog = new InvestmentIntoAccountDialog(getActivity())
                .setCanceledOnTouchOut(false)
                .setInvestCount(orderCount)
                .setReturnMoney(returnMoney)
                .setDialogEventListener(new InvestmentIntoAccountDialog.DialogEventListener() {
                    @Override
                    public void onContinueMoney(InvestmentIntoAccountDialog dialog, View v) {
                        //继续理财
                        dialog.dismiss();
                        ((MainActivity) getActivity()).joinMoneyPage();
                    }

                    @Override
                    public void onGoWithdrawal(InvestmentIntoAccountDialog dialog, View v) {
                        //提现
                        dialog.dismiss();
                        checkBalance();
                    }
                });
        // Dismissing removes this dialog's entry from the shared map in MainActivity.
        investmentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainActivity.dialogList.remove("returnMoneyHint");
            }
        });
        // Stored under a fixed key, so a second ORDER_RETURN message replaces the first entry. It
        // is shown only when no update dialog is showing at that moment; otherwise it stays in the
        // map without being shown here.
        MainActivity.dialogList.put("returnMoneyHint", investmentDialog);
        Dialog updateApp = MainActivity.dialogList.get("updateApp");
        if (updateApp == null || !updateApp.isShowing()) {
            investmentDialog.show();
        }
    }

    /*检测余额*/
    private void checkBalance() {
        // The loading dialog stays up until request 28 succeeds or fails, and both paths close it.
        loadingDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        loadingDialog.show();
        mHomePresenter.checkBalance(CODE_CHECK_BALANCE);
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable t) {
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 21://标资产
                // A failed asset request ends the refresh indicator and switches to the network
                // state view.
                refreshLayout.onComplete();
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                break;
            case 24://轮播图
            // The other page requests only end the refresh indicator, which leaves the cached or
            // previous content in place.
            case 25://滚动消息
            case 22:
            case 23:
                refreshLayout.onComplete();
                break;
            case CODE_CHECK_BALANCE:
                // A failed balance check only closes the loading dialog.
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
                break;
        }
    }


    /*添加新手标*/
    private void addNewItem(List<HomeBean.DataBean.NewAssetBean> listBeen, String type) {
        // The header uses the first asset's name, so callers pass only non-empty lists. The type
        // string picks the icon: newcomer or featured.
        ViewHolderTitle holder = new ViewHolderTitle(mLlItem);
        holder.mImgLabe.setImageResource("新手".equals(type) ? R.drawable.icon_xinshou : R.drawable.icon_jingxuan);
        holder.mTxtMessage.setText(listBeen.get(0).name);
        holder.mTvType.setText(type);
        mLlItem.addView(holder.mView);
        for (final HomeBean.DataBean.NewAssetBean assetListBean : listBeen) {
            ViewHolderBody bodyHolder = new ViewHolderBody(mLlItem);
            // Each asset becomes a body row. The spans start at index 2, past the two-character
            // prefix, so only the number and unit are colored: 期限30天 colors 30天.
            bodyHolder.mTxtRateOne.setText(CommonUtils.formatNumber(assetListBean.annualizedReturn) + "");
            bodyHolder.mTxtAdd.setText("+" + CommonUtils.formatNumber(assetListBean.raiseRates) + "");
            SpannableStringBuilder style = new SpannableStringBuilder("期限" + assetListBean.collectDays + "天");
            style.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyHolder.mTxtDay.setText(style);
            // investMinMoney is cast to int, which drops any fraction: 100.5 shows as 100.
            SpannableStringBuilder style2 = new SpannableStringBuilder("起投" + (int) assetListBean.investMinMoney + "元");
            style2.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyHolder.mTxtInvestMinMoney.setText(style2);
            bodyHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                    // The asset id goes to the details screen as a string extra.
                    intent.putExtra("assetId", assetListBean.id + "");
                    getActivity().startActivity(intent);
                }
            });
            mLlItem.addView(bodyHolder.mView);
        }
    }

    /*添加精选标*/
    private void addVipItem(List<HomeBean.DataBean.VIPAssetBean> listBeen, String type) {
        // Builds the same header and rows as addNewItem, from VIPAssetBean entries.
        ViewHolderTitle holder = new ViewHolderTitle(mLlItem);
        holder.mImgLabe.setImageResource("新手".equals(type) ? R.drawable.icon_xinshou : R.drawable.icon_jingxuan);
        holder.mTxtMessage.setText(listBeen.get(0).name);
        holder.mTvType.setText(type);
        mLlItem.addView(holder.mView);
        for (final HomeBean.DataBean.VIPAssetBean assetListBean : listBeen) {
            ViewHolderBody bodyHolder = new ViewHolderBody(mLlItem);
            bodyHolder.mTxtRateOne.setText(CommonUtils.formatNumber(assetListBean.annualizedReturn));
            bodyHolder.mTxtAdd.setText("+" + CommonUtils.formatNumber(assetListBean.raiseRates) + "");
            SpannableStringBuilder style = new SpannableStringBuilder("期限" + assetListBean.collectDays + "天");
            style.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyHolder.mTxtDay.setText(style);
            SpannableStringBuilder style2 = new SpannableStringBuilder("起投" + (int) assetListBean.investMinMoney + "元");
            style2.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyHolder.mTxtInvestMinMoney.setText(style2);
            bodyHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                    intent.putExtra("assetId", assetListBean.id + "");
                    getActivity().startActivity(intent);
                }
            });
            mLlItem.addView(bodyHolder.mView);
        }
    }

    /**
     * Header row for an asset group, inflated without attaching, so the caller decides when to add
     * mView.
     */
    static class ViewHolderTitle {
        @BindView(R.id.img_label)
        ImageView mImgLabe;
        @BindView(R.id.txt_message)
        TextView mTxtMessage;
        @BindView(R.id.tv_type)
        TextView mTvType;
        View mView;

        ViewHolderTitle(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_item_title, viewGroup, false);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One asset row; ButterKnife binds the four TextViews from the inflated view.
     */
    static class ViewHolderBody {
        @BindView(R.id.txt_rate_one)
        TextView mTxtRateOne;
        @BindView(R.id.txt_add)
        TextView mTxtAdd;
        @BindView(R.id.txt_day)
        TextView mTxtDay;
        @BindView(R.id.txt_invest_min_money)
        TextView mTxtInvestMinMoney;
        View mView;

        ViewHolderBody(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_item_body, viewGroup, false);
            this.mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each message advances its pager one page and queues the next one, first removing any queued
     * copy so each pager has only one pending advance. With a null or empty list it returns
     * without rescheduling, which stops that loop until a touch release posts again.
     */
    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HORIZONTAL_TAG:
                    if (banbers == null || banbers.size() == 0) {
                        return;
                    }
                    imgPostion++;
                    homeBannerViewPager.setCurrentItem(imgPostion);
                    hd.removeMessages(HORIZONTAL_TAG);
                    hd.sendEmptyMessageDelayed(HORIZONTAL_TAG, HORIZONTAL_TIME);
                    break;
                case VERTICAL_TAG:
                    if (messages == null || messages.size() == 0) {
                        return;
                    }
                    imgPostion2++;
                    mHomeVerticalViewpager.setCurrentItem(imgPostion2);
                    hd.removeMessages(VERTICAL_TAG);
                    hd.sendEmptyMessageDelayed(VERTICAL_TAG, VERTICAL_TIME);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        // Pending advances are dropped so the Handler does not touch this fragment's views after
        // it is destroyed.
        hd.removeMessages(HORIZONTAL_TAG);
        hd.removeMessages(VERTICAL_TAG);
        super.onDestroy();
    }
}
