/*
 * Flattens two asset lists into one mixed list of section-title strings and asset beans, and adds
 * one extra position past its end for the link to the full-scale and repaid products.
 * getItemViewType tells the three kinds apart by position and by whether the entry is a String.
 * onCreateViewHolder builds the link row in code and inflates the other two layouts, and
 * onBindViewHolder fills them from mItems. Until setListBeen is called, only the link row is
 * shown. showAsset is static so other adapters can fill the same row layout.
 */
package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.home.HomeMoneyBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.view.impl.activity.financing.FullRepayActivity;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The money page: a "新手" section and a "精选" section, each a title row followed by its product
 * rows, drawn from the same row layouts as HomeFragment. A product row opens ShopDetailsActivity
 * with its id; the last row opens FullRepayActivity, the full-scale and repaid products.
 */
public class MoneyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a String entry is a title, any other entry is a product, and the position one
     * past the end of mItems is the link row.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_BODY = 1;
    private static final int TYPE_FULL_REPAY = 2;
    private Context mContext;
    /**
     * Section titles (String) and assets in display order.
     */
    private List<Object> mItems = new ArrayList<>();

    public MoneyRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * An empty or null list leaves its section out.
     */
    public void setListBeen(List<HomeMoneyBean.DataBean.NewAssetBean> newAssets, List<HomeMoneyBean.DataBean.VIPAssetBean> vipAssets) {
        // Cleared first, so a repeated call replaces both sections instead of appending to them.
        mItems.clear();
        // Example: two new assets and no VIP assets give mItems = ["新手", a1, a2], and getItemCount
        // then returns 4 with the link row.
        if (newAssets != null && newAssets.size() > 0) {
            mItems.add("新手");
            mItems.addAll(newAssets);
        }
        if (vipAssets != null && vipAssets.size() > 0) {
            mItems.add("精选");
            mItems.addAll(vipAssets);
        }
        // A full refresh, since the number and the kinds of rows may all change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than mItems for the link row, so with no data the count is 1.
        return mItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked first because mItems.get would be out of bounds at this position.
        if (position == mItems.size()) {
            return TYPE_FULL_REPAY;
        }
        return mItems.get(position) instanceof String ? TYPE_TITLE : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The link row has no layout resource; it is a padded, centred TextView.
        if (viewType == TYPE_FULL_REPAY) {
            TextView textView = new TextView(mContext);
            int padding = (int) Dp2PxUtils.dp2px(15);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#A1AFB4"));
            textView.setText("查看满标/还款项目 >");
            // RecyclerView.LayoutParams are set because the view is built without a parent, and
            // MATCH_PARENT makes the row span the list width.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, FullRepayActivity.class));
                }
            });
            view = textView;
        } else {
            // attachToRoot is false because RecyclerView adds the view itself; parent is passed so
            // the layout's root size attributes are kept.
            view = LayoutInflater.from(mContext).inflate(viewType == TYPE_TITLE ? R.layout.view_home_item_title
                    : R.layout.view_home_item_body, parent, false);
        }
        // An empty anonymous holder is enough, because each bind finds its views with
        // findViewById.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position; the link row has no case because it is fully
        // set up when it is created.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                String type = (String) mItems.get(position);
                // As on the home page, the section title is the first asset's name; a title is
                // only added together with at least one asset.
                Object first = mItems.get(position + 1);
                ((ImageView) holder.itemView.findViewById(R.id.img_label)).setImageResource("新手".equals(type) ?
                        R.drawable.icon_xinshou : R.drawable.icon_jingxuan);
                ((TextView) holder.itemView.findViewById(R.id.txt_message)).setText(first instanceof HomeMoneyBean
                        .DataBean.NewAssetBean ? ((HomeMoneyBean.DataBean.NewAssetBean) first).name
                        : ((HomeMoneyBean.DataBean.VIPAssetBean) first).name);
                ((TextView) holder.itemView.findViewById(R.id.tv_type)).setText(type);
                break;
            case TYPE_BODY:
                // Final so that the click listener can use the id after this bind ends.
                final int id;
                Object item = mItems.get(position);
                // Any non-title entry that is not a NewAssetBean is cast as a VIPAssetBean;
                // setListBeen only adds these two kinds.
                if (item instanceof HomeMoneyBean.DataBean.NewAssetBean) {
                    HomeMoneyBean.DataBean.NewAssetBean asset = (HomeMoneyBean.DataBean.NewAssetBean) item;
                    id = asset.id;
                    showAsset(holder.itemView, asset.annualizedReturn, asset.raiseRates, asset.collectDays, asset.investMinMoney);
                } else {
                    HomeMoneyBean.DataBean.VIPAssetBean asset = (HomeMoneyBean.DataBean.VIPAssetBean) item;
                    id = asset.id;
                    showAsset(holder.itemView, asset.annualizedReturn, asset.raiseRates, asset.collectDays, asset.investMinMoney);
                }
                // Each bind sets a new listener, replacing the one from the holder's previous
                // item, so a recycled row opens its current asset.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                        // The id is sent as a String extra; for example, id 42 becomes "42".
                        intent.putExtra("assetId", id + "");
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Fills a view_home_item_body row the way HomeFragment does: rate, raise rate, and the term and
     * minimum investment with their numbers coloured.
     */
    public static void showAsset(View row, double annualizedReturn, double raiseRates, int collectDays, double investMinMoney) {
        ((TextView) row.findViewById(R.id.txt_rate_one)).setText(CommonUtils.formatNumber(annualizedReturn));
        ((TextView) row.findViewById(R.id.txt_add)).setText("+" + CommonUtils.formatNumber(raiseRates));
        // The span starts at index 2, right after the two-character prefix, and runs to the end:
        // with collectDays 30, the text "期限30天" has "30天" coloured.
        SpannableStringBuilder style = new SpannableStringBuilder("期限" + collectDays + "天");
        style.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) row.findViewById(R.id.txt_day)).setText(style);
        // investMinMoney is cast to int, dropping any fraction, so 100.5 shows as "起投100元".
        SpannableStringBuilder style2 = new SpannableStringBuilder("起投" + (int) investMinMoney + "元");
        style2.setSpan(new ForegroundColorSpan(0xFFFF6825), 2, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) row.findViewById(R.id.txt_invest_min_money)).setText(style2);
    }
}
