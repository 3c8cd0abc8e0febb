/*
 * Shows a list of coupons from a fragment and lets the user pick one or more of them to use,
 * tracking the choice across rebinds. Selected positions are kept in one shared list, and a
 * three-value state (none chosen, one non-stackable chosen, stackable ones chosen) decides how
 * each card looks and what a tap does. The allowSuperpose flag of the tapped coupon picks the next
 * state. Click listeners are attached afresh in every bind, and most taps call
 * notifyDataSetChanged so all cards restyle for the new state. Callers read the chosen positions
 * through getIntegers.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.UseRedPackteBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.DateUtils;
import com.lanvaria.lqb.view.impl.fragment.financing.UseRedPacketFragment;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class UseRedPacketAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in by the caller is stored as is; getItemCount and onBindViewHolder read it
     * directly.
     */
    ArrayList<UseRedPackteBean.DataEntity.AccessableCouponsEntity> mBeanArrayList;
    private UseRedPacketFragment mUseRedPacketFragment;
    /**
     * Positions of the chosen coupons, in tap order; empty while the state is STATE_DEFAULT.
     */
    private ArrayList<Integer> mIntegers = new ArrayList<>();
    /**
     * Current selection mode; it changes only inside the click listeners set in onBindViewHolder.
     */
    private int state = STATE_DEFAULT;
    public static final int STATE_SINGLE = 1;
    public static final int STATE_MULTIPLE = 2;
    public static final int STATE_DEFAULT = 0;

    public UseRedPacketAdapter(UseRedPacketFragment useRedPacketFragment, ArrayList<UseRedPackteBean.DataEntity.AccessableCouponsEntity> beanArrayList) {
        this.mUseRedPacketFragment = useRedPacketFragment;
        this.mBeanArrayList = beanArrayList;
    }

    /**
     * Returns the live selection list, not a copy, so the caller sees later taps and any change
     * the caller makes affects the cards.
     */
    public ArrayList<Integer> getIntegers() {
        return mIntegers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the item view to its parent
        // itself.
        View view = LayoutInflater.from(mUseRedPacketFragment.getContext()).inflate(R.layout.view_myred_packet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UseRedPackteBean.DataEntity.AccessableCouponsEntity data = mBeanArrayList.get(position);
        switch (state) {
            // With nothing chosen, every card is drawn selected with no tick; tapping one records
            // it and switches mode, e.g. tapping position 2 whose coupon is stackable gives
            // mIntegers [2] and STATE_MULTIPLE, and a non-stackable one gives STATE_SINGLE.
            case STATE_DEFAULT:
                viewHolder.setSelect(true);
                viewHolder.setVisible(false);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntegers.add(position);
                        state = data.allowSuperpose ? STATE_MULTIPLE : STATE_SINGLE;
                        // A full rebind is needed because every other card must restyle for the
                        // new mode, not just the tapped one.
                        notifyDataSetChanged();
                    }
                });
                break;
            // In single mode only the chosen card is highlighted and ticked; tapping it again
            // clears the choice and returns to STATE_DEFAULT.
            case STATE_SINGLE:
                if (mIntegers.contains(position)) {
                    viewHolder.setSelect(true);
                    viewHolder.setVisible(true);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntegers.clear();
                            state = STATE_DEFAULT;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // Other cards are dimmed; tapping one replaces the whole choice with it, and
                    // the mode follows that coupon's allowSuperpose flag.
                    viewHolder.setSelect(false);
                    viewHolder.setVisible(false);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntegers.clear();
                            mIntegers.add(position);
                            state = data.allowSuperpose ? STATE_MULTIPLE : STATE_SINGLE;
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case STATE_MULTIPLE:
                // In multiple mode stackable cards stay highlighted and the tick alone shows
                // whether each is chosen.
                if (data.allowSuperpose) {
                    viewHolder.setSelect(true);
                    if (mIntegers.contains(position)) {
                        viewHolder.setVisible(true);
                    } else {
                        viewHolder.setVisible(false);
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggling a stackable card only flips its tick in place, without a
                            // full rebind, unless the last choice was removed and the list must go
                            // back to STATE_DEFAULT.
                            if (mIntegers.contains(position)) {
                                // Boxing the position makes remove drop the value rather than the
                                // index; with mIntegers [5, 2] and position 2, remove(int) would
                                // aim at index 2 and fail, while this leaves [5].
                                Integer integer = new Integer(position);
                                mIntegers.remove(integer);
                                viewHolder.setVisible(false);
                                if (mIntegers.size() == 0) {
                                    state = STATE_DEFAULT;
                                    notifyDataSetChanged();
                                }
                            } else {
                                mIntegers.add(position);
                                viewHolder.setVisible(true);
                            }
                        }
                    });
                } else {
                    // Non-stackable cards are dimmed here; tapping one clears all stackable
                    // choices and, since its flag is false, always switches to STATE_SINGLE.
                    viewHolder.setSelect(false);
                    viewHolder.setVisible(false);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mIntegers.clear();
                            mIntegers.add(position);
                            state = data.allowSuperpose ? STATE_MULTIPLE : STATE_SINGLE;
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
        }

        // The texts are filled after the state switch and do not depend on the selection mode.
        viewHolder.mTvLeftMoney.setText(CommonUtils.formatNumber(data.couponMoney));
        viewHolder.mTvLeftType.setText("" + data.couponType);
        // Shows the number of days left followed by a fixed Chinese suffix meaning that the coupon
        // expires after that many days.
        viewHolder.mTvLeftTime.setText(data.effectiveDay + "天后过期");
        viewHolder.mTvRightName.setText("" + data.couponName);
        viewHolder.mTvRightMoney.setText("• 投资金额：≥" + data.productInvestMinMoney + "元");
        viewHolder.mTvRightDay.setText("• 产品期限：≥" + data.productInvestMinDays + "天");
        viewHolder.mTvRightType.setText("• 适用标的：≥" + data.specialCategoryIdDesc);
        // Both ends of the validity period go through DateUtils.format and are joined by a fixed
        // separator word.
        viewHolder.mTvRightTime.setText("有效期：" + DateUtils.format(data.lifeStartTime) + " 至 " + DateUtils.format(data.lifeEndTime));

    }

    @Override
    public int getItemCount() {
        return mBeanArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yuan_icon)
        TextView mTvYuanIcon;
        @BindView(R.id.tv_left_money)
        AutofitTextView mTvLeftMoney;
        @BindView(R.id.tv_left_type)
        TextView mTvLeftType;
        @BindView(R.id.tv_left_time)
        TextView mTvLeftTime;
        @BindView(R.id.ll_left_bg)
        FrameLayout mLlLeftBg;
        @BindView(R.id.tv_right_name)
        AutofitTextView mTvRightName;
        @BindView(R.id.tv_right_money)
        TextView mTvRightMoney;
        @BindView(R.id.tv_right_day)
        TextView mTvRightDay;
        @BindView(R.id.tv_right_type)
        TextView mTvRightType;
        @BindView(R.id.tv_right_time)
        TextView mTvRightTime;
        @BindView(R.id.img_select)
        ImageView mImgSelect;
        @BindView(R.id.fl_right_bg)
        LinearLayout mFlRightBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the selected flag on all eleven views except the tick image, so the whole card
         * switches between its selected and unselected look together.
         */
        public void setSelect(boolean isSelect) {
            mFlRightBg.setSelected(isSelect);
            mTvRightMoney.setSelected(isSelect);
            mTvLeftType.setSelected(isSelect);
            mTvLeftMoney.setSelected(isSelect);
            mTvRightDay.setSelected(isSelect);
            mTvRightName.setSelected(isSelect);
            mTvRightType.setSelected(isSelect);
            mTvYuanIcon.setSelected(isSelect);
            mLlLeftBg.setSelected(isSelect);
            mTvLeftTime.setSelected(isSelect);
            mTvRightTime.setSelected(isSelect);
        }

        public void setVisible(boolean isVisible) {
            // GONE rather than INVISIBLE, so the hidden tick takes up no space in the layout.
            mImgSelect.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        }
    }
}
