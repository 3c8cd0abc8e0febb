/*
 * Sends two signed POST requests for changing the phone number reserved with a bank card: one
 * reads the current number and one submits the new one. Each builds a SignMap from PublicParams,
 * copies it into HttpParams with a "sign" entry from EncryptUtils.getSign, posts it through the
 * inherited engine, and hands the parsed bean or the failure to the BaseNet view under the
 * caller's request code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.BankNewPhoneBean;
import com.lanvaria.lqb.modle.bean.account.BankOldPhoneBean;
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
 * 变更银行卡预留手机号
 */
public class BankChangePhonePresenter extends BasePresenter {

	public BankChangePhonePresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 获取旧手机号
	 */
	public void getOldPhone(String url, final int code) {
		// Only the shared public parameters are sent here, so the signature covers nothing
		// specific to this request.
		SignMap signMap = new SignMap()
				.add(new PublicParams());
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						// Parsing and the view callback share one try block, so a toBean failure,
						// or an exception thrown by onRequestSuccess itself, is reported through
						// onRequestFaild with the same code and without a toast.
						try {
							mBaseNet.onRequestSuccess(code,
									new BankOldPhoneBean().toBean(data));
						} catch (Exception e) {
							e.printStackTrace();
							mBaseNet.onRequestFaild(code, e);
						}
					}

					@Override
					public void error(Throwable t) {
						// Transport errors report the captured request code, which is why that
						// parameter is final, and then show the generic network-error toast.
						mBaseNet.onRequestFaild(code, t);
						MyToast.show(UIUtils.getContext(), CommonUtils
								.getString(R.string.network_error_text), true);
					}
				});
	}

	/**
	 * 变更新手机号
	 */
	public void updateNewPhone(String url, final int code, Map<String, String> params) {
		// The caller's map is put into the SignMap before getSign runs, so its entries are part of
		// the map the signature is computed from.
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
							mBaseNet.onRequestSuccess(code,
									new BankNewPhoneBean().toBean(data));
						} catch (Exception e) {
							e.printStackTrace();
							mBaseNet.onRequestFaild(code, e);
						}
					}

					@Override
					public void error(Throwable t) {
						mBaseNet.onRequestFaild(code, t);
						MyToast.show(UIUtils.getContext(), CommonUtils
								.getString(R.string.network_error_text), true);
					}
				});
	}


}
