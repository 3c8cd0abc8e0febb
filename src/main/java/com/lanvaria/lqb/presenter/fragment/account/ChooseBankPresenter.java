/*
 * Loads the list of bank cards with one signed POST carrying only the public parameters, and
 * delivers it to the BaseNet view as a CardListBean under the caller's request code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.CardListBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class ChooseBankPresenter extends BasePresenter {

	public ChooseBankPresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 银行卡列表
	 */
	public void getBankCardList(String url, final int code) {
		SignMap signMap = new SignMap()
				.add(new PublicParams());
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						// A reply that cannot be parsed into CardListBean is reported as a failure
						// with the same code and no toast, unlike a transport error.
						try {
							mBaseNet.onRequestSuccess(code,
									new CardListBean().toBean(data));
						} catch (Exception e) {
							e.printStackTrace();
							mBaseNet.onRequestFaild(code, e);
						}
					}

					@Override
					public void error(Throwable t) {
						// The failure callback runs before the toast, so the view is told first.
						mBaseNet.onRequestFaild(code, t);
						MyToast.show(UIUtils.getContext(), CommonUtils
								.getString(R.string.network_error_text), true);
					}
				});
	}

}
