/*
 * Static helper that asks the server for a fresh token using only signed public parameters. When
 * the response reports success, it writes the new token and expiry into the in-memory login data
 * and into shared preferences keyed by the current phone. No view is notified, and an unsuccessful
 * response or an error leaves the old values in place.
 */
package com.lanvaria.lqb.presenter;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.modle.bean.RefreshTokenBean;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class RefreshTokenPresenter {
	public static void refreshToken() {
		SignMap smap = new SignMap().add(new PublicParams());
		HttpParams httpParams = new HttpParams().add(smap.getParams()).put("sign", EncryptUtils.getSign(smap));
		OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/login/refreshToken", httpParams, 0, new OkHttpEngine.HttpCallback() {
			@Override
			public void success(int requestCode,String resJsonString) {
				try {
					RefreshTokenBean refreshTokenBean = new RefreshTokenBean().toBean(resJsonString);
					if (refreshTokenBean.successFlag) {
						// Needs MyApplication.loginBean and its data to be non-null. Otherwise the
						// NullPointerException is caught below and both preference writes are
						// skipped.
						MyApplication.loginBean.data.expirydate = refreshTokenBean.data.expirydate;
						MyApplication.loginBean.data.token = refreshTokenBean.data.token;
						SPUtils.saveString(UIUtils.getContext(), "token_"+MyApplication.mPhone,refreshTokenBean.data.token);
						// The expiry is stored as a string through concatenation, under a key
						// prefixed "refreshToken_" and followed by the phone.
						SPUtils.saveString(UIUtils.getContext(), "refreshToken_"+MyApplication.mPhone,refreshTokenBean.data.expirydate+"");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void error(Throwable error){
			}
		});
	}
}
