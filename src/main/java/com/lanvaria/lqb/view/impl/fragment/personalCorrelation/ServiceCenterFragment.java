/*
 * Service-center menu whose entries copy a contact value to the clipboard, dial the service
 * number, open the help web page or show the feedback form inside ServiceCenterActivity.
 * onViewClicked sets content only for the copyable entries, then copies the value and shows a
 * toast when content is not empty.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CallPhoneUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.impl.activity.webview.ServiceCenterHelpWebActivity;

public class ServiceCenterFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_service_center_fragment;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.fl_service_qq, R.id.ll_call_phone, R.id.fl_feedback, R.id.fl_help, R.id.fl_we_chat, R.id.fl_subscribe, R.id.fl_public_signal, R.id.fl_service_group1, R.id.fl_service_group2, R.id.email})
    public void onViewClicked(View view) {
        // Contact entries are copied to the clipboard
        String content = "";
        // Entries that navigate or dial leave content empty, so the copy step after the switch is
        // skipped for them.
        switch (view.getId()) {
            case R.id.fl_service_qq:
                content = "10000001";
                break;
            case R.id.ll_call_phone:
                // The number comes from a string resource; the remaining arguments are passed
                // through to CallPhoneUtils unchanged.
                CallPhoneUtils.callPhone(this, CommonUtils.getString(R.string.phone_number), true, "-");
                break;
            // Retitles the host and adds the feedback fragment; the cast assumes the host is
            // ServiceCenterActivity and throws ClassCastException otherwise.
            case R.id.fl_feedback:
                ((ServiceCenterActivity) getActivity()).tvTitle.setText("意见反馈");
                ((ServiceCenterActivity) getActivity()).addFragment(ServiceCenterFeedbackFragment.class);
                break;
            case R.id.fl_help:
                clickHelp();
                break;
            case R.id.fl_we_chat:
                content = "13000000000";
                break;
            case R.id.fl_subscribe:
                content = "演示生活号";
                break;
            case R.id.fl_public_signal:
                content = "演示公众号";
                break;
            case R.id.fl_service_group1:
                content = "10000002";
                break;
            case R.id.fl_service_group2:
                content = "10000003";
                break;
            case R.id.email:
                content = "service@mail.example";
                break;
        }
        // Only a non-empty value is copied, with "Label" as the clip's description, followed by a
        // success toast.
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clip);
            MyToast.show(UIUtils.getContext(), "复制成功", true);
        }
    }

    /**
     * Opens the help web page as a separate activity.
     */
    private void clickHelp() {
        Intent intent = new Intent(getContext(), ServiceCenterHelpWebActivity.class);
        startActivity(intent);
    }

}
