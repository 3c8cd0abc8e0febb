/*
 * Builds the header row once in the constructor, from the type and total passed in, then binds
 * each profit record into a TextRowHolder below it. The header text stays fixed for the life of
 * the adapter, so a new total needs a new adapter.
 */
package com.lanvaria.lqb.view.adapter.personalCorrelation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvaria.lqb.modle.bean.personalCorrelation.FutrueProfitBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.BaseFooterHeaderRecyclerAdapter;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Profit records under a header with the total: type 2 is pending profit, 3 accumulated profit.
 * Each row shows the product and its profit over the invested amount and the collect end date.
 */
public class ProfitAdapter extends BaseFooterHeaderRecyclerAdapter<FutrueProfitBean.DataBean.ListBean> {

    public ProfitAdapter(Context context, int type, double money) {
        super(context);
        TextRowHolder header = new TextRowHolder(context);
        // Any type other than 2 gets the accumulated-profit label.
        header.title.setText(type == 2 ? "待收收益(元)" : "累计收益(元)");
        header.note.setText(CommonUtils.formatNumber(money));
        // The one-argument setTextSize uses sp, so the total shows at 24sp.
        header.note.setTextSize(24);
        header.note.setTextColor(Color.parseColor("#FF6825"));
        // Only the header holder's itemView is handed to the base class; the holder object itself
        // is not kept.
        setHeaderView(header.itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new TextRowHolder(mContext);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FutrueProfitBean.DataBean.ListBean item, int position) {
        TextRowHolder row = (TextRowHolder) holder;
        row.title.setText(item.name);
        // A plus sign is always put before the formatted profit.
        row.value.setText("+" + CommonUtils.formatNumber(item.profit));
        row.note.setText("投资" + CommonUtils.formatNumber(item.totalMoney) + "元");
        row.extra.setText(CommonUtils.formatTime(item.collectEndTime, "yyyy-MM-dd"));
    }
}
