/*
 * Fetches released banner adverts with a signed POST carrying only the public parameters. When the
 * parsed response code is "200", it caches the raw JSON under "banner" and hands the BannerBean to
 * the view with the fixed request code 20.
 */
package com.lanvaria.lqb.presenter;

import com.lanvaria.lqb.modle.bean.home.BannerBean;
import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class GuidePresenter extends BasePresenter {
	public GuidePresenter(BaseNet baseNet) {
		super(baseNet);
	}

	public void getBannerData() {
		SignMap smap = new SignMap()
				.add(new PublicParams());
		// The signature is computed over the SignMap before "sign" is appended, so the sign field
		// itself is not part of what is signed.
		HttpParams execParams = new HttpParams().add(smap.getParams()).put("sign", EncryptUtils.getSign(smap));
		OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/advertisement/getReleased", execParams, 20, new OkHttpEngine.HttpCallback() {
			@Override
			public void success(int requestCode,String resJsonString) {
				try {
					BannerBean bannerBean = new BannerBean().toBean(resJsonString);
					// Any other code, a parse exception or a network error, which the empty
					// error() below drops, results in no callback to the view at all.
					if ("200".equals(bannerBean.code)) {
						CacheUtils.setJson("banner",resJsonString);
						mBaseNet.onRequestSuccess(20,bannerBean);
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
