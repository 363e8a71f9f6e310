/*
 * Binds a UserFeedFragment's loading text, feed list, post button and ripple layout from its
 * inflated layout and sends taps on the ripple layout to onPostButtonClick. Each lookup throws if
 * its view is missing. unbind, allowed only once, nulls the four fields and detaches the single
 * listener.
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

public class UserFeedFragment_ViewBinding implements Unbinder {
  private UserFeedFragment target;

  private View viewMrlButton;

  public UserFeedFragment_ViewBinding(final UserFeedFragment target, View source) {
    this.target = target;

    View view;
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", CustomTextViewRegular.class);
    target.rvFeeed = Utils.findRequiredViewAsType(source, R.id.rv_feeed, "field 'rvFeeed'", RecyclerView.class);
    // The post button is bound only as a field and gets no listener here; taps reach
    // onPostButtonClick through the ripple layout with id mrl_button.
    target.btnPostNow = Utils.findRequiredViewAsType(source, R.id.btn_post_now, "field 'btnPostNow'", CustomButtonRegular.class);
    view = Utils.findRequiredView(source, R.id.mrl_button, "field 'mrlButton' and method 'onPostButtonClick'");
    target.mrlButton = Utils.castView(view, R.id.mrl_button, "field 'mrlButton'", MaterialRippleLayout.class);
    viewMrlButton = view;
    // Repeat taps in quick succession are dropped, so a burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoading = null;
    target.rvFeeed = null;
    target.btnPostNow = null;
    target.mrlButton = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps it
    // reachable.
    viewMrlButton.setOnClickListener(null);
    viewMrlButton = null;
  }
}
