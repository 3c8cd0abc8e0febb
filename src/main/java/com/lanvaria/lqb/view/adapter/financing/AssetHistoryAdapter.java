/*
 * Shows a list of AssetListBean.DataEntity.ListEntity rows, using one asset_history_item layout
 * per row. The adapter only supplies its row holder through getViewHolder. The holder's setData
 * copies a row's name, profit, total money and collect end time into four TextViews, formatting
 * the amounts and the date through CommonUtils.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetListBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;

public class AssetHistoryAdapter extends MyBaseAdapter<AssetListBean.DataEntity.ListEntity> {
    public AssetHistoryAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new AssetListViewHodler(context, parent);
    }

    class AssetListViewHodler extends MyBaseViewHolder<AssetListBean.DataEntity.ListEntity>{
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_wait_money)
        TextView tvWaitMoney;
        @BindView(R.id.tv_invest_money)
        TextView tvInvestMoney;
        @BindView(R.id.tv_return_time)
        TextView tvReturnTime;

        public AssetListViewHodler(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.asset_history_item;
        }

        @Override
        public void setData(int position, AssetListBean.DataEntity.ListEntity data) {
            tvTitle.setText(data.name);
            // tvWaitMoney shows the profit field and tvInvestMoney shows totalMoney, both passed
            // through formatNumber.
            tvWaitMoney.setText(CommonUtils.formatNumber(data.profit));
            tvInvestMoney.setText(CommonUtils.formatNumber(data.totalMoney));
            // The empty-string prefix turns the formatted date into a String argument, and only
            // the day part, in yyyy-MM-dd form, is shown.
            tvReturnTime.setText("" + CommonUtils.formatTime(data.collectEndTime, "yyyy-MM-dd"));
        }
    }
}
