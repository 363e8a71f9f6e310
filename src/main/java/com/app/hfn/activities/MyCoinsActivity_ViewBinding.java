/*
 * Generated ButterKnife binder for MyCoinsActivity. It fills nine view fields from the layout. The
 * three cards also get debounced listeners that pass the tapped card to onViewClicked, whose
 * switch on the id picks the screen to open. unbind reverses both steps.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewMedium;

public class MyCoinsActivity_ViewBinding implements Unbinder {
  private MyCoinsActivity target;

  /**
   * Only the three cards are kept, since they are the only views given listeners. The coin text,
   * toolbar, layout and images are plain lookups that unbind only sets to null on the activity.
   */
  private View cvInviteFriendsView;

  private View cvUploadProfilePicView;

  private View cvApplyLoanView;

  public MyCoinsActivity_ViewBinding(final MyCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalCoins = Utils.findRequiredViewAsType(source, R.id.tv_total_coins, "field 'tvTotalCoins'", CustomTextViewMedium.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cv_invite_friends, "field 'cvInviteFriends' and method 'onViewClicked'");
    target.cvInviteFriends = Utils.castView(view, R.id.cv_invite_friends, "field 'cvInviteFriends'", CardView.class);
    cvInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The card itself is passed so onViewClicked can switch on its id. The same call serves
        // all three cards.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_upload_profile_pic, "field 'cvUploadProfilePic' and method 'onViewClicked'");
    target.cvUploadProfilePic = Utils.castView(view, R.id.cv_upload_profile_pic, "field 'cvUploadProfilePic'", CardView.class);
    cvUploadProfilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_apply_loan, "field 'cvApplyLoan' and method 'onViewClicked'");
    target.cvApplyLoan = Utils.castView(view, R.id.cv_apply_loan, "field 'cvApplyLoan'", CardView.class);
    cvApplyLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views only fill fields. None of them gets a click listener here.
    target.rlCoins = Utils.findRequiredViewAsType(source, R.id.rl_coins, "field 'rlCoins'", RelativeLayout.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.ivUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    target.ivApplyLoan = Utils.findRequiredViewAsType(source, R.id.iv_apply_loan, "field 'ivApplyLoan'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, since target is already null. The first call
   * clears all nine fields on the activity. It then removes each card's listener, so the views no
   * longer hold the anonymous listeners that capture the activity.
   */
  @Override
  public void unbind() {
    MyCoinsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCoins = null;
    target.toolbar = null;
    target.cvInviteFriends = null;
    target.cvUploadProfilePic = null;
    target.cvApplyLoan = null;
    target.rlCoins = null;
    target.ivInvite = null;
    target.ivUploadPic = null;
    target.ivApplyLoan = null;

    cvInviteFriendsView.setOnClickListener(null);
    cvInviteFriendsView = null;
    cvUploadProfilePicView.setOnClickListener(null);
    cvUploadProfilePicView = null;
    cvApplyLoanView.setOnClickListener(null);
    cvApplyLoanView = null;
  }
}
