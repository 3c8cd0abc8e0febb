/*
 * Lists bank cards with their transfer limits through MyBaseAdapter, creating one
 * MoneyBoundsHolder per row. Each row loads the bank icon with Glide and writes the bank name and
 * the single-transaction, daily and monthly limits into the bound text views. Construction needs a
 * Fragment.
 */
package com.lanvaria.lqb.view.adapter.account;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.CardListBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;

public class MoneyBindsAdapter extends MyBaseAdapter<CardListBean.DataEntity.QuotaListEntity> {
    public MoneyBindsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same money_bounds_item layout.
        return new MoneyBoundsHolder(context, parent);
    }

    class MoneyBoundsHolder extends MyBaseViewHolder<CardListBean.DataEntity.QuotaListEntity> {
        @BindView(R.id.iv_bank_logo_item)
        ImageView ivBankLogoItem;
        @BindView(R.id.tv_bank_name_item)
        TextView tvBankNameItem;
        @BindView(R.id.tv_single_item)
        TextView tvSingleItem;
        @BindView(R.id.tv_day_item)
        TextView tvDayItem;
        @BindView(R.id.tv_month_item)
        TextView tvMonthItem;

        public MoneyBoundsHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.money_bounds_item;
        }

        @Override
        public void setData(int position, CardListBean.DataEntity.QuotaListEntity data) {
            // The icon URL goes through CommonUtils.formatUrl before loading. Decoding it as a
            // bitmap disables animated formats, and bank_perch appears if the load fails.
            Glide.with(MoneyBindsAdapter.this.context).
                    load(CommonUtils.formatUrl(data.iconImageUrl)).
                    asBitmap().
                    error(R.drawable.bank_perch).
                    into(ivBankLogoItem);
            tvBankNameItem.setText(data.bankName);
            // The limit values are shown exactly as received, with no formatting or units added
            // here.
            tvDayItem.setText(data.singleDayValue);
            tvMonthItem.setText(data.singleMonthValue);
            tvSingleItem.setText(data.singleValue);
        }
    }
}
