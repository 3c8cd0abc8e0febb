/*
 * Shows a coupon's receive record as a list under one header. The constructor keeps the packet
 * details and the viewer's own result, registers itself as the header callback, and loads the
 * receiver list into the base adapter. The base class then calls onCreateHeaderHolder and
 * onBindHeaderHolder for the header, and the default methods for each receiver row. Every header
 * field is fixed at construction.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPacketDetailsBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.view.base.adapter.BaseRecyclerAdapter;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Receive record of a password coupon: my own result on top (avatar, password, my amount or that
 * I got none, and how much of the packet is taken), then one row per receiver with the masked
 * mobile, amount and time.
 */
public class PasswordRedPacketRecyclerViewAdapter extends BaseRecyclerAdapter<RedPacketDetailsBean.DataBean.ListBean>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Holds the packet totals for the header summary; its list also supplies the rows.
     */
    private RedPacketDetailsBean.DataBean data;
    private String redPassword;
    /**
     * Chooses between showing money and showing the message that no packet was received.
     */
    private boolean getRedpackage;
    /**
     * Shown as given with 元 appended, so it must already be formatted.
     */
    private String money;
    private String photo;

    public PasswordRedPacketRecyclerViewAdapter(Context context, RedPacketDetailsBean.DataBean data, String redPassword,
                                                boolean getRedpackage, String money, String photo) {
        // Base mode ONLY_HEADER; the header itself comes from this class through the callback set
        // below.
        super(context, ONLY_HEADER);
        this.data = data;
        this.redPassword = redPassword;
        this.getRedpackage = getRedpackage;
        this.money = money;
        this.photo = photo;
        // Set before resetItem loads the rows.
        setOnLoadingHeaderCallBack(this);
        // data must not be null: data.list is read here, and the header reads data's totals later.
        resetItem(data.list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new TextRowHolder(mContext);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RedPacketDetailsBean.DataBean.ListBean item, int position) {
        TextRowHolder row = (TextRowHolder) holder;
        row.title.setText(CommonUtils.hidePhone(item.mobile));
        row.value.setText(CommonUtils.formatNumber(item.money) + "元");
        row.note.setText(item.time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mContext);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder header = (HeaderHolder) holder;
        // photo goes through CommonUtils.formatUrl before loading; if the load fails, Glide shows
        // the launcher icon.
        Glide.with(mContext).load(CommonUtils.formatUrl(photo)).error(R.mipmap.ic_launcher).into(header.ivPhoto);
        header.tvPassword.setText("口令：" + redPassword);
        header.tvResult.setText(getRedpackage ? money + "元" : "很遗憾，没有领到红包");
        // Example: pickUpNum 3, totalNum 10 and totalMoney 50 give "已领取3/10个，共" followed by the
        // formatted 50 and "元"; a full packet adds "，已领完".
        header.tvSummary.setText("已领取" + data.pickUpNum + "/" + data.totalNum + "个，共"
                + CommonUtils.formatNumber(data.totalMoney) + "元" + (data.full ? "，已领完" : ""));
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvPassword;
        TextView tvResult;
        TextView tvSummary;

        HeaderHolder(Context context) {
            // The root LinearLayout is created in the super call, so itemView exists before the
            // children are added.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // RecyclerView.LayoutParams with MATCH_PARENT make the header span the list width.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) Dp2PxUtils.dp2px(15);
            root.setPadding(padding, padding, padding, padding);
            ivPhoto = new ImageView(context);
            // The avatar is a 60dp square.
            int size = (int) Dp2PxUtils.dp2px(60);
            root.addView(ivPhoto, new LinearLayout.LayoutParams(size, size));
            tvPassword = addText(root, 14, "#505452");
            tvResult = addText(root, 24, "#FF6825");
            tvSummary = addText(root, 12, "#A1AFB4");
        }

        /**
         * The one-argument setTextSize is in sp, and each text gets 6dp of space above it.
         */
        private static TextView addText(LinearLayout root, int sp, String color) {
            TextView textView = new TextView(root.getContext());
            textView.setTextSize(sp);
            textView.setTextColor(Color.parseColor(color));
            textView.setPadding(0, (int) Dp2PxUtils.dp2px(6), 0, 0);
            root.addView(textView);
            return textView;
        }
    }
}
