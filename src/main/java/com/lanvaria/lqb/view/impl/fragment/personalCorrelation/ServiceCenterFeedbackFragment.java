/*
 * Feedback form with a required body and an optional contact phone. A counter shows the body
 * length out of 500. When the form is hidden it is cleared, and on submit the input is validated
 * and passed to the host ServiceCenterActivity together with the logged-in user's id.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;

public class ServiceCenterFeedbackFragment extends BaseFragment {
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_body)
    EditText mEtBody;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.bt_ok)
    TextView mBtOk;

    @Override
    protected int getLayoutId() {
        return R.layout.view_service_center_feedback_fragment;
    }

    @Override
    protected void initView() {
        // Updates on every edit, for example "12/500"; it only displays the count and does not
        // enforce the limit.
        mEtBody.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvSize.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears both fields on hiding, so the form starts empty when shown again.
        if (hidden) {
            mEtBody.setText("");
            mEtContact.setText("");
        }
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked() {
        // Only an empty body is rejected, because the length is checked without trimming and a
        // body of spaces passes.
        if (mEtBody.length() == 0) {
            MyToast.show(UIUtils.getContext(), "内容不能为空");
            return;
        }
        String trim = mEtContact.getText().toString().trim();
        // The contact is optional: an empty value is sent as an empty string, and a non-empty
        // value must pass CheckUtils.isPhone.
        if (!CommonUtils.isEmpty(trim)) {
            if (!CheckUtils.isPhone(trim)) {
                MyToast.show(UIUtils.getContext(), "请输入正确格式的手机号", true);
                return;
            }
        }
        ((ServiceCenterActivity) getActivity()).submitOpinion(MyApplication.loginBean.data.user.userId, trim, mEtBody.getText().toString());
    }
}
