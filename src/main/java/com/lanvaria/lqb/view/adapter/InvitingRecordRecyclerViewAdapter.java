/*
 * Binds invite records into TextRowHolder rows of a footer-paged list; the base class owns the
 * footer and paging, and this class only supplies the plain row holder and fills it from each
 * bean.
 */
package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvaria.lqb.modle.bean.InvitingRecordBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.BaseFooterRecyclerAdapter;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Invite records, one row each: the friend's masked mobile and amount over the invite time. The
 * footer row follows the paging state.
 */
public class InvitingRecordRecyclerViewAdapter extends BaseFooterRecyclerAdapter<InvitingRecordBean.DataBean.InviteRecordsBean> {

    public InvitingRecordRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Every data row uses the same code-built holder, whatever type is passed.
        return new TextRowHolder(mContext);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, InvitingRecordBean.DataBean.InviteRecordsBean item, int position) {
        // The cast holds because onCreateDefaultViewHolder only ever returns a TextRowHolder.
        TextRowHolder row = (TextRowHolder) holder;
        row.title.setText(CommonUtils.hidePhone(item.mobile));
        row.value.setText(CommonUtils.formatNumber(item.money) + "元");
        // createTime is shown exactly as received, with no formatting.
        row.note.setText(item.createTime);
    }
}
