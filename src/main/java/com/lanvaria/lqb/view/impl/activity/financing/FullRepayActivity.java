/*
 * Shows two fragments, FullscaleFragment and RepaymentFragment, in one container and switches
 * between them with a segment control. Both are added once in initView with the repayment fragment
 * hidden, so segment 0's fragment is shown first. Later taps hide one fragment and show the other
 * instead of replacing them, so each keeps its state while hidden.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.FullscaleFragment;
import com.lanvaria.lqb.view.impl.fragment.financing.RepaymentFragment;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * 满标/还款记录
 */

public class FullRepayActivity extends BaseActivity {
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    /**
     * Cached in initView and reused by every segment tap to start a new transaction.
     */
    private FragmentManager supportFragmentManager;
    private FullscaleFragment fullscaleFragment;
    private RepaymentFragment repaymentFragment;

    @Override
    public int getView() {
        return R.layout.full_repay_activity;
    }

    @Override
    public void initView() {
        supportFragmentManager = getSupportFragmentManager();
        fullscaleFragment = new FullscaleFragment();
        repaymentFragment = new RepaymentFragment();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Both fragments share the fl_fullrepayview container; hide and show decide which one is
        // visible.
        fragmentTransaction.add(R.id.fl_fullrepayview, fullscaleFragment);
        fragmentTransaction.add(R.id.fl_fullrepayview, repaymentFragment);
        fragmentTransaction.hide(repaymentFragment)
                .show(fullscaleFragment);
        fragmentTransaction.commit();
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Index 0 shows FullscaleFragment and index 1 shows RepaymentFragment; any other
                // index commits an empty transaction.
                switch (index) {
                    case 0:
                        fragmentTransaction.hide(repaymentFragment)
                                .show(fullscaleFragment);
                        break;
                    case 1:
                        fragmentTransaction.hide(fullscaleFragment)
                                .show(repaymentFragment);
                        break;
                }
                fragmentTransaction.commit();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // The back icon only closes this screen.
        finish();
    }
}
