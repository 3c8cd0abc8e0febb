/*
 * Posts one signed request that sets or changes the transaction password, with fields from the
 * caller merged into the public parameters. A successful reply is parsed into NullDataBean, so the
 * view learns only whether the call succeeded or failed, keyed by the request code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.NullDataBean;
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

import java.util.Map;

/**
 * 交易密码设置
 */
public class BankPasswordPresenter extends BasePresenter {

	public BankPasswordPresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 设置、修改交易密码
	 */
	public void setPayPassword(String url, final int code, Map<String, String> params) {
		// The caller's fields are added after PublicParams and before getSign, so they are in the
		// signed map.
		SignMap signMap = new SignMap()
				.add(new PublicParams())
				.put(params);
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						try {
							mBaseNet.onRequestSuccess(code, new NullDataBean().toBean(data));
						} catch (Exception e) {
							e.printStackTrace();
							mBaseNet.onRequestFaild(code, e);
						}
					}

					@Override
					public void error(Throwable t) {
						// Only transport errors show a toast; a reply that fails to parse reaches
						// onRequestFaild silently.
						mBaseNet.onRequestFaild(code, t);
						MyToast.show(UIUtils.getContext(), CommonUtils
								.getString(R.string.network_error_text), true);
					}
				});
	}


}
