/*
 * Wires ten rows of the service centre screen to ServiceCenterFragment.onViewClicked(View), each
 * through its own debounced listener, and binds no fields of the fragment. Each row's view is held
 * in a field here so that unbind can remove its listener. unbind may run once; a second call
 * throws.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class ServiceCenterFragment_ViewBinding implements Unbinder {
  private ServiceCenterFragment target;

  /**
   * One field per listened view; these are the only references unbind uses, so a row added to the
   * constructor also needs a field here and a line in unbind.
   */
  private View flServiceQqView;
  private View llCallPhoneView;
  private View flFeedbackView;
  private View flHelpView;
  private View flWeChatView;
  private View flSubscribeView;
  private View flPublicSignalView;
  private View flServiceGroup1View;
  private View flServiceGroup2View;
  private View emailView;

  @UiThread
  public ServiceCenterFragment_ViewBinding(final ServiceCenterFragment target, View source) {
    this.target = target;

    // Reused for each lookup; each view is stored in its field before the next lookup overwrites
    // it.
    View view;
    // Throws if the layout lacks the id; the quoted method name becomes part of that message.
    view = Utils.findRequiredView(source, R.id.fl_service_qq, "method 'onViewClicked'");
    flServiceQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves all ten rows and must tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Same steps as the row above: look up the view, keep it in a field, attach a debounced
    // listener that forwards the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onViewClicked'");
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "method 'onViewClicked'");
    flFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_help, "method 'onViewClicked'");
    flHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_we_chat, "method 'onViewClicked'");
    flWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subscribe, "method 'onViewClicked'");
    flSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_public_signal, "method 'onViewClicked'");
    flPublicSignalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service_group1, "method 'onViewClicked'");
    flServiceGroup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service_group2, "method 'onViewClicked'");
    flServiceGroup2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    // Removing each listener stops a late tap from calling into the fragment after unbind; the
    // views themselves stay in the layout.
    flServiceQqView.setOnClickListener(null);
    flServiceQqView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
    flHelpView.setOnClickListener(null);
    flHelpView = null;
    flWeChatView.setOnClickListener(null);
    flWeChatView = null;
    flSubscribeView.setOnClickListener(null);
    flSubscribeView = null;
    flPublicSignalView.setOnClickListener(null);
    flPublicSignalView = null;
    flServiceGroup1View.setOnClickListener(null);
    flServiceGroup1View = null;
    flServiceGroup2View.setOnClickListener(null);
    flServiceGroup2View = null;
    // Last of the ten; every view field set in the constructor is cleared here, in the same order.
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
