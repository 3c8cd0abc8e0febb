/*
 * Binds SingleNetPresenter to HomeMoneyBean results and adds no request code of its own; its only
 * override returns the constant 1 from getRequestMethod.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.modle.bean.home.HomeMoneyBean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.view.inter.BaseNet;

public class HomeMoneyRecyclerPresenter extends SingleNetPresenter<HomeMoneyBean> {

    public HomeMoneyRecyclerPresenter(BaseNet baseView) {
        super(baseView);
    }


    @Override
    protected int getRequestMethod() {
        return 1;
    }
}
