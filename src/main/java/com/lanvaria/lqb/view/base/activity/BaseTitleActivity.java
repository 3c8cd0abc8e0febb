/*
 * Base activity with a shared title bar and one fragment container, whose content comes from a
 * fragment chosen by the subclass. initView takes the fragment manager, sets up the title bar
 * (divider, back button, title text, optional right-side view) and then shows the fragment class
 * from getFragmentClass. addFragment switches the visible fragment by hiding the current one and
 * showing or creating the requested one, and it can be called again later to switch screens.
 * Subclasses shape the bar through overridable hooks.
 */
package com.lanvaria.lqb.view.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;

public abstract class BaseTitleActivity extends BaseActivity {
    /**
     * Sentinel layout id meaning no title-right view is wanted.
     */
    protected static final int NO_VIEW = -1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ib_back)
    LinearLayout ibBack;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.title_container)
    RelativeLayout vsTitleContainer;
    @BindView(R.id.vs_title_right_container)
    ViewStub vsTitleRightContainer;
    @BindView(R.id.v_line)
    View mVLine;

    protected Fragment currentFragment;
    private FragmentManager fm;
    protected View titleRightView;


    @Override
    public int getView() {
        // The shared layout holding the title bar and the fragment container that subclasses fill.
        return R.layout.activity_base;
    }
    @Override
    protected void initView() {
        // The manager must be set before addFragment, which uses it to start the transaction.
        this.fm = getSupportFragmentManager();
        initTitleView();
        addFragment(getFragmentClass());
    }
    /**
     * 设置标题样式
     */
    protected void initTitleView() {
        mVLine.setVisibility(setLineGone() ? View.GONE : View.VISIBLE);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View backView) {
                // Back taps go through goBack so subclasses can override what happens instead of
                // finishing.
                goBack();
            }
        });
        setTitle(tvTitle);
        setRight(tvRight);
        titleRightView = addTitleRightView(getTitleRightViewResLayout());
    }

    protected boolean setLineGone() {
        return false;
    }

    public void setRight(TextView tvRight) {

    }

    /**
     * 返回一个布局作为标题右侧view, 默认 {@link #NO_VIEW} 无右侧 View
     * <p>
     * 在第一次加载 {@link Fragment} 之前调用
     */
    protected int getTitleRightViewResLayout() {
        return NO_VIEW;
    }

    protected abstract void setTitle(TextView tvTitle);

    /**
     * 重写后可以处理返回键
     */
    protected void goBack() {
        this.finish();
    }

    /**
     * 给标题右侧 view 设置信息或事件监听
     */
    protected void initTitleRightView(View titleRightView) {

    }


    private View addTitleRightView(int resView) {
        View rightView = null;
        // The stub is inflated at most once here, since initTitleView runs once from initView; a
        // ViewStub cannot be inflated a second time.
        if (resView != NO_VIEW) {
            vsTitleRightContainer.setLayoutResource(resView);
            rightView = vsTitleRightContainer.inflate();
            initTitleRightView(rightView);
        }
        return rightView;
    }

    protected abstract Class<? extends Fragment> getFragmentClass();


    public void addFragment(Class<? extends Fragment> clazz) {
        FragmentTransaction ft = fm.beginTransaction();
        // Fragments are tagged with their class simple name when added, so this lookup finds one
        // added earlier for the same class.
        Fragment fragment = fm.findFragmentByTag(clazz.getSimpleName());
        if (currentFragment != null) {
            // Asking for the fragment already shown commits nothing and only calls the reselected
            // hook.
            if (fragment == currentFragment) {
                reselected(fragment);
                return;
            }
            // The previous fragment is hidden rather than removed, so it keeps its state and can
            // be shown again.
            ft.hide(currentFragment);
        }

        if (fragment != null) {
            ft.show(fragment);
        } else {
            try {
                // newInstance needs a public no-argument constructor; if it throws, the trace is
                // printed, fragment stays null and currentFragment becomes null after the commit.
                fragment = clazz.newInstance();
                ft.add(R.id.fl_container, fragment, clazz.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // commit is applied later by the fragment manager, not at once.
        ft.commit();

        currentFragment = fragment;

    }

    /**
     * 当前传入的 {@link Fragment} 已存在
     */
    protected void reselected(Fragment currentFragment) {

    }


}
