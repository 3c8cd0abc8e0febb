/*
 * Shows the user's bound bank card and drives the add, unbind and reserved-phone-change flows from
 * one fragment. On start it either draws the card from a bank record passed in the host Intent or
 * asks MyBankCardPresenter for it, and it also asks for this month's unbind count. Presenter
 * replies come back through onRequestSuccess and onRequestFaild, keyed by the CODE_ constants, and
 * they update shared fields: activation status, card status, load state and unbind count. The
 * management menu, the add-card row and EventBus messages read those fields to decide which toast,
 * dialog or screen to show. Unbind and phone-change requests return a URL that is opened in
 * DepositoryWebActivity.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
import com.lanvaria.lqb.modle.bean.account.BankCardWebBean;
import com.lanvaria.lqb.modle.bean.account.BankNewPhoneBean;
import com.lanvaria.lqb.modle.bean.account.BankUnbindCountBean;
import com.lanvaria.lqb.presenter.fragment.account.MyBankCardPresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.utils.CallPhoneUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.AutoLinearLayout;
import com.lanvaria.lqb.view.widget.RoundImageView;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.lqb.view.widget.dialog.IKnowDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseNet, so every presenter reply, success or failure, arrives on this object and is
 * routed by its request code.
 */
public class MyBankCardFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.tv_go_new)
    TextView tvGoNew;
    @BindView(R.id.ll_show_card)
    FrameLayout llShowCard;
    @BindView(R.id.ll_add_bank)
    AutoLinearLayout llAddBank;
    @BindView(R.id.al_bank_bg)
    AutoLinearLayout alBankBg;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.iv_bank_logo)
    RoundImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.tv_card_pre)
    TextView tvCardPre;
    @BindView(R.id.tv_card_next)
    TextView tvCardNext;
    @BindView(R.id.tv_fail_info)
    TextView tvFailInfo;
    @BindView(R.id.tv_already_ok)
    TextView tvAlreadyOk;
    @BindView(R.id.ll_loading_bank)
    AutoLinearLayout llLodingBank;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    private MyBankCardPresenter bankCardPresenter;
    private final int CODE_CARD_INFO = 3;//银行卡信息
    private final int CODE_QUARE_COUNT = 5;//获取解绑银行卡次数
    private final int CODE_UNBIND = 6;//保存解绑银行卡
    private final int CODE_UPDATE_NEW_PHONE = 7;//更新银行卡预留手机号
    /**
     * Chooses the toast shown after the next successful card reload; EventBus handlers set it
     * before they reload the card.
     */
    private int infoState = 0;// 0 正常 1 新增银行卡 2 更新银行卡 3 解绑银行卡
    /**
     * Only BIND, BINDING and UNBINDING show the card; any other value, the empty default included,
     * counts as no card.
     */
    private String bankCardState = "";//银行卡状态  BIND  BINDING  UNBINDING
    private String activateStaus = "";//激活状态 ACTIVATED 激活 ACTIVATING 激活中
    /**
     * clickManagerBt reads this so a tap during loading or after a failed load gets a toast
     * instead of acting on stale fields.
     */
    private int pageLoadingState = 0;// 页面加载状态 0加载中 1加载完成 2加载失败
    private boolean refreshData;// 刷新数据标识(第一次进来有效)
    /**
     * Set from the Intent or from a card-info reply, and passed on to BindBankCardActivity; it may
     * still be null when that activity is opened.
     */
    private BankCardInfoBean.DataEntity.UserBankEntity userBank;// 第一次进入页面传入
    private LoadingDialog unBindDialog;
    /**
     * -1 means the count is unknown, either not yet fetched or fetch returned no data; the unbind
     * menu item then fetches it again before it opens the confirm dialog.
     */
    private int unBoundCount = -1;// 用户本月已经解绑次数
    /**
     * Set to true only by a user action. When true, a loading dialog is open, and a count reply
     * goes straight on to unBundlingBank.
     */
    private boolean showDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.my_bank_card_fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the bind, unbind and refresh messages
        // reach this fragment only while it exists.
        EventBus.getDefault().register(this);
        bankCardPresenter = new MyBankCardPresenter(this);
        // The presenter must exist before this call, because every branch below may issue a
        // request through it.
        requestNetInfo();
    }

    /**
     * 请求网络
     */
    private void requestNetInfo() {
        // There are three entry paths. A refreshData flag forces a server load. A passed userBank
        // record is drawn at once with no request. Anything else falls back to a server load.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            refreshData = intent.getBooleanExtra("refreshData", false);
            if (refreshData) {
                pageLoadingState = 0;
                showDiffTimePage(0);//加载状态页
                // The page stays on the loading view until the card-info reply arrives. With
                // refreshData set, that reply also shows the bind-success toast.
                bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
            } else {
                userBank = intent.getParcelableExtra("userBank");
                if (userBank != null) {
                    pageLoadingState = 1;
                    activateStaus = userBank.activateStatus;
                    if ("ACTIVATED".equals(activateStaus)) {
                        // A card still binding is drawn without checking realCheck. The early
                        // return also skips the unbind-count query below on this path.
                        if ("BINDING".equals(userBank.bankCardBindStatus)) {//绑定中直接显示银行卡
                            bankCardState = userBank.bankCardBindStatus;
                            setUserBankData();
                            return;
                        } else {//已实名时按绑卡状态显示
                            if (userBank.realCheck) {
                                bankCardState = userBank.bankCardBindStatus;
                                bankStateShowPage();
                            } else {
                                showDiffTimePage(1);
                            }
                        }
                    } else {
                        if ("ACTIVATING".equals(activateStaus)) {
                            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
                            showDiffTimePage(1);
                        } else {
                            // Neither activated nor activating: the activation flow is started and
                            // no page is chosen, so the initial layout stays as it is.
                            ActivationUtils.activitionAccount(getActivity());
                        }
                    }
                } else {
                    pageLoadingState = 0;
                    showDiffTimePage(0);//加载状态页
                    bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
                }
            }
        } else {
            pageLoadingState = 0;
            showDiffTimePage(0);//加载状态页
            bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
        }
        // 查询用户解绑银行卡次数
        getUnbindCount();
    }

    /**
     * 根据银行卡状态显示页面
     */
    private void bankStateShowPage() {
        // All three known states draw the card itself. setUserBankData then picks the status
        // label, so any other value shows the add-card page.
        if ("BINDING".equals(bankCardState)) {
            setUserBankData();
        } else if ("UNBINDING".equals(bankCardState)) {
            setUserBankData();
        } else if ("BIND".equals(bankCardState)) {
            setUserBankData();
        } else {
            showDiffTimePage(1);
        }
    }

    /**
     * 获取用户解绑银行卡次数
     */
    private void getUnbindCount() {
        // A loading dialog is shown only when the query comes from a user tap. The reply handler
        // closes it and then opens the unbind dialog.
        if (showDialog) {
            unBindDialog = new LoadingDialog(getActivity())
                    .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
            unBindDialog.show();
        }
        bankCardPresenter.queryUnbindCount("https://user.app.example/user/bankManager/queryUnbindCount", CODE_QUARE_COUNT);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Each case needs both the numeric what and the exact msg string. A message that matches
        // only one of them is ignored.
        if (108 == messageEvent.what && "refreshMyBankCard".equals(messageEvent.msg)) {// 绑卡成功
            // Only the bind-success path switches back to the loading view; the other reloads keep
            // the current view until the reply redraws it.
            showDiffTimePage(0);
            infoState = 1;
            pageLoadingState = 0;
            bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
        } else if (109 == messageEvent.what && "updateMyBankCard".equals(messageEvent.msg)) {// 更改手机号
            infoState = 2;
            pageLoadingState = 0;
            bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
        } else if (1234 == messageEvent.what && "BankManager".equals(messageEvent.msg)) {// 银行卡管理点击
            clickManagerBt();
        } else if (2234 == messageEvent.what && "UnbindBankSucceed".equals(messageEvent.msg)) {// 解绑成功
            infoState = 3;
            pageLoadingState = 0;
            bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
            // Resetting to -1 marks the count as stale until the silent re-query below answers. An
            // unbind tapped before then fetches the count itself.
            unBoundCount = -1;
            bankCardPresenter.queryUnbindCount("https://user.app.example/user/bankManager/queryUnbindCount", CODE_QUARE_COUNT);// 不用弹窗
        } else if (3234 == messageEvent.what && "OnlyRefreshMyBankCard".equals(messageEvent.msg)) {// 仅刷新银行卡(不弹toast)
            // infoState 0 means the reload shows no toast, unless the one-time refreshData flag is
            // still set.
            infoState = 0;
            pageLoadingState = 0;
            bankCardPresenter.getCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_CARD_INFO);
        }
    }

    /**
     * 判断当前界面显示处理点击
     */
    private void clickManagerBt() {
        // The action depends first on load state, then on activation, then on card state. The same
        // card-state order appears in clickView for the add-card row.
        if (pageLoadingState == 1) {// 加载完成页点击银行卡管理
            if ("ACTIVATED".equals(activateStaus)) {
                if ("BINDING".equals(bankCardState)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                } else if ("UNBINDING".equals(bankCardState)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                } else if ("BIND".equals(bankCardState)) {
                    showOperationDialog(true);
                } else {
                    // Any state other than the three known ones opens the menu without the
                    // phone-change and unbind rows.
                    showOperationDialog(false);
                }
            } else {
                if ("ACTIVATING".equals(activateStaus)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
                } else {
                    ActivationUtils.activitionAccount(getActivity());
                }
            }
        } else if (pageLoadingState == 0) {
            MyToast.show(UIUtils.getContext(), "努力加载中，请稍后...", true);
        } else {//界面加载失败
            MyToast.show(UIUtils.getContext(), "数据加载失败，请重新进入页面", true);
        }
    }

    /**
     * 绑卡提示
     */
    private void showBindHint() {
        // Confirming opens the bind screen with the current userBank and isNewOpen false, the same
        // extras clickView sends.
        CustomDialog customDialog = new CustomDialog(getActivity())
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCancleText("取消")
                .setConfirmText("去绑卡")
                .setDialogContent("请先绑卡后再执行该操作")
                .setCanceledOnTouchOut(false)
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog customDialog) {
                        Intent intent = new Intent(getActivity(), BindBankCardActivity.class);
                        intent.putExtra("userBank", userBank);
                        intent.putExtra("isNewOpen", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancle(CustomDialog customDialog) {

                    }
                });
        customDialog.show();
    }


    /**
     * Builds a bottom-anchored menu. The phone-change and unbind rows are shown only when
     * isBindCard is true; the supported-banks row and cancel are always there.
     */
    private void showOperationDialog(boolean isBindCard) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View v = View.inflate(getContext(), R.layout.dialog_my_bank, null);
        TextView tvCancle = (TextView) v.findViewById(R.id.dl_cancel);
        LinearLayout lvUpdatePhone = (LinearLayout) v.findViewById(R.id.lv_update_phone);
        LinearLayout lvRemoveBank = (LinearLayout) v.findViewById(R.id.lv_remove_bank);
        TextView tvSuppotrtBank = (TextView) v.findViewById(R.id.tv_support_bank);

        if (isBindCard) {//绑卡
            CommonUtils.showView(lvUpdatePhone, lvRemoveBank);
        } else {
            CommonUtils.goneView(lvUpdatePhone, lvRemoveBank);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lv_update_phone:// 修改预留手机号
                        showDialog = true;
                        // showDialog is set first so updateBankPhone opens a loading dialog, and
                        // the reply handler closes it.
                        updateBankPhone();
                        break;
                    case R.id.lv_remove_bank:// 解除绑定
                        // 如果获取失败重新尝试获取
                        if (unBoundCount != -1) {// 查询成功
                            unBundlingBank();
                        } else {
                            showDialog = true;
                            getUnbindCount();
                        }
                        break;
                    case R.id.tv_support_bank:// 支持的银行卡
                        AllH5WebActivity.openActivity(getActivity(), "bankList");
                        break;
                }
                // Runs after every branch, including cancel, which has no case of its own, so any
                // tap closes the menu.
                dialog.dismiss();
            }
        };
        //注册事件
        tvCancle.setOnClickListener(listener);
        lvUpdatePhone.setOnClickListener(listener);
        lvRemoveBank.setOnClickListener(listener);
        tvSuppotrtBank.setOnClickListener(listener);
        //显示对话框
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setView(v);
        // A default ColorDrawable is transparent, so only the inflated layout is visible, not the
        // dialog's own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    /**
     * 更新银行卡预留手机号
     */
    private void updateBankPhone() {
        if (showDialog) {
            unBindDialog = new LoadingDialog(getActivity())
                    .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
            unBindDialog.show();
        }
        // The reply's URL is opened in DepositoryWebActivity under the mycard_update_phone key,
        // and the reply also closes the loading dialog.
        bankCardPresenter.updateNewPhone("https://user.app.example/user/bankManager/save", CODE_UPDATE_NEW_PHONE);

    }

    /**
     * 查询是否可以解绑
     */
    private void unBundlingBank() {
        // Three or more unbinds already used this month blocks the request. The dialog only shows
        // the limit and the service phone number.
        if (unBoundCount >= 3) {
            IKnowDialog iKnowDialog = new IKnowDialog(getActivity())
                    .isShowTitle(false)
                    .setDialogContent("为保障您的资金安全，30天内仅允许3\n" +
                            "次银行卡解绑申请。如有疑问，请联系\n" +
                            "客服" + CommonUtils.getString(R.string.phone_number))
                    .setContentSize(14)
                    .setContentColor(0xFF505452)
                    .setCanceledOnTouchOut(false)
                    .setButtonText("知道了");
            iKnowDialog.show();
        } else {//可以使用
            CustomDialog customDialog = new CustomDialog(getActivity())
                    .isShowTitle(true)
                    .setTitleContent("确定要解绑银行卡吗？")
                    .setDialogContent("本月还剩" + (3 - unBoundCount) + "次解绑申请\n解绑后将不能再用这张银行卡进行\n充值、提现等操作")
                    .setContentSize(13)
                    .setContentColor(0xFFA1AFB4)
                    .setCancleText("取消")
                    .setConfirmText("确定")
                    .setCanceledOnTouchOut(false)
                    .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                        @Override
                        public void onConfirm(CustomDialog customDialog) {
                            // showDialog is set just before the check, so the loading dialog
                            // always opens here. The unbind reply closes it.
                            showDialog = true;
                            if (showDialog) {
                                unBindDialog = new LoadingDialog(getActivity())
                                        .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
                                unBindDialog.show();
                            }
                            bankCardPresenter.unBindCard("https://user.app.example/user/bankManager/unbind", CODE_UNBIND);
                        }

                        @Override
                        public void onCancle(CustomDialog customDialog) {

                        }
                    });
            customDialog.show();
        }
    }

    /**
     * ButterKnife binds both rows to this handler; ll_add_bank is the add-card page's row.
     */
    @OnClick({R.id.ll_call_server, R.id.ll_add_bank})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_call_server://联系客服
                CallPhoneUtils.callPhone(this, CommonUtils.getString(R.string.phone_number), true, "-");
                break;
            case R.id.ll_add_bank://去绑卡
                // Opens the bind screen only for an activated account whose card is in none of the
                // three known states; the other cases just show a toast.
                if ("ACTIVATED".equals(activateStaus)) {
                    if ("BINDING".equals(bankCardState)) {
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                    } else if ("UNBINDING".equals(bankCardState)) {
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                    } else if ("BIND".equals(bankCardState)) {
                        MyToast.show(UIUtils.getContext(), "银行卡已绑定，重新进入页面刷新数据", true);
                    } else {
                        Intent intent = new Intent(getActivity(), BindBankCardActivity.class);
                        intent.putExtra("userBank", userBank);
                        intent.putExtra("isNewOpen", false);
                        startActivity(intent);
                    }
                } else {
                    if ("ACTIVATING".equals(activateStaus)) {
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
                    } else {
                        ActivationUtils.activitionAccount(getActivity());
                    }
                }
                break;
        }
    }

    /**
     * 处理页面显示
     *
     * @param position
     */
    private void showDiffTimePage(int position) {
        // Exactly one of the loading, add-card and card views is made visible and the other two
        // are hidden. Any other position changes nothing.
        switch (position) {
            case 0://加载状态页
                llLodingBank.setVisibility(View.VISIBLE);
                CommonUtils.goneView(llAddBank, llShowCard);
                break;
            case 1://增加银行卡页
                llAddBank.setVisibility(View.VISIBLE);
                CommonUtils.goneView(llLodingBank, llShowCard);
                break;
            case 2://显示银行卡页
                llShowCard.setVisibility(View.VISIBLE);
                CommonUtils.goneView(llLodingBank, llAddBank);
                break;
        }

    }

    /**
     * Position 0 shows the bound label. Positions 1 and 2 show the in-progress label with binding
     * or unbinding text. The failure text is hidden in all three.
     */
    private void showDiffCardState(int position) {
        switch (position) {
            case 0:// 绑定成功
                CommonUtils.goneView(tvFailInfo, tvGoNew);
                tvAlreadyOk.setVisibility(View.VISIBLE);
                tvAlreadyOk.setText("已绑卡");
                break;
            case 1:// 绑定中
                CommonUtils.goneView(tvFailInfo, tvAlreadyOk);
                tvGoNew.setVisibility(View.VISIBLE);
                tvGoNew.setText("绑卡中");
                break;
            case 2:// 解绑中
                CommonUtils.goneView(tvFailInfo, tvAlreadyOk);
                tvGoNew.setVisibility(View.VISIBLE);
                tvGoNew.setText("解绑中");
                break;
        }

    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // A reply that arrives after the fragment has left its activity is dropped, so no view or
        // toast is touched without a host.
        if (getActivity() != null) {
            if (CODE_CARD_INFO == requestCode) {
                BankCardInfoBean bankCardInfoBean = (BankCardInfoBean) response;
                // Codes are compared as strings. Anything other than "200" marks the load failed
                // and shows the server message, and the current view is left as it is.
                if ("200".equals(bankCardInfoBean.code)) {
                    setMyBankInfo(bankCardInfoBean);
                    // refreshData is set on entry and cleared once its bind toast is shown, so
                    // only the first successful card reload shows it ahead of whatever
                    // infoState holds.
                    if (1 == infoState || refreshData) {
                        MyToast.show(getContext(), "绑卡成功", true);
                        refreshData = false;
                    } else if (2 == infoState) {
                        MyToast.show(getContext(), "更新成功", true);
                    } else if (3 == infoState) {
                        MyToast.show(getContext(), "解绑成功", true);
                    }
                } else {
                    pageLoadingState = 2;
                    MyToast.show(getContext(), bankCardInfoBean.message, true);
                }
            } else if (CODE_QUARE_COUNT == requestCode) {// 查询解绑银行卡次数
                // The loading dialog exists only when showDialog is true, so it is closed only
                // then.
                if (showDialog) {
                    unBindDialog.close();
                }
                BankUnbindCountBean bankUnbindCountBean = (BankUnbindCountBean) response;
                if ("200".equals(bankUnbindCountBean.code)) {
                    // A "200" reply with no data resets the count to unknown, so the next unbind
                    // tap fetches it again.
                    if (bankUnbindCountBean.data != null) {
                        unBoundCount = bankUnbindCountBean.data.count;
                        if (showDialog) {
                            unBundlingBank();
                        }
                    } else {
                        unBoundCount = -1;
                    }
                } else {
                    MyToast.show(getContext(), bankUnbindCountBean.message, true);
                }
                // Cleared on every reply path, so a later background query neither closes a dialog
                // nor opens the unbind prompt.
                showDialog = false;

            } else if (CODE_UNBIND == requestCode) {
                if (showDialog) {
                    unBindDialog.close();
                    showDialog = false;
                }
                BankCardWebBean bankCardWebBean = (BankCardWebBean) response;
                if ("200".equals(bankCardWebBean.code)) {
                    Intent intent = new Intent(getActivity(), DepositoryWebActivity.class);
                    // The web page is opened with the URL from the reply and the key
                    // mycard_unbind. The card is reloaded only when an UnbindBankSucceed message
                    // arrives.
                    intent.putExtra("requestUrl", bankCardWebBean.data.url);
                    intent.putExtra("depository_key", "mycard_unbind");
                    startActivity(intent);
                } else {
                    MyToast.show(UIUtils.getContext(), bankCardWebBean.message, true);
                }
            } else if (CODE_UPDATE_NEW_PHONE == requestCode) {// 更改手机号
                if (showDialog) {
                    unBindDialog.close();
                    showDialog = false;
                }
                BankNewPhoneBean updatePhoneBean = (BankNewPhoneBean) response;
                if ("200".equals(updatePhoneBean.code)) {
                    Intent intent = new Intent(getActivity(), DepositoryWebActivity.class);
                    intent.putExtra("requestUrl", updatePhoneBean.data.url);
                    intent.putExtra("depository_key", "mycard_update_phone");
                    startActivity(intent);
                } else {
                    MyToast.show(UIUtils.getContext(), updatePhoneBean.message, true);
                }
            }
        }
    }

    /**
     * 设置用户银行卡信息
     *
     * @param bankCardInfoBean
     */
    private void setMyBankInfo(BankCardInfoBean bankCardInfoBean) {
        // Marked loaded even when the reply carries no card, so the management menu works on the
        // add-card page.
        pageLoadingState = 1;
        BankCardInfoBean.DataEntity data = bankCardInfoBean.data;
        // The decision tree matches the Intent path in requestNetInfo, except that BINDING goes
        // through bankStateShowPage, which draws the card in the same way.
        if (data != null && data.userBank != null) {
            userBank = data.userBank;
            activateStaus = userBank.activateStatus;
            if ("ACTIVATED".equals(activateStaus)) {
                if ("BINDING".equals(userBank.bankCardBindStatus)) {  //绑卡中直接显示
                    bankCardState = userBank.bankCardBindStatus;
                    bankStateShowPage();
                } else {    //已实名时按绑卡状态显示
                    if (userBank.realCheck) {
                        bankCardState = userBank.bankCardBindStatus;
                        bankStateShowPage();
                    } else {
                        showDiffTimePage(1);
                    }
                }
            } else {
                if ("ACTIVATING".equals(activateStaus)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
                    showDiffTimePage(1);
                } else {
                    ActivationUtils.activitionAccount(getActivity());
                }
            }
        } else {
            // A reply with no data or no userBank is treated as no card and shows the add-card
            // page.
            showDiffTimePage(1);
        }
    }


    /**
     * Expects userBank to be non-null. Fills the card face, sets the status label for the three
     * known states and then switches to the card view.
     */
    private void setUserBankData() {
        tvCardType.setText(userBank.bankCardType);
        tvBankName.setText(userBank.openBankName);
        tvPeopleName.setText(formatName(userBank.userName));
        Glide.with(this).load(userBank.iconImageUrl).asBitmap().into(ivBankLogo);
        String bankCardNumber = userBank.bankCardNumber;
        // The card number splits into a first and last group only when it is longer than four
        // characters. For 12345678 the labels read 1234 and 5678, and a four-character or null
        // number leaves both blank.
        boolean cardEmpty = bankCardNumber != null && bankCardNumber.length() > 4;
        tvCardPre.setText(cardEmpty ? bankCardNumber.substring(0, 4) : "");
        tvCardNext.setText(cardEmpty ? bankCardNumber.substring(bankCardNumber.length() - 4) : "");
        if ("BIND".equals(bankCardState)) {
            showDiffCardState(0);
        } else if ("BINDING".equals(bankCardState)) {
            showDiffCardState(1);
        } else if ("UNBINDING".equals(bankCardState)) {
            showDiffCardState(2);
        }
        showDiffTimePage(2);
        // Colour is chosen from the bank name after the card view is visible.
        changeBankBg(userBank.openBankName);
    }


    //改变银行卡背景
    private void changeBankBg(String bankName) {

        // Thirteen listed bank names map to indices 0 to 12. A name that is not listed stays at -1
        // and falls to the default colour.
        int bankState = -1;
        // A null or empty name leaves the current background as it is.
        if (!CommonUtils.isEmpty(bankName)) {
            switch (bankName) {
                case "中国工商银行":
                    bankState = 0;
                    break;
                case "中国银行":
                    bankState = 1;
                    break;
                case "广发银行":
                    bankState = 2;
                    break;

                case "中信银行":
                    bankState = 3;
                    break;

                case "华夏银行":
                    bankState = 4;
                    break;
                case "招商银行":
                    bankState = 5;
                    break;
                case "中国农业银行":
                    bankState = 6;
                    break;
                case "中国邮政银行":
                    bankState = 7;
                    break;
                case "民生银行":
                    bankState = 8;
                    break;
                case "中国建设银行":
                    bankState = 9;
                    break;
                case "兴业银行":
                    bankState = 10;
                    break;
                case "浦发银行":
                    bankState = 11;
                    break;
                case "交通银行":
                    bankState = 12;
                    break;
            }
            int bakCardId;
            // Indices 0 to 5 give red, 6 to 8 give green, 9 to 12 give blue, and any other
            // non-empty name gives orange.
            switch (bankState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    bakCardId = R.drawable.card_red;
                    break;
                case 6:
                case 7:
                case 8:
                    bakCardId = R.drawable.card_green;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    bakCardId = R.drawable.card_blue;
                    break;
                default:
                    bakCardId = R.drawable.card_orange;
                    break;
            }
            alBankBg.setBackgroundResource(bakCardId);
        }
    }


    /**
     * Masks all but the last character. For example, ABC becomes **C, and a single character stays
     * unmasked. Null or empty input gives an empty string.
     */
    private String formatName(String realName) {
        String name = "";
        if (realName != null && realName.length() > 0) {
            int len = realName.length();
            for (int i = 0; i < len - 1; i++) {
                name += "*";
            }
            name += realName.charAt(len - 1);
        }
        return name;
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable error) {
        // A failed card load only sets the failed state, so the page keeps its current view and
        // clickManagerBt tells the user to re-enter.
        if (CODE_CARD_INFO == requestCode) {
            pageLoadingState = 2;
        } else if (CODE_QUARE_COUNT == requestCode) {
            // The three user-started requests close their loading dialog only if one was opened,
            // and clear showDialog so later replies do not touch it.
            if (showDialog) {
                unBindDialog.close();
                showDialog = false;
            }
        } else if (CODE_UNBIND == requestCode) {
            if (showDialog) {
                unBindDialog.close();
                showDialog = false;
            }
        } else if (CODE_UPDATE_NEW_PHONE == requestCode) {//更改手机号
            if (showDialog) {
                unBindDialog.close();
                showDialog = false;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no more events are delivered once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
