/*
 * Fills a coupon list whose rows use the red_used_item layout; the code matches RedTimeOutAdapter
 * except for that layout id. getViewHolder returns this file's RedNotUsedViewHolder. Its setData
 * copies a CouponVOEntity's amount, type, name, minimum investment amount and term, category and
 * validity range into the bound views, without a days-left line.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPackageBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.MyBaseAdapter;

import me.grantland.widget.AutofitTextView;

public class RedUsedAdapter extends MyBaseAdapter<RedPackageBean.DataEntity.CouponVOEntity> {


    public RedUsedAdapter(@NonNull Fragment mFragment) {
        super(mFragment);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup mParent, int viewType) {
        // viewType is unused, so all rows share one holder type and layout.
        return new RedNotUsedViewHolder(context, mParent);
    }

    class RedNotUsedViewHolder extends MyBaseViewHolder<RedPackageBean.DataEntity.CouponVOEntity> {

        @BindView(R.id.tv_left_money)
        AutofitTextView tvLeftMoney;
        @BindView(R.id.tv_left_type)
        TextView tvLeftType;
        @BindView(R.id.tv_right_name)
        AutofitTextView tvRightName;
        @BindView(R.id.tv_right_money)
        TextView tvRightMoney;
        @BindView(R.id.tv_right_day)
        TextView tvRightDay;
        @BindView(R.id.tv_right_type)
        TextView tvRightType;
        @BindView(R.id.tv_right_time)
        TextView tvRightTime;

        public RedNotUsedViewHolder(Context context, ViewGroup mParent) {
            super(context, mParent);
        }

        @Override
        public int getItemLayoutId() {
            // If this layout changes, it must keep all seven bound ids, or the view lookups for
            // this holder throw.
            return R.layout.red_used_item;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(int position, RedPackageBean.DataEntity.CouponVOEntity data) {
            //优惠券
            tvLeftMoney.setText(CommonUtils.formatNumber(data.couponMoney));
            // Concatenating with "" picks the String setText overload, so a numeric couponType
            // shows as digits instead of being read as a resource id; null becomes the text null.
            tvLeftType.setText(data.couponType+"");

            //说明
            tvRightName.setText(data.couponName+"");
            tvRightMoney.setText("• 投资金额：≥"+data.productInvestMinMoney+"元");
            tvRightDay.setText("• 产品期限：≥"+data.productInvestMinDays+"天");
            // specialCategoryIdDesc is appended as is, so a null value shows as null after the ≥
            // sign.
            tvRightType.setText("• 适用标的：≥"+data.specialCategoryIdDesc);
            // Both validity bounds use the yyyy-MM-dd pattern via CommonUtils.formatTime and are
            // joined by 至 (to).
            tvRightTime.setText("有效期："+CommonUtils.formatTime(data.lifeStartTime,"yyyy-MM-dd")+" 至 "+CommonUtils.formatTime(data.lifeEndTime,"yyyy-MM-dd"));

        }
    }

}
