/*
 * Shows the signed-in user's personal center. On each resume or pull-to-refresh it asks
 * PersonalPresenter for the center data (request code 24) and the authentication status (code 20).
 * The presenter answers through onRequestSuccess or onRequestFaild, keyed by the same code. Money
 * figures sit in HideTextView widgets whose hidden state follows a per-phone boolean kept in
 * SPUtils and toggled by the eye icon. Row taps open other screens. The balance row needs a cached
 * successful authentication result; if none is held, it shows a loading dialog and queries again
 * under code 25 before routing by activation and bank card status.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.AuthenticationBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.PersonalPresenterBean;
import com.lanvaria.lqb.presenter.fragment.PersonalPresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AccountManageActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetListActivity;
import com.lanvaria.lqb.view.impl.activity.financing.RefundActivity;
import com.lanvaria.lqb.view.impl.activity.message.MessageActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.AccountBalanceActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.FundDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.MyAssetsActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ProfitActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.MyRedPackageActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.RedPasswordActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.HideTextView;
import com.lanvaria.lqb.view.widget.MyScrollView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.lqb.view.widget.RoundImageView;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.text.DecimalFormat;

/**
 * 个人中心
 */

public class PersonalFragment extends BaseFragment implements BaseNet {

    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.img_account_management)
    ImageView imgAccountManagement;
    @BindView(R.id.txt_account_management)
    TextView txtAccountManagement;
    @BindView(R.id.rl_account_management)
    RelativeLayout rlAccountManagement;
    @BindView(R.id.img_calender)
    ImageView imgCalender;
    @BindView(R.id.txt_calendar)
    TextView txtCalendar;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    @BindView(R.id.img_fund_details)
    ImageView imgFundDetails;
    @BindView(R.id.txt_fund_details)
    TextView txtFundDetails;
    @BindView(R.id.rl_fund_details)
    RelativeLayout rlFundDetails;
    @BindView(R.id.img_red_packet)
    ImageView imgRedPacket;
    @BindView(R.id.txt_red_packet)
    TextView txtRedPacket;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.img_shopping)
    ImageView imgShopping;
    @BindView(R.id.txt_shopping)
    TextView txtShopping;
    @BindView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @BindView(R.id.img_service_center)
    ImageView imgServiceCenter;
    @BindView(R.id.rl_service_center)
    RelativeLayout rlServiceCenter;
    @BindView(R.id.txt_total_money)
    TextView txtTotalMoney;
    @BindView(R.id.txt_red_packet_num)
    TextView txtRedPacketNum;

    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_new_message)
    ImageView imgNewMessage;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.swip_refresh3)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.sv_scroll)
    MyScrollView mSvScroll;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_total_money)
    HideTextView tvTotalMoney;
    @BindView(R.id.tv_accumulated_income)
    HideTextView tvAccumulatedIncome;
    @BindView(R.id.tv_balance)
    HideTextView tvBalance;
    @BindView(R.id.tv_earnings_pending)
    HideTextView tvEarningsPending;
    @BindView(R.id.tv_earnings_yesterday)
    HideTextView tvEarningsYesterday;
    @BindView(R.id.tv_hold_regularly)
    HideTextView tvHoldRegularly;

    /**
     * True when amounts are shown; loaded from SPUtils under "displaymoney" plus the phone with
     * default true, and flipped by the eye icon.
     */
    private boolean mDisplayMoney;
    private String photoUrl; //头像
    /**
     * 25dp converted to pixels, the scroll distance over which the top image fades in; set only on
     * API 21 and later.
     */
    private float mDp25;
    private PersonalPresenter mPersonalPresenter;
    /**
     * Last center data from a code 200 reply; the two profit rows do nothing while it is null.
     */
    private PersonalPresenterBean.DataBean mData;
    private String level;
    /**
     * Opened by the join-VIP row; while it is empty the row shows a reload toast instead.
     */
    private String levelDescUrl;
    /**
     * Last authentication reply from code 20 or 25, cached even when its code is not "200"; the
     * balance row acts on it directly only when the code is "200", and it is cleared after the
     * bank card screen returns so the next tap queries again.
     */
    private AuthenticationBean mAuthentication;
    private LoadingDialog mLoadingDialog;
    /**
     * Set when the user cancels the loading dialog, so a late code 25 reply is dropped instead of
     * opening a screen.
     */
    private boolean mIsCancle;

    @Override
    protected int getLayoutId() {
        return R.layout.view_personal_fragment;
    }


    /**
     * Creates the presenter only if none exists yet, then sends both requests; their replies come
     * back through onRequestSuccess or onRequestFaild under the same codes.
     */
    public void reasetNetData() {
        if (mPersonalPresenter == null) {
            mPersonalPresenter = new PersonalPresenter(this);
        }
        mPersonalPresenter.userCenterInfo(24); // 个人中心
        mPersonalPresenter.checkAuthentication(20); // 是否认证
    }

    @Override
    protected void initView() {
        mPersonalPresenter = new PersonalPresenter(this);
        // Pull-to-refresh runs the same reload path as onResume.
        refreshLayout.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {

                refreshing();
            }
        });

        //21以上才做
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //逐渐透明动画
            mDp25 = Dp2PxUtils.dp2px(25f);

            // The image starts fully transparent and its alpha is the scroll offset divided by
            // mDp25, so with mDp25 = 50 px a scroll of 25 px gives 0.5 and 50 px gives 1.
            mImgTop.setVisibility(View.VISIBLE);
            mImgTop.setAlpha(0f);
            mSvScroll.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {

                    mImgTop.setAlpha(t / mDp25);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so returning from a child screen shows fresh figures and the
        // current hide state.
        refreshing();
    }

    private void refreshing() {
        reasetNetData();
        resetNumData();
    }

    /**
     * Shows the masked phone number and reapplies the saved hide state; any exception, for example
     * a null in the login data chain, is printed and the hide state is then not applied.
     */
    public void resetNumData() {
        try {
            txtPhoneNumber.setText(CommonUtils.hidePhone(MyApplication.loginBean.data.user.mobile));
            mDisplayMoney = SPUtils.getBoolean(UIUtils.getContext(), "displaymoney" + MyApplication.mPhone, true);
            //隐藏余额
            hideMoney(!mDisplayMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏金额
     */
    private void hideMoney(boolean hide) {
        // When hide is true, the hidden icon is shown and all six amount widgets are masked; a new
        // amount widget must be added here to follow the toggle.
        imgShow.setImageResource(hide ? R.drawable.icon_yincang2 : R.drawable.icon_xianshi2);

        tvTotalMoney.setHide(hide);
        tvAccumulatedIncome.setHide(hide);
        tvBalance.setHide(hide);
        tvEarningsPending.setHide(hide);
        tvEarningsYesterday.setHide(hide);
        tvHoldRegularly.setHide(hide);
    }

    @OnClick({2131296952, 2131296491, 2131296486, 2131296503, 2131296569, 2131296688, 2131296692, 2131296689,
            2131296687, 2131296695, 2131296601, 2131296407, 2131296694, 2131296691, 2131296631, 2131296629, 2131296588})

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fl_hold_regularly:
                startActivity(new Intent(getContext(), AssetListActivity.class));
                break;
            // A tap on the header opens account management, the same as the row.
            case R.id.img_header:
            case R.id.rl_account_management:
                //账号管理
                Intent intent = new Intent(getContext(), AccountManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_calendar:
                startActivity(new Intent(getContext(), RefundActivity.class));
                break;
            case R.id.rl_fund_details:
                startActivity(new Intent(getContext(), FundDetailsActivity.class));
                break;
            case R.id.rl_red_packet:
                //我的红包
                startActivity(new Intent(getContext(), MyRedPackageActivity.class));
                break;
            case R.id.rl_service_center:
                //服务中心
                startActivity(new Intent(getContext(), ServiceCenterActivity.class));
                break;
            case R.id.img_message:
                //消息页面
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.img_show:
                // Stores the opposite of the current state first, then flips the field and the
                // views; for example, with mDisplayMoney true it stores false and masks every
                // amount.
                SPUtils.saveBoolean(UIUtils.getContext(), "displaymoney" + MyApplication.mPhone, !mDisplayMoney);

                if (mDisplayMoney) {
                    mDisplayMoney = false;
                    hideMoney(true);
                } else {
                    mDisplayMoney = true;
                    hideMoney(false);
                }
                break;
            case R.id.tv_total_money:
                //总资产页
                startActivity(new Intent(getContext(), MyAssetsActivity.class));
                break;
            case R.id.rl_password_red_envelope:
                startActivity(new Intent(getContext(), RedPasswordActivity.class));
                break;
            case R.id.ll_will_profit:
                // Needs loaded center data; type 2 with tomorrowMoney here and type 3 with
                // accumulateMoney below tell ProfitActivity which figure it is showing.
                if (mData != null) {
                    Intent intent1 = new Intent(getContext(), ProfitActivity.class);
                    intent1.putExtra("type", 2);
                    intent1.putExtra("money", mData.userMoney.tomorrowMoney);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_cumulative_profit:
                if (mData != null) {
                    Intent intent1 = new Intent(getContext(), ProfitActivity.class);
                    intent1.putExtra("type", 3);
                    intent1.putExtra("money", mData.userMoney.accumulateMoney);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_account_balance:

                // With a cached code "200" reply it routes at once; otherwise it shows a loading
                // dialog and queries again under code 25, and the reply continues in
                // onRequestSuccess.
                if (mAuthentication != null && "200".equals(mAuthentication.code)) {
                    joinAccountBalance();
                } else {
                    // Reset before each query so that only a cancel of this dialog suppresses its
                    // reply.
                    mIsCancle = false;
                    mLoadingDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
                    mLoadingDialog.setInterceptBack(false);
                    mLoadingDialog.setLoadingDialogCancleListener(new LoadingDialog.LoadingDialogCancleListener() {
                        @Override
                        public void cancle() {
                            mIsCancle = true;
                        }
                    });
                    mLoadingDialog.show();

                    mPersonalPresenter.checkAuthentication(25);
                }

                break;
            case R.id.ll_joinvip:
                // levelDescUrl stays empty until a center reply sets it.
                if (!CommonUtils.isEmpty(levelDescUrl)) {
                    Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                    intent1.putExtra("requestUrl", levelDescUrl);
                    startActivity(intent1);
                } else {
                    MyToast.show(UIUtils.getContext(), "页面加载失败，请刷新");
                }

                break;
        }
    }

    /**
     * Routes by account state: ACTIVATED goes on to the bank card status, ACTIVATING shows a
     * toast, and any other value, null included, starts activation through ActivationUtils.
     * Requires mAuthentication and its data and accountStatusVO to be non-null.
     */
    private void joinAccountBalance() {
        String activateStatus = mAuthentication.data.accountStatusVO.activateStatus; // 开通状态
        if ("ACTIVATED".equals(activateStatus)) {   // 激活
            String bankCardBindStatus = mAuthentication.data.accountStatusVO.bankCardBindStatus;   // 绑卡状态
            // An empty or unlisted card status does nothing.
            if (!TextUtils.isEmpty(bankCardBindStatus)) {
                switch (bankCardBindStatus) {
                    case "BIND":   // 已绑卡
                        //存管账户余额页
                        Intent intent2 = new Intent(getContext(), AccountBalanceActivity.class);
                        intent2.putExtra("activateStatus", mAuthentication.data.accountStatusVO.activateStatus);
                        intent2.putExtra("bankCardBindStatus", mAuthentication.data.accountStatusVO.bankCardBindStatus);
                        startActivity(intent2);
                        break;
                    case "UNBIND":  //未绑卡
                        showBindHint();
                        break;
                    case "BINDING":  // 绑定中
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                        break;
                    case "UNBINDING":  // 解绑中
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                        break;
                }
            }
        } else if ("ACTIVATING".equals(activateStatus)) {   // 激活中
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
        } else { // 未激活
            ActivationUtils.activitionAccount(getActivity());
        }
    }

    /**
     * 绑卡提示
     */
    private void showBindHint() {
        // Confirm opens bank card binding with request code 41, which onActivityResult uses to
        // drop the cached authentication; the cancel callback adds nothing.
        CustomDialog customDialog = new CustomDialog(getActivity()).isShowTitle(false).setTitleContent("提示")
                .setCancleText("取消").setConfirmText("去绑卡").setDialogContent("当前未绑定银行卡，是否去绑定银行卡？")
                .setCanceledOnTouchOut(false).setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        // 绑卡
                        startActivityForResult(new Intent(getContext(), BindBankCardActivity.class), 41);
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {

                    }
                });
        customDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the binding screen, whatever the resultCode, clears the cache so the
        // next balance tap fetches the new card status.
        if (requestCode == 41) {
            mAuthentication = null;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // Replies can arrive after the fragment is detached; in that case nothing is touched.
        if (getActivity() == null) {
            return;
        }
        // Every reply ends the pull-to-refresh animation, whichever request it answers.
        if (refreshLayout != null) {
            //刷新结束，清空刷新动画
            refreshLayout.onComplete();
        }

        switch (requestCode) {
            case 24:    // 个人中心
                PersonalPresenterBean presenterBean = (PersonalPresenterBean) data;
                // The else branch shows the server message for a non-200 code and also runs when
                // the code is 200 but getContext() is null; a 200 with null data changes nothing.
                if ("200".equals(presenterBean.code) && getContext() != null) {
                    if (presenterBean.data != null) {
                        mData = presenterBean.data;

                        photoUrl = mData.personInfoVO.photoUrl;
                        // Loads the header image, falling back to the default avatar drawable on
                        // error.
                        Glide.with(getContext())
                                .load(CommonUtils.formatUrl(photoUrl))
                                .asBitmap()
                                .error(R.drawable.icon_touxiang)
                                .into(imgHeader);

                        level = mData.personInfoVO.level;
                        levelDescUrl = mData.personInfoVO.levelDescUrl;

                        tvVip.setText("" + mData.personInfoVO.levelText);
                        // The VIP badge is visible only when level equals "VIP".
                        imgVip.setVisibility("VIP".equals(level) ? View.VISIBLE : View.GONE);
                        tvTotalMoney.setBody(getCompany(mData.userMoney.totalMoney));
                        tvAccumulatedIncome.setBody(getCompany(mData.userMoney.accumulateMoney));
                        tvBalance.setBody(getCompany(mData.userMoney.balanceMoney));
                        tvEarningsPending.setBody(getCompany(mData.userMoney.tomorrowMoney));
                        tvEarningsYesterday.setBody(getCompany(mData.userMoney.yesterdayMoney));
                        tvHoldRegularly.setBody(getCompany(mData.userMoney.holdlMoney));

                        // Zero shows "无可用". Otherwise the count is colored between index 2 and
                        // length − 1; for 12 the text "可用12张" has length 5, so the span [2, 4)
                        // covers exactly "12".
                        if (mData.myCouponStatistic.couponNum == 0) {
                            txtRedPacketNum.setText("无可用");
                        } else {
                            SpannableStringBuilder style = new SpannableStringBuilder("可用" + mData.myCouponStatistic.couponNum + "张");
                            style.setSpan(new ForegroundColorSpan(0xfff63e20), 2, style.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txtRedPacketNum.setText(style);
                        }
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), presenterBean.message, true);
                }
                break;
            case 20: // 认证
                // Cached before the code check, so even a failed reply replaces the previous one.
                mAuthentication = (AuthenticationBean) data;
                if (mTvAuthentication != null && "200".equals(mAuthentication.code)) {
                    if (mAuthentication.data.accountStatusVO.realCheck) {
                        mTvAuthentication.setText("已认证");
                    } else {
                        mTvAuthentication.setText("未认证");
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), mAuthentication.message, true);
                }
                break;
            case 25:
                // After a cancel the reply is ignored, and the dialog and cache are left as they
                // are.
                if (!mIsCancle) {
                    mLoadingDialog.close();

                    mAuthentication = (AuthenticationBean) data;
                    if ("200".equals(mAuthentication.code)) {
                        joinAccountBalance();
                    } else {
                        MyToast.show(UIUtils.getContext(), mAuthentication.message, true);
                    }
                }

                break;
        }
    }

    /**
     * The "#0.00" pattern keeps exactly two decimals, at least one integer digit and no grouping,
     * so 0 gives "0.00" and 1234.5 gives "1234.50".
     */
    private String getCompany(double num) {
        DecimalFormat formater = new DecimalFormat("#0.00");
        return "" + formater.format(num);
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // Failures also end the refresh animation; only code 25 needs more, closing the loading
        // dialog unless it was cancelled, while failed 20 and 24 requests keep the old values on
        // screen.
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            //刷新结束，清空刷新动画
            refreshLayout.onComplete();
        }

        switch (requestCode) {
            case 25:
                if (!mIsCancle && mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                break;
        }
    }
}
