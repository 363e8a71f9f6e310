/*
 * Binds UserProfileActivity's view fields to views looked up by id in a source view, and sends
 * clicks on four card views to the activity's onViewClicked. The constructor fills every field, in
 * layout order. For each card it also keeps the raw view in a private field and attaches a
 * debouncing click listener. unbind reverses this: it nulls the activity's fields, then uses the
 * saved card views to remove their listeners. Calling it a second time throws.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UserProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own cvFirst field has
   * been nulled. The other three card fields serve the same purpose.
   */
  private View cvFirstView;

  private View cvSecondView;

  private View cvThirdView;

  private View cvFourthView;

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source or the view
   * has another type. A layout missing any of these ids therefore fails here rather than on later
   * use.
   */
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable cards, holding the raw view between lookup and cast.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextViewMedium.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", CustomTextViewRegular.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", CustomTextViewRegular.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    target.tvCrops = Utils.findRequiredViewAsType(source, R.id.tv_crops, "field 'tvCrops'", CustomTextViewRegular.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.tvFirstCrop = Utils.findRequiredViewAsType(source, R.id.tv_first_crop, "field 'tvFirstCrop'", CustomTextViewRegular.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    // The card is looked up and cast in two steps so the uncast view can be stored for unbind and
    // can also receive the listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.cv_first, "field 'cvFirst' and method 'onViewClicked'");
    target.cvFirst = Utils.castView(view, R.id.cv_first, "field 'cvFirst'", CardView.class);
    cvFirstView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled and re-enabled on the next main-thread pass, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four cards forward to the same handler with the clicked view, so the activity tells
        // the cards apart by that view.
        target.onViewClicked(v);
      }
    });
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.tvSecondCrop = Utils.findRequiredViewAsType(source, R.id.tv_second_crop, "field 'tvSecondCrop'", CustomTextViewRegular.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_second, "field 'cvSecond' and method 'onViewClicked'");
    target.cvSecond = Utils.castView(view, R.id.cv_second, "field 'cvSecond'", CardView.class);
    cvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.tvThirdCrop = Utils.findRequiredViewAsType(source, R.id.tv_third_crop, "field 'tvThirdCrop'", CustomTextViewRegular.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_third, "field 'cvThird' and method 'onViewClicked'");
    target.cvThird = Utils.castView(view, R.id.cv_third, "field 'cvThird'", CardView.class);
    cvThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFourth = Utils.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
    target.tvFourthCrop = Utils.findRequiredViewAsType(source, R.id.tv_fourth_crop, "field 'tvFourthCrop'", CustomTextViewRegular.class);
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_fourth, "field 'cvFourth' and method 'onViewClicked'");
    target.cvFourth = Utils.castView(view, R.id.cv_fourth, "field 'cvFourth'", CardView.class);
    cvFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", CustomTextViewRegular.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
  }

  /**
   * Order matters: the target reference is cleared first, then the activity fields, then the
   * listeners. The listeners are removed through the private copies because target.cvFirst and its
   * siblings are already null by then.
   */
  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.ivProfile = null;
    target.tvName = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rlProfile = null;
    target.tvCrops = null;
    target.ivFirst = null;
    target.tvFirstCrop = null;
    target.llFirst = null;
    target.cvFirst = null;
    target.ivSecond = null;
    target.tvSecondCrop = null;
    target.llSecond = null;
    target.cvSecond = null;
    target.ivThird = null;
    target.tvThirdCrop = null;
    target.llThird = null;
    target.cvThird = null;
    target.ivFourth = null;
    target.tvFourthCrop = null;
    target.llFourth = null;
    target.cvFourth = null;
    target.llTop = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvMobile = null;
    target.rlMobile = null;

    // Removing the listener drops the anonymous listener, which holds the activity, from the card
    // view.
    cvFirstView.setOnClickListener(null);
    cvFirstView = null;
    cvSecondView.setOnClickListener(null);
    cvSecondView = null;
    cvThirdView.setOnClickListener(null);
    cvThirdView = null;
    cvFourthView.setOnClickListener(null);
    cvFourthView = null;
  }
}
