/*
 * A RecyclerView adapter that reports zero items, so the list stays empty; the context argument is
 * unused and RecyclerView has no position to bind.
 */
package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * The help screen's question list; the app has no questions to show.
 */
public class HelpQuestionRecyclerViewAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public HelpQuestionRecyclerViewAdapter(Context context) {
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
