package com.lanvaria.lqb.view.adapter.message;

import android.content.Context;

import com.lanvaria.lqb.modle.bean.message.SelectActvityBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * Selected activities: title and release time over the introduction and the activity status.
 */
public class SelectActivityRecyclerViewAdapter extends BaseMessageRecyclerViewAdapter<SelectActvityBean.DataBean.SelectedActivitiesBean> {

    public SelectActivityRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextRowHolder row, SelectActvityBean.DataBean.SelectedActivitiesBean bean) {
        row.title.setText(bean.title);
        row.value.setText(CommonUtils.formatTime(bean.releaseTime, "yyyy-MM-dd"));
        row.note.setText(bean.introduce);
        row.extra.setText(bean.selectedActivityStatus);
    }
}
