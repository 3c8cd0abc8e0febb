/*
 * Reads and saves the on/off state of notification switches through two signed POSTs, each merging
 * the caller's fields into the public parameters before signing. Reading parses the reply into
 * NotifySettingBean, and saving parses it into NullDataBean, so on a save the view learns only
 * success or failure. Both report to the BaseNet view under the caller's request code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.NotifySettingBean;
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
 * 通知设置
 */
public class NotifySettingPresenter extends BasePresenter {

	public NotifySettingPresenter(BaseNet baseNet) {
		super(baseNet);
	}

	/**
	 * 获取开关状态
	 */
	public void getBtStatu(String url, final int code, Map<String, String> params) {
		// Even the read takes fields from the caller, and they are signed with the public
		// parameters exactly as in the save.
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
							mBaseNet.onRequestSuccess(code, new NotifySettingBean().toBean(data));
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
	 * 保存开关状态
	 */
	public void saveBtStatu(String url, final int code, Map<String, String> params) {
		// The switch values to store travel in params; nothing here keeps the saved state, so a
		// fresh read needs getBtStatu.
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
							// A reply that cannot be parsed into NullDataBean still counts as a
							// failure, so such a save is reported as failed even if the server
							// applied it.
							mBaseNet.onRequestSuccess(code, new NullDataBean().toBean(data));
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
