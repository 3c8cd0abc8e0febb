/*
 * Connects RedPasswordActivity to its views. The constructor finds the command input field and
 * puts click listeners on the back, quick-get and rules views, and each listener calls clickView.
 * unbind undoes this: it clears the field, removes the listeners and drops the views it holds. A
 * second call to unbind throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class RedPasswordActivity_ViewBinding implements Unbinder {
  private RedPasswordActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131296806;

  private View view2131296908;

  private View view2131296615;

  @UiThread
  public RedPasswordActivity_ViewBinding(RedPasswordActivity target) {
    // The window's decor view is the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPasswordActivity_ViewBinding(final RedPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the binding and is used in the error raised when the id is missing or
    // the view is not an EditText.
    target.etRedPsw = Utils.findRequiredViewAsType(source, R.id.et_red_psw, "field 'etRedPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickView'");
    view2131296806 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap does not
    // start two claims or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_get, "method 'clickView'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pswred_rules, "method 'clickView'");
    view2131296615 = view;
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
    RedPasswordActivity target = this.target;
    // target is cleared just below, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRedPsw = null;

    // Removing the listeners stops them from calling into the activity after unbinding.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
