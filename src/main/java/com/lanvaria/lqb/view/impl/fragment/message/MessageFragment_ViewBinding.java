/*
 * Connects MessageFragment to its inflated layout. The constructor looks up every annotated view
 * in the source view, assigns it to the fragment's field, and attaches click listeners to the four
 * row containers, each forwarding to the fragment's clickView. The containers are also kept in
 * this object so that unbind can detach their listeners later. unbind reverses the binding by
 * clearing the fragment's view fields and the listeners, and it may be called only once per
 * instance.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value marks the binding as released.
   */
  private MessageFragment target;

  private View llSystemView;

  private View llMyView;

  private View llXinactivityView;

  private View llDongtaiView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message. A layout change must therefore keep these ids and types in step
    // with the fragment's fields.
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tvSystemTitle'", TextView.class);
    target.ivSystemPoint = Utils.findRequiredViewAsType(source, R.id.iv_system_point, "field 'ivSystemPoint'", ImageView.class);
    target.tvSystemDesc = Utils.findRequiredViewAsType(source, R.id.tv_system_desc, "field 'tvSystemDesc'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.tvMyTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tvMyTitle'", TextView.class);
    target.tvMyNums = Utils.findRequiredViewAsType(source, R.id.tv_my_nums, "field 'tvMyNums'", TextView.class);
    target.tvMyDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_desc, "field 'tvMyDesc'", TextView.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tv_my_time, "field 'tvMyTime'", TextView.class);
    target.tvXinactivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_xinactivity_title, "field 'tvXinactivityTitle'", TextView.class);
    target.ivXinactivityPoint = Utils.findRequiredViewAsType(source, R.id.iv_xinactivity_point, "field 'ivXinactivityPoint'", ImageView.class);
    target.tvXinactivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_xinactivity_desc, "field 'tvXinactivityDesc'", TextView.class);
    target.tvXinactivityTime = Utils.findRequiredViewAsType(source, R.id.tv_xinactivity_time, "field 'tvXinactivityTime'", TextView.class);
    target.tvDongtaiTitle = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_title, "field 'tvDongtaiTitle'", TextView.class);
    target.ivDongtaiPoint = Utils.findRequiredViewAsType(source, R.id.iv_dongtai_point, "field 'ivDongtaiPoint'", ImageView.class);
    target.tvDongtaiDesc = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_desc, "field 'tvDongtaiDesc'", TextView.class);
    target.tvDongtaiTime = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_time, "field 'tvDongtaiTime'", TextView.class);
    // The description string names the target method, so a missing ll_system id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ll_system, "method 'clickView'");
    llSystemView = view;
    // The debouncing listener drops a second click that arrives before the first click's reset has
    // run on the main thread, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickView receives the clicked container itself, so its switch on view id selects the
        // row.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'clickView'");
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinactivity, "method 'clickView'");
    llXinactivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dongtai, "method 'clickView'");
    llDongtaiView = view;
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
    MessageFragment target = this.target;
    // A second unbind reaches this line with a null target and throws, which limits release to a
    // single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views of the destroyed layout.
    target.tvSystemTitle = null;
    target.ivSystemPoint = null;
    target.tvSystemDesc = null;
    target.tvSystemTime = null;
    target.tvMyTitle = null;
    target.tvMyNums = null;
    target.tvMyDesc = null;
    target.tvMyTime = null;
    target.tvXinactivityTitle = null;
    target.ivXinactivityPoint = null;
    target.tvXinactivityDesc = null;
    target.tvXinactivityTime = null;
    target.tvDongtaiTitle = null;
    target.ivDongtaiPoint = null;
    target.tvDongtaiDesc = null;
    target.tvDongtaiTime = null;

    // Removing each listener breaks the link from the views back to the fragment held inside the
    // anonymous listeners.
    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
    llXinactivityView.setOnClickListener(null);
    llXinactivityView = null;
    llDongtaiView.setOnClickListener(null);
    llDongtaiView = null;
  }
}
