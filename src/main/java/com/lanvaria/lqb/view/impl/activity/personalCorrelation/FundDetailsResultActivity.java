/*
 * Shows one fund record in ResultFragment and picks the title from the "type" extra set by
 * FundDetailsActivity, which uses the same codes as its drawer filters.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.ResultFragment;

public class FundDetailsResultActivity extends BaseTitleActivity {

    @Override
    protected void setTitle(TextView tvTitle) {
        String type = getIntent().getStringExtra("type");
        String title = "";
        // The type codes match the filter values FundDetailsActivity sends; a code not listed here
        // leaves the title as the empty string.
        switch (type) {
            case "GRCZ"://个人充值
                title = "在线充值";
                break;
            case "XZDF"://薪资代发
                title = "工资详细";
                break;
            case "GRTZ"://个人投资
                title = "投资详细";
                break;
            case "GRTX"://个人提现
                title = "提现详细";
                break;
            case "HK"://还款
                title = "回款详细";
                break;
            case "3":
                title = "奖励";
                break;

        }
        tvTitle.setText(title);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ResultFragment.class;
    }

}
