/*
 * Refund screen holding a monthly page and a yearly page in a NoScrollViewPager, switched through
 * a segment control. initView builds both fragments into the shared fragments list that the inner
 * adapter reads, then wires the control so each segment jumps to its page without animation. An
 * EventBus subscription lets other code select the month segment again. Registration in initView
 * is paired with unregistration in onDestroy, so events reach the activity only while it is alive.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.MonthFragment;
import com.lanvaria.lqb.view.impl.fragment.financing.YearInfoFragment;
import com.lanvaria.lqb.view.widget.NoScrollViewPager;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.vp_refunview)
    NoScrollViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Page list shared with ViewPagerAdapter. Its order fixes the page indices, 0 for month and 1
     * for year, and the segment listener relies on those indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager supportFragmentManager;
    private MonthFragment monthFragment;//月回款
    private YearInfoFragment yearInfoFragment;//年回款

    @Override
    public int getView() {
        return R.layout.refund_activity;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        viewPager.setScroll(false);
        monthFragment = new MonthFragment();
        yearInfoFragment = new YearInfoFragment();
        supportFragmentManager = getSupportFragmentManager();

        // Both fragments must be in the list before setAdapter runs, because the adapter reads its
        // page count from this list.
        fragments.add(monthFragment);
        fragments.add(yearInfoFragment);
        viewPagerAdapter = new ViewPagerAdapter(supportFragmentManager);

        viewPager.setAdapter(viewPagerAdapter);

        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // An index other than 0 or 1 falls through the switch and leaves the page
                // unchanged. Passing false skips the page-change animation.
                switch (index) {
                    case 0:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // Only a MessageEvent whose what is 1002 and whose msg is "MonthClick" is acted on, and it
        // selects segment 0 on the control. All other events are ignored.
        if (1002 == messageEvent.what && "MonthClick".equals(messageEvent.msg)) {
            segmentControl.setSelectedIndex(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with register in initView. Without it, the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * Adapter backed by the outer fragments list: getCount and getItem read the list directly, so
     * with two fragments the only valid positions are 0 and 1.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
