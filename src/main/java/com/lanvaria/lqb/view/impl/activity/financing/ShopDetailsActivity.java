/*
 * Shop-details screen that shows ShopDetailsFragment. Instead of writing a fixed title, it keeps
 * the header TextView so the title can be set later by other code.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.ShopDetailsFragment;

public class ShopDetailsActivity extends BaseTitleActivity{

    private TextView titleView;
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ShopDetailsFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        this.titleView = tvTitle;
    }
    /**
     * Works only after setTitle has stored the header view; until then titleView is null.
     */
    public void setTitleContent(@NonNull String title){
          titleView.setText(title);
    }
}
