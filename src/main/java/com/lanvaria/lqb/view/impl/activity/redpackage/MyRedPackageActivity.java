/*
 * Shows the user's red packets in three swipeable tabs and puts a count from the server on each
 * tab title. initView creates the presenter and asks for the counts first, then builds the three
 * fragments, styles the indicator and joins it to the ViewPager through MyRedPackageAdapter. When
 * a success reply carries the code held in CODE_MY_RED_PACKAGE_NUM, setTitleData rebuilds the
 * titles and hands them to that adapter. The back button closes the screen, and the right-hand
 * title text opens a web page that explains the coupons.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedNumberBean;
import com.lanvaria.lqb.presenter.activity.redpackage.MyRedPackagePresenter;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.view.adapter.redpackage.MyRedPackageAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.fragment.redpackage.RedNotUsedFragment;
import com.lanvaria.lqb.view.impl.fragment.redpackage.RedTimeOutFragment;
import com.lanvaria.lqb.view.impl.fragment.redpackage.RedUsedFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyRedPackageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyRedPackagePresenter packagePresenter;
    /**
     * Request code sent with the count request; onRequestDataSuccess ignores replies that carry
     * any other code.
     */
    private final int CODE_MY_RED_PACKAGE_NUM = 0xff;

    /**
     * Pages in tab order (not used, used, expired); index i here must match title i in list and in
     * setTitleData's output.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Starting titles with no counts; setTitleData later replaces them with a list in the same
     * order.
     */
    private ArrayList<String> list = new ArrayList<String>(Arrays.asList("未使用", "已使用", "已过期"));

    private IndicatorViewPager indicatorViewPager;
    private MyRedPackageAdapter myRedPackageAdapter;

    @Override
    public int getView() {
        return R.layout.activity_my_redpackage;
    }

    @Override
    protected void initView() {
        packagePresenter = new MyRedPackagePresenter(this);
        // setTitleData uses myRedPackageAdapter, which is assigned only at the end of this method,
        // so the count reply must arrive after initView has returned.
        getRedPackageNum();

        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("我的红包");
        tvRight.setText("红包说明");
        // A limit of 2 keeps both other pages alive beside the current one, so all three fragments
        // stay created while the user swipes.
        viewpager.setOffscreenPageLimit(2);
        fragments.add(new RedNotUsedFragment());
        fragments.add(new RedUsedFragment());
        fragments.add(new RedTimeOutFragment());

        // Tab text moves between the first colour and the second as pages change; the bar under
        // the selected tab uses the first colour, and its height of 1dp is converted to pixels.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FF6825"), Color.parseColor("#505452")));
        indicator.setScrollBar(new TextWidthColorBar(this, indicator, Color.parseColor("#FF6825"), (int) Dp2PxUtils.dp2px(1.0F)));

        indicatorViewPager = new IndicatorViewPager(indicator, viewpager);
        // The adapter gets the fragments and the starting titles here; later title changes go
        // through setTitleData.
        myRedPackageAdapter = new MyRedPackageAdapter(getSupportFragmentManager(), this, fragments, list);
        indicatorViewPager.setAdapter(myRedPackageAdapter);
    }

    public void getRedPackageNum() {
        // The reply comes back through onRequestDataSuccess tagged with CODE_MY_RED_PACKAGE_NUM.
        packagePresenter.getRedPackageNum("https://api.example/user/usercoupon/getNum", CODE_MY_RED_PACKAGE_NUM);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        if (CODE_MY_RED_PACKAGE_NUM == requestCode) {
            RedNumberBean redNumberBean = (RedNumberBean) data;
            // A missing body or data section leaves the titles as they are.
            if (redNumberBean != null && redNumberBean.data != null) {
                RedNumberBean.DataEntity numberBeanData = redNumberBean.data;
                setTitleData(numberBeanData.notUse, numberBeanData.inUse, numberBeanData.expire);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) {

    }

    /**
     * 有数据有数字，无数据无数字
     * @param notUse 未使用数量
     * @param inUse 已使用数量
     * @param expire 已过期数量
     */
    private void setTitleData(int notUse, int inUse, int expire) {
        // Builds one title per tab in fragment order and adds the count in parentheses only when
        // it is above zero. For notUse 3, inUse 0 and expire 1, the first and third titles get (3)
        // and (1), and the second keeps its bare label.
        List<String> titleData = new ArrayList<>();
        if (notUse > 0) {
            titleData.add("未使用" + "(" + notUse + ")");
        } else {
            titleData.add("未使用");
        }

        if (inUse > 0) {
            titleData.add("已使用" + "(" + inUse + ")");
        } else {
            titleData.add("已使用");
        }

        if (expire > 0) {
            titleData.add("已过期" + "(" + expire + ")");
        } else {
            titleData.add("已过期");
        }

        myRedPackageAdapter.setTitleData(titleData);
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void clickView(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_right://红包说明
                // Opens the shared web screen with the page key couponExplain.
                AllH5WebActivity.openActivity(this, "couponExplain");
                break;
        }
    }
}
