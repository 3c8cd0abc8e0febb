/*
 * Fills a coupon list whose rows use the red_not_used_item layout; each CouponVOEntity is shown by
 * a RedNotUsedViewHolder whose views are looked up by the binding class above. getViewHolder hands
 * back a new holder for every request, and the holder's setData writes the coupon's amount, type,
 * days left, name, minimum investment amount and term, category and validity range into the bound
 * views.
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

public class RedNotUsedAdapter extends MyBaseAdapter<RedPackageBean.DataEntity.CouponVOEntity> {


    public RedNotUsedAdapter(@NonNull Fragment mFragment) {
        super(mFragment);
    }

    @Override
    protected MyBaseViewHolder getViewHolder(Context context, ViewGroup mParent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new RedNotUsedViewHolder(context, mParent);
    }

    class RedNotUsedViewHolder extends MyBaseViewHolder<RedPackageBean.DataEntity.CouponVOEntity> {

        @BindView(R.id.tv_left_money)
        AutofitTextView tvLeftMoney;
        @BindView(R.id.tv_left_type)
        TextView tvLeftType;
        @BindView(R.id.tv_left_time)
        TextView tvLeftTime;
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
            // This layout must carry every id in the @BindView fields below, including
            // tv_left_time, which the other two coupon adapters do not bind.
            return R.layout.red_not_used_item;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(int position, RedPackageBean.DataEntity.CouponVOEntity data) {
            //优惠券
            tvLeftMoney.setText(CommonUtils.formatNumber(data.couponMoney));
            // Appending an empty string picks the String overload of setText. A numeric couponType
            // then shows as digits instead of being taken as a resource id, and a null field shows
            // as the text null.
            tvLeftType.setText(data.couponType+"");
            // Builds a days-left line: effectiveDay 3 gives 3天后过期, i.e. expires after 3 days.
            tvLeftTime.setText(data.effectiveDay+"天后过期");
            //说明
            tvRightName.setText(data.couponName+"");
            // Minimum investment in yuan: productInvestMinMoney 1000 reads • 投资金额：≥1000元.
            tvRightMoney.setText("• 投资金额：≥"+data.productInvestMinMoney+"元");
            tvRightDay.setText("• 产品期限：≥"+data.productInvestMinDays+"天");
            tvRightType.setText("• 适用标的：≥"+data.specialCategoryIdDesc);
            // Both ends of the validity period go through CommonUtils.formatTime with the same
            // year-month-day pattern and are joined by 至 (to).
            tvRightTime.setText("有效期："+CommonUtils.formatTime(data.lifeStartTime,"yyyy-MM-dd")+" 至 "+CommonUtils.formatTime(data.lifeEndTime,"yyyy-MM-dd"));

        }
    }

}
