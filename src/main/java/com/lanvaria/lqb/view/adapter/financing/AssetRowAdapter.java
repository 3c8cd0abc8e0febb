package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.adapter.MoneyRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;

/**
 * Product rows for the full-scale and repayment lists, drawn like the home page's product rows.
 * The beans of the two lists are distinct types with the same fields, so subclasses only pass
 * those fields on; row clicks are handled by the fragments.
 */
public abstract class AssetRowAdapter<T> extends MyBaseAdapter<T> {

    public AssetRowAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AssetRowHolder(context, parent);
    }

    /**
     * Calls showAsset with the item's rate, raise rate, term and minimum investment.
     */
    protected abstract void show(AssetRowHolder holder, T data);

    class AssetRowHolder extends MyBaseViewHolder<T> {

        AssetRowHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.view_home_item_body;
        }

        @Override
        public void setData(int position, T data) {
            show(this, data);
        }

        void showAsset(double annualizedReturn, double raiseRates, int collectDays, double investMinMoney) {
            MoneyRecyclerViewAdapter.showAsset(itemView, annualizedReturn, raiseRates, collectDays, investMinMoney);
        }
    }
}
