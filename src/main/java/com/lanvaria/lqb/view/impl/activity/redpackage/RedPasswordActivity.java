/*
 * Lets the user type a red-packet command, claims it from the server and then shows a result
 * dialog or the claim details screen. pullRedPackage runs from the keyboard's done action or the
 * quick-get button: it trims the input, shows a loading dialog and posts the input as the command
 * parameter. onRequestDataSuccess closes the dialog, takes photo, template id and money from the
 * reply when couponReceive is present, and branches on the reply code. A claim or a not-found
 * result shows RedPasswordDialog, an already-claimed result goes straight to
 * RedPacketDetailsActivity, and other codes toast the message. The dialog's button opens the same
 * details screen with the same extras, sending templateId as commandId.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPasswordResultBean;
import com.lanvaria.lqb.presenter.activity.redpackage.RedPasswordPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.dialog.RedPasswordDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 抢商家口令红包页面
 */
public class RedPasswordActivity extends BaseActivity {
    @BindView(R.id.et_red_psw)
    EditText etRedPsw;
    /**
     * Set to true on "200" and "301304" and reset on "301302". It is passed to the details
     * page as "GetRedpackage".
     */
    private boolean haveRedPackage;
    private String money;
    private RedPasswordPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Request code for the claim call; both reply handlers check it before touching loadingDialog.
     */
    private final int CODE_PULL_PASSWORD_RED = 61731;
    private String redPassword;
    private String photo;
    private RedPasswordResultBean.DataBean.CouponReceiveBean mCouponReceiveBean;
    private String templateId;
    /**
     * True only after a "200" reply; it picks the dialog state and whether the dialog shows the
     * password.
     */
    private boolean isGetRedpackage = false;

    @Override
    public int getView() {
        return R.layout.red_package_activity;
    }

    @Override
    protected void initView() {
        presenter = new RedPasswordPresenter(this);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#EC4535"));
        etRedPsw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action starts a claim; other actions return false so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    pullRedPackage();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_quick_get, R.id.ll_pswred_rules})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_quick_get:
                pullRedPackage();
                break;
            case R.id.ll_pswred_rules:
                startActivity(new Intent(this, RedPacketRuleActivity.class));
                break;
        }
    }

    private void pullRedPackage() {
        // Kept in the field because the dialog and the details screen both receive it; trimming
        // drops leading and trailing spaces before the check and before sending.
        redPassword = etRedPsw.getText().toString().trim();
        if (!CommonUtils.isEmpty(redPassword)) {
            // A new dialog is made for each attempt and kept in loadingDialog so that the success
            // and failure handlers can close it.
            loadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("command", redPassword);
            presenter.pullPasswordRed("https://api.example/user/coupon/receiveCommandCoupon", CODE_PULL_PASSWORD_RED, params);
        } else {
            MyToast.show(UIUtils.getContext(), "请填写红包口令", true);
        }
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (CODE_PULL_PASSWORD_RED == requestCode) {
            // Closed before the reply is inspected, so every code path ends with the dialog gone.
            loadingDialog.close();
            RedPasswordResultBean redPasswordResultBean = (RedPasswordResultBean) data;

            RedPasswordResultBean.DataBean dataEntity = redPasswordResultBean.data;
            // photo, templateId and money change only when couponReceive is present. Otherwise
            // they keep the values from an earlier attempt, except on a not-found result.
            if (dataEntity != null) {
                if (dataEntity.couponReceive != null) {
                    photo = dataEntity.photo;
                    mCouponReceiveBean = dataEntity.couponReceive;
                    templateId = mCouponReceiveBean.templateId;
                    money = mCouponReceiveBean.money;
                }
            }
            if ("200".equals(redPasswordResultBean.code)) {//成功领取
                haveRedPackage = true;
                isGetRedpackage = true;
                showPullDialog();
            } else if ("301302".equals(redPasswordResultBean.code)) {//未找到红包
                haveRedPackage = false;
                // A not-found reply without couponReceive clears values left by an earlier
                // attempt. For example, after a claim that stored a money value, a later unknown
                // command sends money as null instead of the old amount.
                if (dataEntity == null || dataEntity.couponReceive == null) {
                    photo = null;
                    mCouponReceiveBean = null;
                    templateId = null;
                    money = null;
                }
                isGetRedpackage = false;
                showPullDialog();
            } else if ("301304".equals(redPasswordResultBean.code)) {//红包已领取
                haveRedPackage = true;
                isGetRedpackage = false;
                // Already claimed: no dialog, and templateId is passed as the commandId that the
                // details screen uses to load its records.
                Intent intent = new Intent(this, RedPacketDetailsActivity.class);
                intent.putExtra("redPassword", redPassword);
                intent.putExtra("GetRedpackage", haveRedPackage);
                intent.putExtra("commandId", templateId);
                intent.putExtra("money", money);
                intent.putExtra("photo", photo);
                startActivity(intent);
            } else {
                // Unrecognised codes only toast; the flags and stored values keep whatever the
                // earlier steps set.
                MyToast.show(UIUtils.getContext(), redPasswordResultBean.message, true);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) {
        if (CODE_PULL_PASSWORD_RED == requestCode) {
            // A failed claim only closes the loading dialog and shows no message.
            loadingDialog.close();
        }
    }

    private void showPullDialog() {
        // After a claim the dialog uses STATE_HAVE_REDPACKAGE and shows the typed password;
        // otherwise it uses STATE_NO_REDPACKAGE with an empty password. setCanceledOnTouch(false)
        // keeps touches from closing it.
        RedPasswordDialog redPasswordDialog = new RedPasswordDialog(this)
                .setCanceledOnTouch(false)
                .setRedState(isGetRedpackage ? RedPasswordDialog.RedPasswordState.STATE_HAVE_REDPACKAGE : RedPasswordDialog.RedPasswordState.STATE_NO_REDPACKAGE)
                .setRedPassword(isGetRedpackage ? redPassword : "")
                .setRedPasswordDialogListener(new RedPasswordDialog.RedPasswordDialogListener() {
                    @Override
                    public void onClick(RedPasswordDialog redPasswordDialog, View view, boolean isCai) {
                        // The extras are read when the button is tapped, so they hold the values
                        // from the latest reply.
                        redPasswordDialog.dismiss();
                        Intent intent = new Intent(RedPasswordActivity.this, RedPacketDetailsActivity.class);
                        intent.putExtra("redPassword", redPassword);
                        intent.putExtra("commandId", templateId);
                        intent.putExtra("GetRedpackage", haveRedPackage);
                        intent.putExtra("money", money);
                        intent.putExtra("photo", photo);
                        startActivity(intent);

                    }
                });
        redPasswordDialog.show();
    }
}
