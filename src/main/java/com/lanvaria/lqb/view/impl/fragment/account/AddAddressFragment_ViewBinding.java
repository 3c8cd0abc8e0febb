/*
 * Connects AddAddressFragment to the views of its layout and routes clicks to its clickView
 * method. The constructor looks up each required view in the given root, stores it in the
 * fragment's field, and for the six clickable views installs a debounced listener that calls
 * clickView, keeping its own reference to each of those views. unbind reverses this: it clears the
 * fragment's fields, then uses the kept references to remove the listeners, and it can succeed
 * only once.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AddAddressFragment target;

  /**
   * These six views are kept apart from the fragment's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View etChooseAddressView2131296366;

  private View ivLinkName2131296534;

  private View ivLinkPhone2131296535;

  private View ivLinkDetail2131296533;

  private View tvSaveAddress2131296926;

  private View llAutoLocation2131296575;

  @UiThread
  public AddAddressFragment_ViewBinding(final AddAddressFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the view is missing or of the wrong type.
    target.etLinkName = Utils.findRequiredViewAsType(source, R.id.et_link_name, "field 'etLinkName'", EditText.class);
    target.etLinkPhone = Utils.findRequiredViewAsType(source, R.id.et_link_phone, "field 'etLinkPhone'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // given the listener; the local view variable is reused for each.
    view = Utils.findRequiredView(source, R.id.et_choose_address, "field 'etChooseAddress' and method 'clickView'");
    target.etChooseAddress = Utils.castView(view, R.id.et_choose_address, "field 'etChooseAddress'", EditText.class);
    etChooseAddressView2131296366 = view;
    // Every listener forwards the clicked view, so clickView tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_link_name, "field 'ivLinkName' and method 'clickView'");
    target.ivLinkName = Utils.castView(view, R.id.iv_link_name, "field 'ivLinkName'", ImageView.class);
    ivLinkName2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_phone, "field 'ivLinkPhone' and method 'clickView'");
    target.ivLinkPhone = Utils.castView(view, R.id.iv_link_phone, "field 'ivLinkPhone'", ImageView.class);
    ivLinkPhone2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_detail, "field 'ivLinkDetail' and method 'clickView'");
    target.ivLinkDetail = Utils.castView(view, R.id.iv_link_detail, "field 'ivLinkDetail'", ImageView.class);
    ivLinkDetail2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'tvSaveAddress' and method 'clickView'");
    target.tvSaveAddress = Utils.castView(view, R.id.tv_save_address, "field 'tvSaveAddress'", TextView.class);
    tvSaveAddress2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // This view has no field in the fragment and serves only as a click target.
    view = Utils.findRequiredView(source, R.id.ll_auto_location, "method 'clickView'");
    llAutoLocation2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLinkName = null;
    target.etLinkPhone = null;
    target.etChooseAddress = null;
    target.etDetailAddress = null;
    target.cbSetDefault = null;
    target.ivLinkName = null;
    target.ivLinkPhone = null;
    target.ivLinkDetail = null;
    target.tvSaveAddress = null;

    // Listeners are removed through the kept references, since the fragment's fields are already
    // null at this point.
    etChooseAddressView2131296366.setOnClickListener(null);
    etChooseAddressView2131296366 = null;
    ivLinkName2131296534.setOnClickListener(null);
    ivLinkName2131296534 = null;
    ivLinkPhone2131296535.setOnClickListener(null);
    ivLinkPhone2131296535 = null;
    ivLinkDetail2131296533.setOnClickListener(null);
    ivLinkDetail2131296533 = null;
    tvSaveAddress2131296926.setOnClickListener(null);
    tvSaveAddress2131296926 = null;
    llAutoLocation2131296575.setOnClickListener(null);
    llAutoLocation2131296575 = null;
  }
}
