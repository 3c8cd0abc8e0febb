package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.SearchView;

public class ServiceCenterHelpFragment_ViewBinding implements Unbinder {
  private ServiceCenterHelpFragment target;

  private View tvQuestion1View;
  private View tvQuestion2View;
  private View tvQuestion3View;
  private View tvQuestion4View;
  private View tvQuestion5View;
  private View tvQuestion6View;
  private View tvQuestion7View;
  private View tvQuestion8View;

  @UiThread
  public ServiceCenterHelpFragment_ViewBinding(final ServiceCenterHelpFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_question_1, "method 'onViewClicked'");
    tvQuestion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_2, "method 'onViewClicked'");
    tvQuestion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_3, "method 'onViewClicked'");
    tvQuestion3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_4, "method 'onViewClicked'");
    tvQuestion4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_5, "method 'onViewClicked'");
    tvQuestion5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_6, "method 'onViewClicked'");
    tvQuestion6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_7, "method 'onViewClicked'");
    tvQuestion7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_8, "method 'onViewClicked'");
    tvQuestion8View = view;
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
    ServiceCenterHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvQuestion = null;

    tvQuestion1View.setOnClickListener(null);
    tvQuestion1View = null;
    tvQuestion2View.setOnClickListener(null);
    tvQuestion2View = null;
    tvQuestion3View.setOnClickListener(null);
    tvQuestion3View = null;
    tvQuestion4View.setOnClickListener(null);
    tvQuestion4View = null;
    tvQuestion5View.setOnClickListener(null);
    tvQuestion5View = null;
    tvQuestion6View.setOnClickListener(null);
    tvQuestion6View = null;
    tvQuestion7View.setOnClickListener(null);
    tvQuestion7View = null;
    tvQuestion8View.setOnClickListener(null);
    tvQuestion8View = null;
  }
}
