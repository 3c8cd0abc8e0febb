/*
 * Binds UseRedPacketFragment to its layout. It looks up rv_red_packet as a RecyclerView and tv_ok
 * as a TextView, and it forwards debounced taps on tv_ok to the fragment. unbind nulls both fields
 * and detaches the listener, and a second call throws.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class UseRedPacketFragment_ViewBinding implements Unbinder {
  private UseRedPacketFragment target;

  private View tvOkView;

  @UiThread
  public UseRedPacketFragment_ViewBinding(final UseRedPacketFragment target, View source) {
    this.target = target;

    View view;
    target.mRvRedPacket = Utils.findRequiredViewAsType(source, R.id.rv_red_packet, "field 'mRvRedPacket'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    // tv_ok is both stored on the fragment and kept in tvOkView, so the listener can still be
    // removed after the field is nulled.
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, so the tapped view is dropped; tv_ok is the
        // only clickable view here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseRedPacketFragment target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRedPacket = null;
    target.mTvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
