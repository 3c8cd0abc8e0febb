/*
 * Shows the investment history of one product. It reads "assetId" from the host activity's intent
 * and requests the tender history through InvestPeoplePresenter. The reply fills the adapter or
 * switches MultiStateView to its empty or network state. The retry button shows the loading state
 * and sends the same request again. There is no paging: each reply replaces the whole list.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.InvestPeopleBean;
import com.lanvaria.lqb.presenter.fragment.financing.InvestPeoplePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.InvestPeopleNumAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资人数的界面
 */
public class InvestPeopleNumFragment extends BaseFragment implements BaseNet {

    @BindView(R.id.lv_invest_num)
    ListView lvInvestNum;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private InvestPeoplePresenter presenter;  //请求的控制器
    /**
     * Tags the history request so both callbacks handle only its reply.
     */
    private final int CODE_INVEST_PEOPLE = 0xFF23;
    private InvestPeopleNumAdapter adapter;
    private String assetId;

    @Override
    protected int getLayoutId() {
        return R.layout.invest_people_num_fragment;
    }

    @Override
    protected void initView() {

        presenter = new InvestPeoplePresenter(this);
        adapter = new InvestPeopleNumAdapter(this);
        lvInvestNum.setAdapter(adapter);

        //获取传递过来的数据
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Reads the key that FullscaleFragment puts when starting ShopDetailsActivity. If the
            // extra is absent, this is null.
            assetId = intent.getStringExtra("assetId");
        }

        //进行数据的请求
        if (!CommonUtils.isEmpty(assetId)) {
            // The request is sent from initView, so the views and adapter must be bound and set
            // before this line.
            Map<String, String> params = new HashMap<>();
            params.put("assetId", assetId);
            presenter.getInvestPeopleData("https://user.lending.example/user/assetProduct/getTenderHistory", CODE_INVEST_PEOPLE, params);
        }

    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {

        if (getActivity() == null) {
            return;
        }
        if (CODE_INVEST_PEOPLE == requestCode) {
            InvestPeopleBean investPeopleBean = (InvestPeopleBean) data;
            String code = investPeopleBean.code;
            // Only "200" counts as success. A null data object or null history list shows the
            // empty view.
            if ("200".equals(code)) {
                //获取成功
                if (investPeopleBean.data != null && investPeopleBean.data.tenderHistory != null) {
                    List<InvestPeopleBean.DataEntity.TenderHistoryEntity> tenderHistory = investPeopleBean.data.tenderHistory;
                    // An empty list shows the empty view and leaves the adapter's earlier rows in
                    // place.
                    if (tenderHistory.size()>0){
                        adapter.setDatas(tenderHistory);
                        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                    }else {
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                }else {
                    //没有数据
                    multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                }

            } else {
                //获取失败
                MyToast.show(UIUtils.getContext(), investPeopleBean.message, true);
                // An error code shows the network view, the same as a transport failure.
                if (multistateview != null) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
            }
        }
    }

    /**
     * Failures with any other request code are ignored.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        if (CODE_INVEST_PEOPLE == requestCode) {
            if (multistateview != null) {
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
            }
        }
    }


    @OnClick({R.id.tv_reset_loading})
    public void clickView() {
        //重新加载数据
        if (!CommonUtils.isEmpty(assetId)){
            // Switches to loading before the request so the retry button stops showing. If assetId
            // is empty, the tap does nothing.
            multistateview.setViewState(MultiStateView.ViewState.LOADING);
            Map<String, String> params = new HashMap<>();
            params.put("assetId", assetId);
            presenter.getInvestPeopleData("https://user.lending.example/user/assetProduct/getTenderHistory", CODE_INVEST_PEOPLE, params);
        }
    }
}
