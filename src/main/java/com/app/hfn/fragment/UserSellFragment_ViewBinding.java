/*
 * Binds a UserSellFragment's loading text, list, sell button and ripple layout from its inflated
 * layout and sends taps on the ripple layout to onSellNowClick. Each lookup throws if its view is
 * missing. unbind, allowed only once, nulls the four fields and detaches the single listener.
 */
package com.app.hfn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;

public class UserSellFragment_ViewBinding implements Unbinder {
  private UserSellFragment target;

  private View viewMrlButton;

  public UserSellFragment_ViewBinding(final UserSellFragment target, View source) {
    this.target = target;

    View view;
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", CustomTextViewRegular.class);
    target.rvFeeed = Utils.findRequiredViewAsType(source, R.id.rv_feeed, "field 'rvFeeed'", RecyclerView.class);
    // The sell button gets no listener of its own; onSellNowClick is reached only through taps on
    // the ripple layout with id mrl_button.
    target.btnSellNow = Utils.findRequiredViewAsType(source, R.id.btn_sell_now, "field 'btnSellNow'", CustomButtonRegular.class);
    view = Utils.findRequiredView(source, R.id.mrl_button, "field 'mrlButton' and method 'onSellNowClick'");
    target.mrlButton = Utils.castView(view, R.id.mrl_button, "field 'mrlButton'", MaterialRippleLayout.class);
    viewMrlButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserSellFragment target = this.target;
    // The second call to unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoading = null;
    target.rvFeeed = null;
    target.btnSellNow = null;
    target.mrlButton = null;

    // Removing the listener drops its reference to the fragment after the fields are nulled.
    viewMrlButton.setOnClickListener(null);
    viewMrlButton = null;
  }
}
