/*
 * Binds HelpSupportActivity's toolbar, input fields, submit button and title to its fields, and
 * routes submit-button clicks to onSubmitClick. unbind clears all of these and may be called only
 * once.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

public class HelpSupportActivity_ViewBinding implements Unbinder {
  private HelpSupportActivity target;

  /**
   * Kept so unbind can remove the submit listener after the activity's btnSubmit field is nulled.
   */
  private View btnSubmitView;

  public HelpSupportActivity_ViewBinding(final HelpSupportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", MaterialEditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", MaterialEditText.class);
    // Found once and reused for both the btnSubmit field and the debounced click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CustomButtonRegular.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
  }

  @Override
  public void unbind() {
    HelpSupportActivity target = this.target;
    // A second unbind sees null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSubject = null;
    target.etMessage = null;
    target.btnSubmit = null;
    target.tvToolbarTitle = null;

    // Removing the listener also drops its reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
