/*
 * Attaches RegisterActivity to a form of four EditText fields and ten clickable views, all of
 * whose clicks go to onViewClicked. For each clickable view the constructor looks it up once and
 * casts it into the activity's field. It then keeps the raw view in a binding field and installs a
 * debouncing listener. unbind nulls all fourteen activity fields, then detaches the ten listeners
 * through the kept views. It works once; a second call throws.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.TimeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this first, so any later call fails fast and does not touch views that are
   * already released.
   */
  private RegisterActivity target;

  /**
   * These ten fields hold the same views as the activity's clickable fields. They outlive the
   * nulling of those fields, so unbind can still reach each view to remove its listener.
   */
  private View imgDeleteView;
  private View imgSeePasswordView;
  private View tvVerificationView;
  private View tvSinginView;
  private View ivGouxuanView;
  private View imgDeleteInvitationCodeView;
  private View imgPasswordDeleteView;
  private View tvChangeSinginView;
  private View tvAgreementView;
  private View llBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the decor view requires setContentView to have run; otherwise none of the
    // ids below can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the view exists; castView then checks its type. A missing
    // id and a wrong class both raise IllegalStateException carrying the description. If any
    // lookup in this constructor throws, the fields and listeners set before it stay in place.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // Each listener is a separate debouncing instance that forwards the clicked view, so rapid
    // repeat taps are dropped before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_see_password, "field 'imgSeePassword' and method 'onViewClicked'");
    target.imgSeePassword = Utils.castView(view, R.id.img_see_password, "field 'imgSeePassword'", ImageView.class);
    imgSeePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    // This is cast to the app's TimeView, so the layout must place that class, or a subclass, at
    // tv_verification.
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TimeView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'tvSingin' and method 'onViewClicked'");
    target.tvSingin = Utils.castView(view, R.id.tv_singin, "field 'tvSingin'", TextView.class);
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gouxuan, "field 'ivGouxuan' and method 'onViewClicked'");
    target.ivGouxuan = Utils.castView(view, R.id.iv_gouxuan, "field 'ivGouxuan'", ImageView.class);
    ivGouxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    // The field name differs from the id img_delete_invitation_code. The description uses the
    // field name, so an error message points at the Java field.
    view = Utils.findRequiredView(source, R.id.img_delete_invitation_code, "field 'mImgDeleteInvitationCode' and method 'onViewClicked'");
    target.mImgDeleteInvitationCode = Utils.castView(view, R.id.img_delete_invitation_code, "field 'mImgDeleteInvitationCode'", ImageView.class);
    imgDeleteInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The id img_password_delete feeds the field mImgDeletePassword, while the binding's own field
    // imgPasswordDeleteView follows the id.
    view = Utils.findRequiredView(source, R.id.img_password_delete, "field 'mImgDeletePassword' and method 'onViewClicked'");
    target.mImgDeletePassword = Utils.castView(view, R.id.img_password_delete, "field 'mImgDeletePassword'", ImageView.class);
    imgPasswordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_singin, "field 'tvChangeSingin' and method 'onViewClicked'");
    target.tvChangeSingin = Utils.castView(view, R.id.tv_change_singin, "field 'tvChangeSingin'", TextView.class);
    tvChangeSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All ten listeners call the same onViewClicked with the clicked view. A new clickable view
    // added here also has to be recognised by id inside that handler.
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
    RegisterActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind leaves no state
    // half-changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null. Activity code that runs after unbind must
    // not dereference them.
    target.imgDelete = null;
    target.imgSeePassword = null;
    target.etName = null;
    target.tvVerification = null;
    target.etVerification = null;
    target.tvSingin = null;
    target.ivGouxuan = null;
    target.etInvitationCode = null;
    target.mImgDeleteInvitationCode = null;
    target.etPassword = null;
    target.mImgDeletePassword = null;
    target.tvChangeSingin = null;
    target.tvAgreement = null;
    target.llBack = null;

    // Detaching each listener drops the anonymous class and its captured activity from the view.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgSeePasswordView.setOnClickListener(null);
    imgSeePasswordView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    ivGouxuanView.setOnClickListener(null);
    ivGouxuanView = null;
    imgDeleteInvitationCodeView.setOnClickListener(null);
    imgDeleteInvitationCodeView = null;
    imgPasswordDeleteView.setOnClickListener(null);
    imgPasswordDeleteView = null;
    tvChangeSinginView.setOnClickListener(null);
    tvChangeSinginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
