/*
 * Turns a sign-in streak count into a window of seven day cells and shows them through
 * MyBaseAdapter. Counts above 100 are wrapped into the range 1 to 100. setData compares each
 * cell's day with the stored count to style it as reached or not yet reached. setSignDayCount must
 * be called before rows bind, because it both stores the count and supplies the data.
 */
package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.SignDayBean;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;
import com.lanvaria.lqb.view.widget.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MySignDayAdapter extends MyBaseAdapter<SignDayBean> {
    /**
     * The normalized streak, read by SignDayViewHolder.setData to choose each cell's style.
     */
    private int signDayCount = 0;

    public MySignDayAdapter(@NonNull Context context) {
        super(context);
    }

    public MySignDayAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * 设置签到天数
     */
    public void setSignDayCount(int signDayCount) {
        /***
         * 若超过100天，取除以100的余数进行判断
         */
        if (signDayCount <= 0) {
            // A zero or negative count is treated as no days signed.
            signDayCount = 0;
        } else if (signDayCount > 100) {
            // Keeps only the remainder of 100, e.g. 250 becomes 50 and 200 becomes 0. Exactly 100
            // is left unchanged.
            int count = signDayCount / 100;
            signDayCount = signDayCount - (count * 100);
        } else {
            signDayCount = signDayCount;
        }

        this.signDayCount = signDayCount;

        List<SignDayBean> list = new ArrayList<>();

        // Days 99 and 100 show the final window 94 to 100, where day 100 is worth 100 points and
        // the other days 7.
        if (signDayCount == 99 || signDayCount == 100) {
            for (int i = 94; i <= 100; i++) {
                if (i == 100) {
                    list.add(new SignDayBean(i, i));
                } else {
                    list.add(new SignDayBean(i, 7));
                }
            }
        }
        /***
         * 设置显示7个数据
         */
        else {
            /**
             * 未超过一礼拜签到天数
             */
            if (signDayCount <= 7) {
                // In the first week, days 1 to 7 each award points equal to their day number.
                for (
                        int i = 1;
                        i < 8;
                        i++) {
                    list.add(new SignDayBean(i, i));
                }
            }
            /**
             * 签到天数超过一礼拜
             */
            else {
                /**
                 * 当天在第一天
                 */
                if (signDayCount % 7 == 1) {
                    // A count at the start of a week opens the window there, e.g. 8 shows days 8
                    // to 14.
                    for (
                            int i = signDayCount;
                            i < signDayCount + 7;
                            i++) {
                        list.add(new SignDayBean(i, 7));
                    }
                }
                /***
                 * 当天在第七天
                 */
                else if (signDayCount % 7 == 0) {
                    // A count on the last day of a week ends the window there, e.g. 14 shows days
                    // 8 to 14.
                    for (int i = signDayCount - 7 + 1; i < signDayCount + 1; i++) {
                        list.add(new SignDayBean(i, 7));
                    }
                }
                /**
                 * 当天在其他天数
                 */
                else {
                    // Steps back to the week start, e.g. 10 gives 10 - 3 + 1 = 8, so days 8 to 14
                    // show. Every branch yields exactly seven items.
                    int newSignDayCount = signDayCount - (signDayCount % 7) + 1;
                    for (int i = newSignDayCount; i < newSignDayCount + 7; i++) {
                        list.add(new SignDayBean(i, 7));
                    }
                }

            }

        }

        this.setDatas(list);

    }

    /***
     * viewHolder获取
     */
    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SignDayViewHolder(context, parent);
    }

    class SignDayViewHolder extends MyBaseViewHolder<SignDayBean> {
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.tv_integral_num)
        TextView tvIntegralNum;
        @BindView(R.id.ll_item_bg)
        AutoLinearLayout llItemBg;

        public SignDayViewHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.sign_day_item;
        }

        @Override
        public void setData(int position, SignDayBean data) {
            tvDayNum.setText(data.days + "天");
            tvIntegralNum.setText("+" + data.integral);
            // Days past the streak get the orange "not yet" styling. With a count of 10, days 8 to
            // 10 show white and days 11 to 14 show orange.
            if (data.days > signDayCount) {
                tvDayNum.setTextColor(Color.parseColor("#F29A30"));
                llItemBg.setBackgroundResource(R.drawable.sign_kuang1);
                tvIntegralNum.setBackgroundResource(R.drawable.sign_jinbi1);
            } else {
                tvDayNum.setTextColor(Color.parseColor("#FFFFFF"));
                llItemBg.setBackgroundResource(R.drawable.sign_kuang2);
                tvIntegralNum.setBackgroundResource(R.drawable.sign_jinbi2);
            }
        }
    }
}
