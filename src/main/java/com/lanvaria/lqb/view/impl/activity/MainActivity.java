/*
 * Runs the main screen: a swipeable pager of home, money and, only while MyApplication.loginBean
 * is set, personal fragments, with a bottom bar of tabs whose selected state follows the current
 * page. The shared fragments list is the single source for the pager; the personal fragment is
 * only ever appended or removed at index 2, and each change is pushed to the adapter with upDates.
 * initView starts the update check, handles the unlock hand-off, builds the pager and bottom bar,
 * then registers a logout receiver that onDestroy unregisters. String extras arriving through
 * onNewIntent switch tabs, rebuild or drop the personal tab after logout or registration, and open
 * sign-in or lock screens. A static map of open dialogs lets the return-money hint reappear once
 * the update dialog closes.
 */
package com.lanvaria.lqb.view.impl.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.utils.appupdate.CheckupNewVersion;
import com.lanvaria.lqb.view.adapter.MyFragmentPagerAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.signin.GroupLockActivity;
import com.lanvaria.lqb.view.impl.activity.signin.GroupUnLockActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.fragment.home.HomeFragment;
import com.lanvaria.lqb.view.impl.fragment.home.MoneyFragment;
import com.lanvaria.lqb.view.impl.fragment.home.PersonalFragment;
import com.lanvaria.lqb.view.widget.MyViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom)
    LinearLayout        bottom;
    @BindView(R.id.home_viewPager)
    MyViewPager         homeViewPager;
    private ArrayList<Fragment> fragments  = new ArrayList<>();
    private int                 bottomChildCount;
    private int                 bottomPosition;
    private long                firstTime  = 0;
    private PersonalFragment    mPersonalFragment;
    private MyBroadcastReceiver mBroadcastReceiver;
    private MyFragmentPagerAdapter mPagerAdapter;

    /**
     * Static, so it outlives this activity instance; keys are the DIALOG_ constants below and the
     * LinkedHashMap keeps them in insertion order.
     */
    public static Map<String, Dialog> dialogList = new LinkedHashMap<>();
    public static final String DIALOG_UPDATE_APP = "updateApp";
    public static final String DIALOG_RETURN_MONEY_HINT = "returnMoneyHint";

    @Override
    public int getView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The update dialog records itself on show; on dismiss it removes itself and re-shows a
        // stored return-money hint only if that hint exists, is not already showing and the
        // dismissal did not close the page.
        CheckupNewVersion.autoDownloadChcekVersion(this, true, new CheckupNewVersion
                .UpdateDialogListener() {
            @Override
            public void onShow(Dialog dialog) {
                dialogList.put(DIALOG_UPDATE_APP,dialog);
            }

            @Override
            public void onDismiss(Dialog dialog, boolean isClosePage) {
                dialogList.remove(DIALOG_UPDATE_APP);
                Dialog returnHint = dialogList.get(DIALOG_RETURN_MONEY_HINT);
                if (returnHint!=null && !returnHint.isShowing() &&!isClosePage){
                    returnHint.show();
                }
            }
        });
        checkFirstLock();
        initViewPager();
        initBottom();
        registeReceiver();
    }

    private void checkFirstLock() {
        // SplashActivity sets this extra only for a logged-in user with gesture lock enabled and
        // unlock attempts left, so the unlock screen opens on top of the main screen.
        if ("firstopen".equals(getIntent().getStringExtra("firstopen"))) {
            if (MyApplication.loginBean != null) {
                Intent intent = new Intent(this, GroupUnLockActivity.class);
                intent.putExtra("unlock", "unlock");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //=============退出=================
        String out = intent.getStringExtra("logout");
        if ("logout".equals(out) || "cheangphone".equals(out)) {

            // Switching to tab 0 first keeps the pager off index 2 before the personal page is
            // removed; BottomClick also calls addPersonal, which adds a tab only if loginBean is
            // non-null.
            BottomClick(0);
            //移除个人页fragment
            if (fragments.size() == 3) {
                // With three entries, index 2 is always the personal fragment, because it is only
                // ever appended after home and money.
                fragments.remove(2);
                mPersonalFragment = null;
            }
            // The adapter holds this same list, so it must be told to refresh after every add or
            // remove.
            mPagerAdapter.upDates(fragments);

            if ("cheangphone".equals(out)) {
                startActivity(new Intent(this, SignInActivity.class));
            }
        }
        //============CreateSuccessful===========
        String successful = intent.getStringExtra("registrationsunccessful");
        // After registration any old personal fragment is replaced by a new one, the pager returns
        // to tab 0, and HomeFragment shows its success message before the gesture-lock screen
        // opens.
        if ("registrationsunccessful".equals(successful)) {
            if (fragments.size() == 3) {
                fragments.remove(2);
            }
            if(mPersonalFragment!=null){
                mPersonalFragment=null;
            }
            mPersonalFragment = new PersonalFragment();
            fragments.add(mPersonalFragment);
            mPagerAdapter.upDates(fragments);
            homeViewPager.setCurrentItem(0);

            Fragment fragment = fragments.get(0);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).showSuccessful(this);
                startActivity(new Intent(this, GroupLockActivity.class));

            }
        }

        //==============跳转钱页====================
        String redPackage = intent.getStringExtra("gotomoney");
        if ("gotomoney".equals(redPackage)){

            homeViewPager.setCurrentItem(1);
        }

        //==============跳转我的页====================
        String personal = intent.getStringExtra("gotopersonal");
        // Uses the same extra that BottomClick hands to SignInActivity; the personal fragment is
        // rebuilt fresh and tab 2 selected, which is valid because the list now has three entries.
        if ("gotopersonal".equals(personal)){
            if(fragments.size()==3){
                fragments.remove(2);
            }
            if (mPersonalFragment!=null){
                mPersonalFragment = null;
            }
            mPersonalFragment = new PersonalFragment();
            fragments.add(mPersonalFragment);
            mPagerAdapter.upDates(fragments);
            homeViewPager.setCurrentItem(2);

        }
    }

    /**
     * Direct-call counterpart of the gotomoney intent extra.
     */
    public void joinMoneyPage(){
        homeViewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on each resume so a personal tab appears once the user has logged in
        // elsewhere.
        addPersonal();
    }

    /**
     * Adds the tab only when logged in and the list holds exactly two entries, so repeated calls
     * never duplicate it; an existing instance is reused after resetNumData.
     */
    private void addPersonal() {
        if (MyApplication.loginBean != null) {
            if (fragments.size() == 2) {
                if (mPersonalFragment == null) {
                    mPersonalFragment = new PersonalFragment();
                }
                mPersonalFragment.resetNumData();
                fragments.add(mPersonalFragment);
                mPagerAdapter.upDates(fragments);
            }

        }
    }

    private void initBottom() {
        // Child i of the bottom bar maps to pager page i, and each child must be a LinearLayout
        // for the cast below.
        bottomChildCount = bottom.getChildCount();
        bottomPosition = 0;
        for (int i = 0; i < bottomChildCount; i++) {
            LinearLayout childAt = (LinearLayout) bottom.getChildAt(i);
            final int position = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomClick(position);
                }
            });
            // Only the tab at bottomPosition, initially 0, starts selected.
            setChild(childAt, i == bottomPosition);
        }
    }

    /**
     * Reached through onPageSelected, so it follows both swipes and setCurrentItem; entering page
     * 2 refreshes the personal fragment's data first.
     */
    private void restBottom(int position) {
        if (position == 2) {
            //刷新个人页面数据
            if (position <= fragments.size() && fragments.get(position) instanceof PersonalFragment) {
                ((PersonalFragment) fragments.get(position)).reasetNetData();
            }
        }
        bottomPosition = position;
        for (int i = 0; i < bottomChildCount; i++) {
            LinearLayout childAt = (LinearLayout) bottom.getChildAt(i);
            setChild(childAt, i == bottomPosition);
        }
    }

    /**
     * Recurses down to leaf views and sets selected only on them, so every icon and label inside a
     * tab changes state together.
     */
    private void setChild(View childAt, boolean b) {
        if (childAt instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childAt;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                setChild(child, b);
            }
        } else {
            childAt.setSelected(b);
        }
    }

    /**
     * Tab 2 needs a login: without one it opens SignInActivity and leaves the pager where it was;
     * otherwise addPersonal runs first so index 2 exists before setCurrentItem.
     */
    private void BottomClick(int position) {
       if(position==2){
           if (MyApplication.loginBean==null){
               Intent intent = new Intent(this, SignInActivity.class);
               intent.putExtra("gotopersonal","gotopersonal");
               startActivity(intent);
           }else {
               addPersonal();
               homeViewPager.setCurrentItem(position);
           }
       }else {
           addPersonal();
           homeViewPager.setCurrentItem(position);
       }

    }

    private void initViewPager() {
        fragments.add(new HomeFragment());
        fragments.add(new MoneyFragment());

        // At creation the personal tab exists only if a login is already present.
        if (MyApplication.loginBean != null) {
            mPersonalFragment = new PersonalFragment();
            fragments.add(mPersonalFragment);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mPagerAdapter = new MyFragmentPagerAdapter
                (supportFragmentManager, fragments);
        homeViewPager.setAdapter(mPagerAdapter);

        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                restBottom(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With at most three pages, a limit of 3 keeps every page created instead of recreating it
        // on swipe.
        homeViewPager.setOffscreenPageLimit(3);

    }

    //退出广播
    private void registeReceiver() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendLogOutBroadcast");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            logOutOver(context);
        }

        private void logOutOver(Context context) {
            reLanded(context);
        }

        /**
         * Synchronized on the receiver; acts only while a phone number or login object is present,
         * and clears local user info before relaunching.
         */
        private synchronized void reLanded(Context context) {
            if (!TextUtils.isEmpty(MyApplication.mPhone) || MyApplication.loginBean != null) {
                //先清除数据然后再跳转页面
                CommonUtils.clearLocationUserInfo(context);
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This extra takes onNewIntent's logout branch: go to tab 0, drop the personal tab
                // and open SignInActivity.
                intent.putExtra("logout", "cheangphone");
                startActivity(intent);
                MyToast.show(UIUtils.getContext(), "登录信息已失效，请重新登录", true);
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        long secondTime = System.currentTimeMillis();
        // Key code 4 is KeyEvent.KEYCODE_BACK. A second press within 2000 ms finishes; e.g.
        // presses at 0 and 1500 ms exit, but a press at 2500 ms shows the toast again and restarts
        // the window. Since firstTime starts at 0, the first press always shows the toast.
        if (keyCode == 4) {
            if (secondTime - firstTime < 2000) {
                finish();
            } else {
                firstTime = System.currentTimeMillis();
                MyToast.show(this, "再按一次退出乐钱宝");
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);

    }
}
