/*
 * Wires OTPActivity's view fields and click handling from an inflated layout, and undoes that
 * wiring in unbind. The verify button and the resend text both route to onClickVerify through
 * debouncing listeners, which is why that method switches on the clicked view's id.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.PinEntryEditText;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  private View viewBtnVerify;

  private View viewTvResendCode;

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when a view id is absent from the source or has another type;
    // the quoted text names the field in that error.
    target.txt_pin_entry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txt_pin_entry'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", CustomButtonRegular.class);
    // The raw views are kept so unbind can detach their listeners after the activity's fields have
    // been cleared.
    viewBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'tvResendCode' and method 'onClickVerify'");
    target.tvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'tvResendCode'", CustomTextViewMedium.class);
    viewTvResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify(p0);
      }
    });
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobileNumber, "field 'tvMobileNumber'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_pin_entry = null;
    target.btnVerify = null;
    target.tvResendCode = null;
    target.tvMobileNumber = null;
    target.toolbar = null;

    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
    viewTvResendCode.setOnClickListener(null);
    viewTvResendCode = null;
  }
}
