/*
 * Lists the tender history entries of InvestPeopleBean, one invest_people_num_item row each.
 * getViewHolder supplies the row holder, and the holder's setData fills three TextViews from an
 * entry. These are the mobile passed through CommonUtils.hidePhone, the tender amount formatted
 * with a yuan suffix, and the creation time as a full date and time.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.InvestPeopleBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;

public class InvestPeopleNumAdapter extends MyBaseAdapter<InvestPeopleBean.DataEntity.TenderHistoryEntity> {
    /**
     * Unlike AssetHistoryAdapter, this adapter takes a Fragment, which it hands to MyBaseAdapter's
     * Fragment constructor.
     */
    public InvestPeopleNumAdapter(@NonNull Fragment context) {
        super(context);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new InvestPeopleNumViewHolder(context, parent);
    }

    class InvestPeopleNumViewHolder extends MyBaseViewHolder<InvestPeopleBean.DataEntity.TenderHistoryEntity>{
        @BindView(R.id.tv_invest_phone)
        TextView tvInvestPhone;
        @BindView(R.id.tv_invest_time)
        TextView tvInvestTime;
        @BindView(R.id.tv_invest_money)
        TextView tvInvestMoney;

        public InvestPeopleNumViewHolder(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.invest_people_num_item;
        }

        @Override
        public void setData(int position, InvestPeopleBean.DataEntity.TenderHistoryEntity data) {
            // The raw mobile is never set on the view; only the value hidePhone returns for the
            // indices 3 and 8 is shown.
            tvInvestPhone.setText(CommonUtils.hidePhone(data.mobile, 3, 8));
            // The 元 unit is appended after formatting, so formatNumber receives only the number.
            tvInvestMoney.setText(CommonUtils.formatNumber(data.tenderMoney) + "元");
            // Unlike the asset list, the time here includes hours, minutes and seconds.
            tvInvestTime.setText(CommonUtils.formatTime(data.createTime, "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
