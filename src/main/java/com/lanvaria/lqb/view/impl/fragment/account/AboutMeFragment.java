/*
 * Shows the app's about screen with the installed version, an update check and links. initView
 * starts in the no-update state, with the version row not clickable, and asks CheckupNewVersion
 * for update data. If onUpdate runs, it stores that data, switches to the update layout and lets
 * the row be tapped. clickView handles taps on five rows. Three open web pages by key, one opens
 * the market page for this package, and the version row downloads the stored update.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.UpdateBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.utils.PackageUtils;
import com.lanvaria.lqb.utils.appupdate.CheckupNewVersion;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;

/**
 * 关于我们
 */

public class AboutMeFragment extends BaseFragment {

    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    @BindView(R.id.ll_have_new)
    LinearLayout llHaveNew;
    @BindView(R.id.tv_no_new)
    TextView tvNoNew;
    @BindView(R.id.ll_version_new)
    LinearLayout llVersionNew;

    /**
     * Stays null until onUpdate runs. It is read only when the version row is tapped, to start the
     * download.
     */
    private UpdateBean.DataEntity updateDataEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.account_about_me_fragment;
    }

    @Override
    protected void initView() {

        tvNoNew.setVisibility(View.VISIBLE);
        llHaveNew.setVisibility(View.GONE);
        // Keeps the version row from reaching the download case while updateDataEntity is still
        // null.
        llVersionNew.setClickable(false);

        tvVersionNum.setText("v " + Config.VERSION_NAME);

        // onUpdate is the only callback handled here. If it never runs, the screen stays in the
        // no-update state set above.
        CheckupNewVersion.checkVersion(getActivity(), new CheckupNewVersion.UpdateAppListener() {
            @Override
            public void onUpdate(UpdateBean.DataEntity dataEntity) {
                updateDataEntity = dataEntity;
                tvNoNew.setVisibility(View.GONE);
                llHaveNew.setVisibility(View.VISIBLE);

                // Set only after updateDataEntity is assigned, so a tap always has update data to
                // pass on.
                llVersionNew.setClickable(true);

                tvNewNum.setText(dataEntity.versionName);
            }
        });
    }



    @OnClick({R.id.ll_about_lqb, R.id.ll_media_speak, R.id.ll_version_desc, R.id.ll_version_new, R.id.ll_incite})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_about_lqb:
                AllH5WebActivity.openActivity(getActivity(), "aboutLqb");
                break;
            case R.id.ll_incite:
                // Uses this app's own package name, so the market opens this app's page.
                CommonUtils.goToMarket(getContext(), PackageUtils.getPackageName(getActivity()));
                break;
            case R.id.ll_media_speak:
                AllH5WebActivity.openActivity(getActivity(), "meidiaReports");
                break;
            case R.id.ll_version_desc:
                AllH5WebActivity.openActivity(getActivity(), "versionIntroduction");
                break;
            case R.id.ll_version_new:
                // Works on the data saved by onUpdate, since the row is clickable only after that.
                CheckupNewVersion.downloadApp(updateDataEntity, getActivity(), null);
                break;
        }
    }
}
