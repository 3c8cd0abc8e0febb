/*
 * Shows one refund_year_item card per YearInfoBean.DataEntity, holding a year label, the
 * already-collected and expected amounts for that year, and a grid of the twelve months. setData
 * picks the year, fills in the amounts, builds twelve year-month strings and hands them, together
 * with the year's month statistics, to a new YearItemAdapter. Tapping a month posts a MessageEvent
 * with code 1002 and tag "MonthClick" on the default EventBus. This lets listeners receive the
 * chosen month without holding a reference to the holder.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.financing.YearInfoBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.DateUtils;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;
import com.lanvaria.lqb.view.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YearAdapter extends MyBaseAdapter<YearInfoBean.DataEntity> {

    /**
     * The list is given to MyBaseAdapter up front, together with the Fragment.
     */
    public YearAdapter(Fragment context, List<YearInfoBean.DataEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new YearViewHolder(context, parent);
    }

    class YearViewHolder extends MyBaseViewHolder<YearInfoBean.DataEntity> {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.gv_year_item)
        MyGridView gvYearItem;
        @BindView(R.id.tv_dai_money)
        TextView tvDaiMoney;
        @BindView(R.id.tv_yi_money)
        TextView tvYiMoney;

        public YearViewHolder(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.refund_year_item;
        }

        @Override
        public void setData(int position, YearInfoBean.DataEntity data) {
            // The year of the device clock is the default label, and it is replaced only when
            // data.currentTime falls in a different year.
            String time = CommonUtils.formatTime(System.currentTimeMillis(), "yyyy");

            YearInfoBean.DataEntity.YearStatisticEntity yearStatistic = null;
            // With no data or no yearStatistic, the current year is kept, the amount views are
            // cleared and the grid gets null months.
            if (data != null && data.yearStatistic != null) {
                // judgeTime compares the two times at year level, so a data time in the current
                // year keeps the default string.
                boolean equalsTime = DateUtils.judgeTime(System.currentTimeMillis(), data.currentTime, DateUtils.DateType.TYPE_YEAR);
                if (!equalsTime) {
                    time = CommonUtils.formatTime(data.currentTime, "yyyy");
                }
                yearStatistic = data.yearStatistic;
                tvYiMoney.setText(CommonUtils.formatNumber(yearStatistic.alreadyMoneyOfYear));
                tvDaiMoney.setText(CommonUtils.formatNumber(yearStatistic.expectMoneyOfYear));
            } else {
                tvYiMoney.setText("");
                tvDaiMoney.setText("");
            }
            tvYear.setText(time);

            // The listener is set again on every bind and reads its item from the grid's current
            // adapter. A recycled holder therefore posts months of the data it shows now.
            gvYearItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast requires the grid adapter's items to be the month strings built
                    // below.
                    String item = (String) parent.getItemAtPosition(position);
                    EventBus.getDefault().post(new MessageEvent(1002,
                            "MonthClick", item));
                }
            });
            List<String> dataList = new ArrayList<>();

            // Months are zero-padded to two digits, so i = 3 gives time + "-03" and i = 11 gives
            // time + "-11", and each entry reads as yyyy-MM.
            for (int i = 1; i <= 12; i++) {
                if (i >= 10) {
                    dataList.add(time + "-" + i);
                } else {
                    dataList.add(time + "-0" + i);
                }
            }
            // A new grid adapter is made on every bind, and months is passed only when
            // yearStatistic was set, otherwise null.
            YearItemAdapter yearItemAdapter = new YearItemAdapter(YearAdapter.this.context, dataList,
                    yearStatistic!= null ? yearStatistic.months : null);
            gvYearItem.setAdapter(yearItemAdapter);

        }
    }
}
