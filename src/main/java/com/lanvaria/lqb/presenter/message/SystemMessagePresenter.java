/*
 * Ties the SingleNetPresenter base to SystemMessagebean; the only override returns 1 for the
 * request method, and all other behaviour is inherited.
 */
package com.lanvaria.lqb.presenter.message;

import com.lanvaria.lqb.modle.bean.message.SystemMessagebean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.view.inter.BaseNet;

public class SystemMessagePresenter extends SingleNetPresenter<SystemMessagebean>{

    public SystemMessagePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }
}
