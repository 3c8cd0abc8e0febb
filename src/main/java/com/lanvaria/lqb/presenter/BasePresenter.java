/*
 * Base for presenters: holds the view callback that receives request results and the HTTP engine
 * obtained with the application context.
 */
package com.lanvaria.lqb.presenter;

import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.OkHttpEngine;

public class BasePresenter {
	protected OkHttpEngine mOkHttpEngine;
	protected BaseNet mBaseNet;
	
	public BasePresenter(BaseNet base){
		this.mBaseNet = base;
		mOkHttpEngine = OkHttpEngine.getInstance(UIUtils.getContext());
	}

}
