/*
 * Shows the user's asset summary. initView colours three amount lines and asks the presenter for
 * the account info. The reply comes back through onRequestSuccess, which fills six text lines and,
 * when there is anything to share, the ring. The view fields are set by
 * MyAssetsFragment_ViewBinding and set back to null on unbind, which is what the null check on the
 * reply path tests.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.MyAssetsBean;
import com.lanvaria.lqb.presenter.fragment.MyAssetsFragmentPresenter;
import com.lanvaria.lqb.utils.ArithUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.RoundProportionView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My assets: the total and its parts, with a ring of the balance, held and frozen shares. Each of
 * those three lines is drawn in its ring colour.
 */
public class MyAssetsFragment extends BaseFragment implements BaseNet {
    /**
     * Request code passed to infoVO; onRequestSuccess never compares it, so any success reply is
     * treated as the asset info.
     */
    private static final int CODE_INFO = 21;
    /**
     * ARGB colours; each constant colours both a text line and its ring segment, so a line and its
     * segment always match.
     */
    private static final int COLOR_BALANCE = 0xFFFF6825;
    private static final int COLOR_HOLD = 0xFFF29A30;
    private static final int COLOR_FROZEN = 0xFFA1AFB4;
    @BindView(R.id.tv_assets_total)
    TextView mTvAssetsTotal;
    @BindView(R.id.tv_assets_balance)
    TextView mTvAssetsBalance;
    @BindView(R.id.tv_assets_hold)
    TextView mTvAssetsHold;
    @BindView(R.id.tv_assets_tomorrow)
    TextView mTvAssetsTomorrow;
    @BindView(R.id.tv_assets_accumulate)
    TextView mTvAssetsAccumulate;
    @BindView(R.id.tv_assets_frozen)
    TextView mTvAssetsFrozen;
    @BindView(R.id.rpv_assets)
    RoundProportionView mRpvAssets;

    @Override
    protected int getLayoutId() {
        return R.layout.my_assets_fragment;
    }

    @Override
    protected void initView() {
        mTvAssetsBalance.setTextColor(COLOR_BALANCE);
        mTvAssetsHold.setTextColor(COLOR_HOLD);
        mTvAssetsFrozen.setTextColor(COLOR_FROZEN);
        // The presenter is not kept in a field; its reply arrives later through onRequestSuccess
        // or onRequestFaild with CODE_INFO.
        new MyAssetsFragmentPresenter(this).infoVO(CODE_INFO);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A reply after the views are unbound is dropped.
        if (getActivity() == null || mTvAssetsTotal == null) {
            return;
        }
        // The cast is unchecked, so data must be a MyAssetsBean whenever this callback runs.
        MyAssetsBean bean = (MyAssetsBean) data;
        // Any code other than "200", or a reply without data or userMoney, toasts the server's
        // message and leaves the earlier text and ring as they were.
        if (!"200".equals(bean.code) || bean.data == null || bean.data.userMoney == null) {
            MyToast.show(UIUtils.getContext(), bean.message, true);
            return;
        }
        MyAssetsBean.DataBean.UserMoneyBean money = bean.data.userMoney;
        mTvAssetsTotal.setText("资产总额：" + CommonUtils.formatNumber(money.totalMoney) + "元");
        mTvAssetsBalance.setText("可用余额：" + CommonUtils.formatNumber(money.balanceMoney) + "元");
        mTvAssetsHold.setText("持有资产：" + CommonUtils.formatNumber(money.holdlMoney) + "元");
        mTvAssetsTomorrow.setText("待收收益：" + CommonUtils.formatNumber(money.tomorrowMoney) + "元");
        mTvAssetsAccumulate.setText("累计收益：" + CommonUtils.formatNumber(money.accumulateMoney) + "元");
        mTvAssetsFrozen.setText("冻结金额：" + CommonUtils.formatNumber(money.frozenMoney) + "元");
        // The ring divides by the sum of its parts, so with nothing to share it keeps its empty
        // circle.
        double sum = ArithUtils.add(ArithUtils.add(money.balanceMoney, money.holdlMoney), money.frozenMoney);
        if (ArithUtils.compareTo(sum, 0) == 1) {
            // Both lists keep the order balance, hold, frozen, so colour and amount pair by index.
            // For example, 100, 300 and 100 sum to 500, giving parts of one fifth, three fifths
            // and one fifth.
            mRpvAssets.setDatas(new ArrayList<>(Arrays.asList(COLOR_BALANCE, COLOR_HOLD, COLOR_FROZEN)),
                    new ArrayList<>(Arrays.asList(money.balanceMoney, money.holdlMoney, money.frozenMoney)));
        }
    }

    /**
     * The presenter already shows the network error.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
    }
}
