/*
 * Binds full-scale product beans into the shared home-style product row; the base adapter makes
 * the holder and calls show for each item, and this class only passes on the four fields.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.support.v4.app.Fragment;

import com.lanvaria.lqb.modle.bean.financing.FullScaleBean;

/**
 * Full-scale (completed) products.
 */
public class FullscaleAdapter extends AssetRowAdapter<FullScaleBean.DataEntity.AssetListEntity> {

    public FullscaleAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void show(AssetRowHolder holder, FullScaleBean.DataEntity.AssetListEntity data) {
        holder.showAsset(data.annualizedReturn, data.raiseRates, data.collectDays, data.investMinMoney);
    }
}
