/*
 * Shows the pay-settings screen by hosting PaySettingFragment under a title bar, and starts a
 * trade-password change. updateTradePwd opens a loading dialog and asks the presenter for data
 * under request code 20, and both result callbacks close that dialog. When the reply has code
 * "200" and data, its URL opens DepositoryWebActivity; otherwise the server message is toasted.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.PayPasswordChangeBean;
import com.lanvaria.lqb.presenter.activity.account.PayPasswordChangeWebViewPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.impl.fragment.account.PaySettingFragment;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 支付设置
 */

public class PaySettingActivity extends BaseTitleActivity {

    /**
     * Set in initData; updateTradePwd calls it, so initData must have run before a change is
     * started.
     */
    private PayPasswordChangeWebViewPresenter mPayPasswordChangeWebViewPresenter;
    /**
     * A new dialog is made on each updateTradePwd call, and the request-20 callbacks close the one
     * made last.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return PaySettingFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("支付设置");
    }

    @Override
    public void initData() {
        mPayPasswordChangeWebViewPresenter = new PayPasswordChangeWebViewPresenter(this);
    }

    public void updateTradePwd() {
        mLoadingDialog = new LoadingDialog(PaySettingActivity.this)
                .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // The 20 here is the request code both callbacks switch on, so changing one means changing
        // all three.
        mPayPasswordChangeWebViewPresenter.updateTradePwd(20);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                mLoadingDialog.close();
                PayPasswordChangeBean br = (PayPasswordChangeBean) data;
                // Both a "200" code and non-null data are needed; any other reply shows br.message
                // instead of opening the web page.
                if ("200".equals(br.code) && br.data != null) {
                    Intent intent = new Intent(PaySettingActivity.this, DepositoryWebActivity.class);
                    // The URL from the reply and the fixed key "modify_password" go to
                    // DepositoryWebActivity as extras.
                    intent.putExtra("requestUrl", br.data.url);
                    intent.putExtra("depository_key", "modify_password");
                    startActivity(intent);
                } else {
                    MyToast.show(UIUtils.getContext(), br.message, true);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        switch (requestCode) {
            case 20:
                // On failure only the dialog is closed; no message is shown from here.
                mLoadingDialog.close();
                break;
        }
    }
}
