/*
 * Binds a SettingsActivity to its toolbar and four setting rows: change language, notifications,
 * privacy policy and terms. The constructor looks up each row, stores it in the activity field and
 * gives it a debounced listener. All four listeners call the same onClickSettings and pass the
 * tapped view, so the activity has to tell the rows apart by that view. unbind nulls the fields,
 * then detaches and drops the four stored row views; calling it twice throws.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * One stored view per clickable row, kept so unbind can remove each listener after the fields
   * are cleared.
   */
  private View changeLanguageView;

  private View notificationsView;

  private View privacyPolicyView;

  private View termsView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each row is fetched, cast to RelativeLayout and given its listener in the same three steps;
    // a missing or wrongly typed row stops binding with an exception.
    view = Utils.findRequiredView(source, R.id.rl_change_language, "field 'rlChangeLanguage' and method 'onClickSettings'");
    target.rlChangeLanguage = Utils.castView(view, R.id.rl_change_language, "field 'rlChangeLanguage'", RelativeLayout.class);
    changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped row, the same object as target.rlChangeLanguage.
        target.onClickSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notifications, "field 'rlNotifications' and method 'onClickSettings'");
    target.rlNotifications = Utils.castView(view, R.id.rl_notifications, "field 'rlNotifications'", RelativeLayout.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onClickSettings'");
    target.rlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_terms, "field 'rlTerms' and method 'onClickSettings'");
    target.rlTerms = Utils.castView(view, R.id.rl_terms, "field 'rlTerms'", RelativeLayout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.rlChangeLanguage = null;
    target.rlNotifications = null;
    target.rlPrivacyPolicy = null;
    target.rlTerms = null;

    // Listeners are detached only after the fields are nulled, through the stored views.
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
