package com.lanvaria.lqb.view.adapter.message;

import android.content.Context;

import com.lanvaria.lqb.modle.bean.message.SystemMessagebean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices. Read state lives in MessageDataDao; mIdList holds the ids (as Strings) still
 * unread, and those rows carry a dot.
 */
public class SystemMessageRecyclerViewAdapter extends BaseMessageRecyclerViewAdapter<SystemMessagebean.DataBean.SystemNoticesBean> {
    public List<String> mIdList = new ArrayList<>();

    public SystemMessageRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextRowHolder row, SystemMessagebean.DataBean.SystemNoticesBean bean) {
        row.title.setText(bean.title);
        row.value.setText(CommonUtils.formatTime(bean.releaseTime, "yyyy-MM-dd HH:mm"));
        row.note.setText(bean.content);
        setUnread(row, mIdList != null && mIdList.contains(bean.id + ""));
    }
}
