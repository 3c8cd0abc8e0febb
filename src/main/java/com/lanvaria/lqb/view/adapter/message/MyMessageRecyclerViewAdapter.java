/*
 * Fills each message row with the title, the creation time formatted to the minute, and the
 * content; the base class builds the rows, routes clicks and draws the unread dot.
 */
package com.lanvaria.lqb.view.adapter.message;

import android.content.Context;

import com.lanvaria.lqb.modle.bean.message.MyMessageBean;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;

/**
 * The user's own messages; unread ones (readStatus false) carry a dot.
 */
public class MyMessageRecyclerViewAdapter extends BaseMessageRecyclerViewAdapter<MyMessageBean.DataBean.UserMessagesBean> {

    public MyMessageRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextRowHolder row, MyMessageBean.DataBean.UserMessagesBean bean) {
        row.title.setText(bean.title);
        row.value.setText(CommonUtils.formatTime(bean.createTime, "yyyy-MM-dd HH:mm"));
        row.note.setText(bean.content);
        // Negated because a true readStatus means read, while setUnread expects true for unread.
        setUnread(row, !bean.readStatus);
    }
}
