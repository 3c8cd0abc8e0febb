/*
 * Hosts the account-management fragment under a fixed title and overrides checkLock to report the
 * public mLock flag.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AccountManageFragment;

/**
 * 功能: 账户管理
 */

public class AccountManageActivity extends BaseTitleActivity {
    /**
     * Starts as true and nothing in this class changes it, so checkLock returns true unless other
     * code clears the field.
     */
    public boolean mLock = true;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AccountManageFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("账户管理");
    }

    @Override
    public boolean checkLock() {
        return mLock;
    }
}
