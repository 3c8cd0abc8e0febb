/*
 * Shows the featured activities screen by handing the title-bar base activity the fragment class
 * SelectActivityFragment3 and a fixed title string.
 */
package com.lanvaria.lqb.view.impl.activity.message;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.message.SelectActivityFragment3;

public class ActionActivity extends BaseTitleActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return SelectActivityFragment3.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("精选活动");
    }
}
