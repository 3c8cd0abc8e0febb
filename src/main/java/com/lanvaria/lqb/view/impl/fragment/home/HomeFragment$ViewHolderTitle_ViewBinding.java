/*
 * Fills a HomeFragment.ViewHolderTitle's ImageView and two TextView fields from views under
 * source, and nulls them in unbind. No listeners are involved, and a second unbind throws.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class HomeFragment$ViewHolderTitle_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolderTitle target;

  @UiThread
  public HomeFragment$ViewHolderTitle_ViewBinding(HomeFragment.ViewHolderTitle target, View source) {
    this.target = target;

    // The id is img_label but the field is mImgLabe, and the description string uses the field
    // name, so errors mention mImgLabe.
    target.mImgLabe = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'mImgLabe'", ImageView.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mTxtMessage'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolderTitle target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLabe = null;
    target.mTxtMessage = null;
    target.mTvType = null;
  }
}
