package com.lanvaria.lqb.view.adapter.message;

import android.content.Context;

import com.lanvaria.lqb.modle.bean.message.SelectActvityBean;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Selected activities' list; nothing in the app opens the screen that shows it.
 */
public class SelectActivityRecyclerViewAdapter extends BaseMessageRecyclerViewAdapter<SelectActvityBean.DataBean.SelectedActivitiesBean> {

    public SelectActivityRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextRowHolder row, SelectActvityBean.DataBean.SelectedActivitiesBean bean) {
    }
}
