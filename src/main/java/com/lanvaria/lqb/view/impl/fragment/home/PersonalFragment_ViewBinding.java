/*
 * Binds PersonalFragment to its layout. The constructor assigns thirty-seven fragment fields from
 * views under source. Seventeen views get debounced listeners that all forward to the fragment's
 * onViewClicked with the tapped view. Ten of those are also stored on the fragment; the other
 * seven are bound only for taps and reachable only through this object. unbind nulls every
 * fragment field, then detaches the seventeen listeners through the private references, and it
 * throws if the bindings were already cleared.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.HideTextView;
import com.lanvaria.lqb.view.widget.MyScrollView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.lqb.view.widget.RoundImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means unbind already ran.
   */
  private PersonalFragment target;

  /**
   * Each field holds one clickable view. Their order follows the order the views are bound below,
   * which unbind repeats when detaching.
   */
  private View view2131296687;
  private View view2131296688;
  private View view2131296689;
  private View view2131296692;
  private View view2131296695;
  private View view2131296694;
  private View view2131296491;
  private View view2131296503;
  private View view2131296486;
  private View view2131296952;
  private View view2131296569;
  private View view2131296601;
  private View view2131296407;
  private View view2131296691;
  private View view2131296631;
  private View view2131296629;
  private View view2131296588;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming its field if the id is missing or the view
    // has another type. A layout change therefore fails when the binding is created rather than at
    // first use.
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.imgAccountManagement = Utils.findRequiredViewAsType(source, R.id.img_account_management, "field 'imgAccountManagement'", ImageView.class);
    target.txtAccountManagement = Utils.findRequiredViewAsType(source, R.id.txt_account_management, "field 'txtAccountManagement'", TextView.class);
    // Each row follows the same pattern: an icon and a label as plain fields, then the rl_
    // container stored and made clickable.
    view = Utils.findRequiredView(source, R.id.rl_account_management, "field 'rlAccountManagement' and method 'onViewClicked'");
    target.rlAccountManagement = Utils.castView(view, R.id.rl_account_management, "field 'rlAccountManagement'", RelativeLayout.class);
    view2131296687 = view;
    // The listener captures the final target. Leaving it attached after unbind would let the view
    // keep the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled imgCalender and the id img_calender, while the label uses calendar. The
    // description strings use the field names as written.
    target.imgCalender = Utils.findRequiredViewAsType(source, R.id.img_calender, "field 'imgCalender'", ImageView.class);
    target.txtCalendar = Utils.findRequiredViewAsType(source, R.id.txt_calendar, "field 'txtCalendar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rlCalendar' and method 'onViewClicked'");
    target.rlCalendar = Utils.castView(view, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgFundDetails = Utils.findRequiredViewAsType(source, R.id.img_fund_details, "field 'imgFundDetails'", ImageView.class);
    target.txtFundDetails = Utils.findRequiredViewAsType(source, R.id.txt_fund_details, "field 'txtFundDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fund_details, "field 'rlFundDetails' and method 'onViewClicked'");
    target.rlFundDetails = Utils.castView(view, R.id.rl_fund_details, "field 'rlFundDetails'", RelativeLayout.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRedPacket = Utils.findRequiredViewAsType(source, R.id.img_red_packet, "field 'imgRedPacket'", ImageView.class);
    target.txtRedPacket = Utils.findRequiredViewAsType(source, R.id.txt_red_packet, "field 'txtRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_packet, "field 'rlRedPacket' and method 'onViewClicked'");
    target.rlRedPacket = Utils.castView(view, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShopping = Utils.findRequiredViewAsType(source, R.id.img_shopping, "field 'imgShopping'", ImageView.class);
    target.txtShopping = Utils.findRequiredViewAsType(source, R.id.txt_shopping, "field 'txtShopping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping, "field 'rlShopping' and method 'onViewClicked'");
    target.rlShopping = Utils.castView(view, R.id.rl_shopping, "field 'rlShopping'", RelativeLayout.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service center row binds only an icon and its container; no label field is assigned.
    target.imgServiceCenter = Utils.findRequiredViewAsType(source, R.id.img_service_center, "field 'imgServiceCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_center, "field 'rlServiceCenter' and method 'onViewClicked'");
    target.rlServiceCenter = Utils.castView(view, R.id.rl_service_center, "field 'rlServiceCenter'", RelativeLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtTotalMoney comes from txt_total_money as a TextView. The clickable tvTotalMoney further
    // down comes from a different id, tv_total_money, as a HideTextView.
    target.txtTotalMoney = Utils.findRequiredViewAsType(source, R.id.txt_total_money, "field 'txtTotalMoney'", TextView.class);
    target.txtRedPacketNum = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_num, "field 'txtRedPacketNum'", TextView.class);
    // The message icon is both a field and a click target; imgNewMessage next is only a lookup.
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.img_new_message, "field 'imgNewMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'onViewClicked'");
    target.imgShow = Utils.castView(view, R.id.img_show, "field 'imgShow'", ImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView requires a RoundImageView under img_header and throws IllegalStateException if the
    // layout declares another type.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id here is swip_refresh3 while the field is refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh3, "field 'refreshLayout'", RefreshLayout.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", MyScrollView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    // tvTotalMoney is the only HideTextView that gets a listener; the five HideTextView fields
    // below are plain lookups.
    view = Utils.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney' and method 'onViewClicked'");
    target.tvTotalMoney = Utils.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'", HideTextView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'", HideTextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", HideTextView.class);
    target.tvEarningsPending = Utils.findRequiredViewAsType(source, R.id.tv_earnings_pending, "field 'tvEarningsPending'", HideTextView.class);
    target.tvEarningsYesterday = Utils.findRequiredViewAsType(source, R.id.tv_earnings_yesterday, "field 'tvEarningsYesterday'", HideTextView.class);
    target.tvHoldRegularly = Utils.findRequiredViewAsType(source, R.id.tv_hold_regularly, "field 'tvHoldRegularly'", HideTextView.class);
    // From here on, seven views are bound only for taps. The descriptions name just the method,
    // and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_account_balance, "method 'onViewClicked'");
    view2131296569 = view;
    // All seventeen listeners call the same onViewClicked, so the fragment tells the views apart
    // only by the View argument it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_joinvip, "method 'onViewClicked'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_hold_regularly, "method 'onViewClicked'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_password_red_envelope is a tap target with no field, unlike the other rl_ rows above.
    view = Utils.findRequiredView(source, R.id.rl_password_red_envelope, "method 'onViewClicked'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yesterday_profit, "method 'onViewClicked'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_will_profit, "method 'onViewClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this or any earlier lookup throws, the listeners already set stay attached, and no
    // binding object is returned that could detach them.
    view = Utils.findRequiredView(source, R.id.ll_cumulative_profit, "method 'onViewClicked'");
    view2131296588 = view;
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
    PersonalFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field or view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from this layout; the clickable
    // views remain reachable through the private references until the block below.
    target.txtAccount = null;
    target.txtPhoneNumber = null;
    target.imgAccountManagement = null;
    target.txtAccountManagement = null;
    target.rlAccountManagement = null;
    target.imgCalender = null;
    target.txtCalendar = null;
    target.rlCalendar = null;
    target.imgFundDetails = null;
    target.txtFundDetails = null;
    target.rlFundDetails = null;
    target.imgRedPacket = null;
    target.txtRedPacket = null;
    target.rlRedPacket = null;
    target.imgShopping = null;
    target.txtShopping = null;
    target.rlShopping = null;
    target.imgServiceCenter = null;
    target.rlServiceCenter = null;
    target.txtTotalMoney = null;
    target.txtRedPacketNum = null;
    target.imgMessage = null;
    target.imgNewMessage = null;
    target.imgShow = null;
    target.imgHeader = null;
    target.refreshLayout = null;
    target.imgVip = null;
    target.tvVip = null;
    target.mImgTop = null;
    target.mSvScroll = null;
    target.mTvAuthentication = null;
    target.tvTotalMoney = null;
    target.tvAccumulatedIncome = null;
    target.tvBalance = null;
    target.tvEarningsPending = null;
    target.tvEarningsYesterday = null;
    target.tvHoldRegularly = null;

    // Listeners are removed before each reference is nulled, because the private references are
    // the only handle on the seven tap-only views.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
