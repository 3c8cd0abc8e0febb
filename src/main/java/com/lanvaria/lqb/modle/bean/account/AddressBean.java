package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

/**
 * Reply of the location lookup (AddAddressPresenter.requestLocation). No field is read yet.
 */
public class AddressBean extends BaseBean {

    public String code;
    public String message;
    public boolean successFlag;
}
