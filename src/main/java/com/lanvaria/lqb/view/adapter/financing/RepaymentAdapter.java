/*
 * Binds repaid product beans into the same home-style row as the full-scale list, passing on the
 * rate, raise rate, term and minimum investment through the holder.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.support.v4.app.Fragment;

import com.lanvaria.lqb.modle.bean.financing.RepaymentBean;

/**
 * Products already repaid.
 */
public class RepaymentAdapter extends AssetRowAdapter<RepaymentBean.DataEntity.AssetListEntity> {

    public RepaymentAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void show(AssetRowHolder holder, RepaymentBean.DataEntity.AssetListEntity data) {
        holder.showAsset(data.annualizedReturn, data.raiseRates, data.collectDays, data.investMinMoney);
    }
}
