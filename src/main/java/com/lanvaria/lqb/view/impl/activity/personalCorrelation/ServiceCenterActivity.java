/*
 * Customer-service screen that starts with ServiceCenterFragment and switches to
 * ServiceCenterFeedbackFragment when a new intent carries "help" in its "help" extra. Feedback
 * goes through ServiceCenterPresenter with request code 20 under a loading dialog, and a "200"
 * reply returns to the main fragment through goBack. Back presses and goBack move from the
 * feedback fragment to the main one and finish the activity from any other fragment.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.activity.ServiceCenterPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.ServiceCenterFeedbackFragment;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.ServiceCenterFragment;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 客服中心
 */

public class ServiceCenterActivity extends BaseTitleActivity {

    /**
     * Kept so goBack and onResume can change the title as the fragment switches.
     */
    public TextView tvTitle;
    private ServiceCenterPresenter mServiceCenterPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the intent from onNewIntent until onResume acts on it.
     */
    private Intent onNewIntent;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ServiceCenterFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
        tvTitle.setText("客户服务");
    }

    @Override
    public void initData() {
        mServiceCenterPresenter = new ServiceCenterPresenter(this);
    }

    public void submitOpinion(String userId, String mobile, String content) {
        // A new dialog is made per submit and closed in both request callbacks for code 20.
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        mServiceCenterPresenter.submitOpinion(userId, mobile, content, 20);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                // Success only when the reply code is "200"; otherwise the server message is shown
                // and the screen stays.
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    MyToast.show(UIUtils.getContext(), "提交成功", true);
                    //提交成功后返回上一页
                 goBack();
                } else {
                    MyToast.show(UIUtils.getContext(), ((VerifyCodeBean) data).message, true);
                }
                mLoadingDialog.close();
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        switch (requestCode) {
            case 20:
                mLoadingDialog.close();
                break;
        }
    }

    @Override
    protected void goBack() {
        // The fragment tag decides the step: the feedback fragment goes back to the main one, and
        // any other tag finishes.
        String tag = currentFragment.getTag();
        switch (tag) {
            case "ServiceCenterFeedbackFragment":
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) currentFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before swapping fragments so it does not stay open over the
                // main page.
                imm.hideSoftInputFromWindow(currentFragment.getView().getApplicationWindowToken(), 0);
                addFragment(ServiceCenterFragment.class);
                tvTitle.setText("客户服务");
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        this.onNewIntent = intent;
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        if (onNewIntent != null) {
            String help = onNewIntent.getStringExtra("help");
            if ("help".equals(help)) {
                // Cleared so later resumes do not add the feedback fragment again; a non-matching
                // intent stays stored.
                onNewIntent = null;
                tvTitle.setText("意见反馈");
                addFragment(ServiceCenterFeedbackFragment.class);
            }
        }
        super.onResume();
    }
}
