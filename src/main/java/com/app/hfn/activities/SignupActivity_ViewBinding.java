/*
 * Binds a SignupActivity to its mobile number field, mobile code field, country code spinner and
 * send button, and routes send taps through a debounced listener to onSendClick. unbind nulls all
 * four fields and detaches the send listener; a second call throws.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  /**
   * Kept so unbind can detach the listener after btnSend is nulled.
   */
  private View sendView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", MaterialEditText.class);
    // Fetched as a View and then cast, so the same instance is both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", CustomButtonRegular.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'etMobileCode'", MaterialEditText.class);
    target.spCountryCode = Utils.findRequiredViewAsType(source, R.id.sp_countryCode, "field 'spCountryCode'", Spinner.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeated unbind hit the check above.
    this.target = null;

    target.etMobile = null;
    target.btnSend = null;
    target.etMobileCode = null;
    target.spCountryCode = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
