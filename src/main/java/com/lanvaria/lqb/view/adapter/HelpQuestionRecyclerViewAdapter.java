package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvaria.lqb.view.base.adapter.TextRowHolder;
import com.lanvaria.lqb.view.impl.activity.webview.ServiceCenterHelpWebActivity;

/**
 * The common help questions; any row opens the help pages in ServiceCenterHelpWebActivity.
 */
public class HelpQuestionRecyclerViewAdapter extends RecyclerView.Adapter<TextRowHolder> {
    private static final String[] QUESTIONS = {"如何注册和登录？", "如何绑定银行卡？", "如何充值？", "如何提现？",
            "如何投资？", "红包如何使用？", "如何修改密码？"};
    private Context mContext;

    public HelpQuestionRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextRowHolder holder = new TextRowHolder(mContext);
        holder.value.setText(">");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ServiceCenterHelpWebActivity.class));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        holder.title.setText(QUESTIONS[position]);
    }

    @Override
    public int getItemCount() {
        return QUESTIONS.length;
    }
}
