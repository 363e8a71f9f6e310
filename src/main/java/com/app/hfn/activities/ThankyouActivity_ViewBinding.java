/*
 * Binds a ThankyouActivity to its toolbar and continue button, and routes continue taps through a
 * debounced listener to onClickButton. unbind nulls both fields and detaches the listener; a
 * second call throws.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;

public class ThankyouActivity_ViewBinding implements Unbinder {
  private ThankyouActivity target;

  /**
   * Kept so the listener can be removed after btnContinue is nulled.
   */
  private View continueView;

  public ThankyouActivity_ViewBinding(final ThankyouActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickButton'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", CustomButtonRegular.class);
    continueView = view;
    // Debouncing stops a quick double tap from calling onClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    ThankyouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.btnContinue = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
