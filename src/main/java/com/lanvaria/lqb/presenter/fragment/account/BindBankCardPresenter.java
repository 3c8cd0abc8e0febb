/*
 * Drives bank-card binding through three signed POSTs: fetching the user's details, submitting the
 * card, and fetching the bound card's details. Each request signs PublicParams, plus the caller's
 * fields for the save, posts under the caller's code, and parses the reply into its own bean type
 * before handing it to the BaseNet view. All three share one view callback, so the request code is
 * what lets the view tell the replies apart.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
import com.lanvaria.lqb.modle.bean.account.BankCardWebBean;
import com.lanvaria.lqb.modle.bean.account.BankFirstBean;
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

public class BindBankCardPresenter extends BasePresenter {

	/**
	 * The view supplied here receives every success and failure from this presenter's requests.
	 */
	public BindBankCardPresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfo(String url, final int code) {
		// No user identifier is added here; the request carries only the shared public parameters
		// and their signature.
		SignMap signMap = new SignMap()
				.add(new PublicParams());
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						// The success callback's own code parameter shadows the captured one, so
						// the value reported is whatever the engine passes back.
						try {
							mBaseNet.onRequestSuccess(code,
									new BankFirstBean().toBean(data));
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

	/**
	 * 绑定银行卡
	 */
	public void saveBankCard(String url, final int code, Map<String, String> mapParams) {
		// mapParams joins the SignMap before both the copy into HttpParams and getSign, so the
		// fields sent and the fields signed come from the same map.
		SignMap signMap = new SignMap()
				.add(new PublicParams())
				.put(mapParams);
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						try {
							// The save reply is read as BankCardWebBean, the same type
							// MyBankCardPresenter.unBindCard uses.
							mBaseNet.onRequestSuccess(code,
									new BankCardWebBean().toBean(data));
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

	/**
	 * 获取银行卡详情
	 */
	public void getBankCardInfo(String url, final int code) {
		SignMap signMap = new SignMap()
				.add(new PublicParams());
		HttpParams httpParams = new HttpParams()
				.add(signMap.getParams())
				.put("sign", EncryptUtils.getSign(signMap));
		mOkHttpEngine.post(url, httpParams, code,
				new OkHttpEngine.HttpCallback() {
					@Override
					public void success(int code, String data) {
						try {
							// Parsed into BankCardInfoBean, as MyBankCardPresenter.getCardInfo
							// also does.
							mBaseNet.onRequestSuccess(code,
									new BankCardInfoBean().toBean(data));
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
