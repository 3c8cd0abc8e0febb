/*
 * Backs the bank-card screen with five signed POSTs: card details, limit query, unbind count,
 * unbinding, and a phone change. Each one sends only the shared public parameters and their sign,
 * so they differ only in the URL the caller passes and the bean the reply is parsed into. Each
 * passes the parsed bean or the failure to the BaseNet view under the caller's request code, and
 * transport errors also show a generic network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
import com.lanvaria.lqb.modle.bean.account.BankCardWebBean;
import com.lanvaria.lqb.modle.bean.account.BankNewPhoneBean;
import com.lanvaria.lqb.modle.bean.account.BankUnbindCountBean;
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

/**
 * 我的银行卡
 */
public class MyBankCardPresenter extends BasePresenter {

	/**
	 * The view given here receives the results of all five requests, told apart only by their
	 * codes.
	 */
	public MyBankCardPresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 获取银行卡详细信息
	 */
	public void getCardInfo(String url, final int code) {
		// No card number or id is sent by this method; the body holds just the public parameters
		// and the sign.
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

	/**
	 * 查询银行卡限额
	 */
	public void queryBankLimit(String url, final int code) {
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
							// Limit results are parsed into CardListBean, the same type
							// ChooseBankPresenter uses for the card list.
							mBaseNet.onRequestSuccess(code,
									new CardListBean().toBean(data));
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
	 * 查询解绑次数
	 */
	public void queryUnbindCount(String url, final int code) {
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
							// A parse failure here goes to onRequestFaild, so the view gets no
							// count at all rather than a default value.
							mBaseNet.onRequestSuccess(code,
									new BankUnbindCountBean().toBean(data));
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
	 * 解约银行卡
	 */
	public void unBindCard(String url, final int code) {
		// Unbinding sends no confirmation field or password from this method; the body is only the
		// public parameters and their signature.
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
							// The unbind reply shares BankCardWebBean with
							// BindBankCardPresenter.saveBankCard.
							mBaseNet.onRequestSuccess(code,
									new BankCardWebBean().toBean(data));
						} catch (Exception e) {
							e.printStackTrace();
							mBaseNet.onRequestFaild(code, e);
						}
					}

					@Override
					public void error(Throwable t) {
						// Error handling matches the other methods: the failure callback with the
						// captured code, then the network-error toast.
						mBaseNet.onRequestFaild(code, t);
						MyToast.show(UIUtils.getContext(), CommonUtils
								.getString(R.string.network_error_text), true);
					}
				});
	}

	/**
	 * 变更新手机号
	 */
	public void updateNewPhone(String url, final int code) {
		// Unlike BankChangePhonePresenter.updateNewPhone, this method takes no field map, so no
		// new number is sent from here; only the public parameters are signed.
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
