/*
 * Binds HomeFragment to its layout. It looks up the display views, including the state container,
 * refresh layout, scroll view and both pagers. Five views get debounced listeners that all call
 * the fragment's onViewClicked with the tapped view. Four of those are also stored on the
 * fragment; tv_reset_loading is bound only for taps. unbind nulls the fourteen fragment fields,
 * then detaches the five listeners, and it throws if the bindings were already cleared.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.MyScrollView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.verticalviewpager.VerticalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One reference per clickable view, so unbind can detach listeners after the fragment's fields
   * are nulled.
   */
  private View homeAboutView;
  private View homeSafeView;
  private View homeDaySigninView;
  private View homeFriendsView;
  /**
   * Holds tv_reset_loading, which has no field on the fragment; this is the only reference unbind
   * can use to detach its listener.
   */
  private View view2131296917;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming its field if the id is missing or the view
    // has a different type. A layout lacking any of these views fails when the binding is created.
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    // The id is swip_refresh while the field is refreshLayout, and the view must be a
    // RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_about, "field 'homeAbout' and method 'onViewClicked'");
    target.homeAbout = Utils.castView(view, R.id.home_about, "field 'homeAbout'", LinearLayout.class);
    homeAboutView = view;
    // Debouncing drops taps that arrive before clicks are re-enabled. The listener captures the
    // final target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_safe, "field 'homeSafe' and method 'onViewClicked'");
    target.homeSafe = Utils.castView(view, R.id.home_safe, "field 'homeSafe'", LinearLayout.class);
    homeSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three plain lookups sit between the clickable views; they get fields but no listener.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.textSign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'textSign'", TextView.class);
    target.mImgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'mImgSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_day_signin, "field 'homeDaySignin' and method 'onViewClicked'");
    target.homeDaySignin = Utils.castView(view, R.id.home_day_signin, "field 'homeDaySignin'", LinearLayout.class);
    homeDaySigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", MyScrollView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    target.homeBannerViewPager = Utils.findRequiredViewAsType(source, R.id.home_banner_viewPager, "field 'homeBannerViewPager'", ViewPager.class);
    target.homeViewPagerBottom = Utils.findRequiredViewAsType(source, R.id.home_viewPager_bottom, "field 'homeViewPagerBottom'", LinearLayout.class);
    // The vertical pager is cast to VerticalViewPager from its own package, and a standard
    // ViewPager here would throw.
    target.mHomeVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.home_vertical_viewpager, "field 'mHomeVerticalViewpager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_friends, "field 'homeFriends' and method 'onViewClicked'");
    target.homeFriends = Utils.castView(view, R.id.home_friends, "field 'homeFriends'", LinearLayout.class);
    homeFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for taps, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view2131296917 = view;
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
    HomeFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multistateview = null;
    target.refreshLayout = null;
    target.homeAbout = null;
    target.homeSafe = null;
    target.mLlItem = null;
    target.textSign = null;
    target.mImgSign = null;
    target.homeDaySignin = null;
    target.mSvScroll = null;
    target.mImgTop = null;
    target.homeBannerViewPager = null;
    target.homeViewPagerBottom = null;
    target.mHomeVerticalViewpager = null;
    target.homeFriends = null;

    // Listeners are detached in the order they were attached, each reference then nulled so this
    // object no longer holds the views.
    homeAboutView.setOnClickListener(null);
    homeAboutView = null;
    homeSafeView.setOnClickListener(null);
    homeSafeView = null;
    homeDaySigninView.setOnClickListener(null);
    homeDaySigninView = null;
    homeFriendsView.setOnClickListener(null);
    homeFriendsView = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
