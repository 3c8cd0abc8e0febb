/*
 * Binds account flow records into TextRowHolder rows of a footer-paged list; the base class
 * handles the footer and paging, and this class supplies the holder and fills its four text
 * fields.
 */
package com.lanvaria.lqb.view.adapter.personalCorrelation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.BaseFooterRecyclerAdapter;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Account flow records: business type and amount over the time and status. A row click hands the
 * record to the item click listener.
 */
public class FundDetailsAdapter extends BaseFooterRecyclerAdapter<FundDetailsBean.DataBean.ListBean> {

    public FundDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The same holder type is used for every record, whatever type is passed.
        return new TextRowHolder(mContext);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FundDetailsBean.DataBean.ListBean item, int position) {
        TextRowHolder row = (TextRowHolder) holder;
        row.title.setText(item.businessTypeDesc);
        row.value.setText(CommonUtils.formatNumber(item.money) + "元");
        // The time keeps its seconds here, unlike the message lists, which stop at minutes.
        row.note.setText(CommonUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss"));
        // tenderStatus is shown as received, in the row's extra slot.
        row.extra.setText(item.tenderStatus);
    }
}
