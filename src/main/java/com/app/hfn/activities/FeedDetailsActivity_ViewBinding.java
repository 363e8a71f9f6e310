/*
 * Binds the views of FeedDetailsActivity's inflated layout to the activity's fields and attaches
 * click listeners that forward share, comment and like taps to the activity's handlers. The
 * constructor does all lookups at once, and unbind later undoes them. Bound fields are only usable
 * between construction and unbind, and unbind may run only once.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which marks the
   * bindings as cleared.
   */
  private FeedDetailsActivity target;

  /**
   * This and the other four View fields keep the clickable views, so unbind can still detach their
   * listeners after the activity's own fields have been nulled.
   */
  private View tvShareView;

  private View ivShareView;

  private View ivCommentsView;

  private View tvCommentsView;

  private View rlLikeView;

  /**
   * Every ID is looked up under source; a missing view makes ButterKnife throw
   * IllegalStateException, and the quoted description names the field and method in that message.
   */
  public FeedDetailsActivity_ViewBinding(final FeedDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the field and given a
    // listener, so the field and the listener share one instance.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFeedComments = Utils.findRequiredViewAsType(source, R.id.rv_feedComments, "field 'rvFeedComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onShareClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", CustomTextViewRegular.class);
    tvShareView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable is posted to
    // the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    // The share icon and the share text both call onShareClick with the tapped view, so the
    // handler receives whichever of the two was clicked.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    // The comments icon and comments text likewise share onCommentsClick.
    view = Utils.findRequiredView(source, R.id.iv_comments, "field 'ivComments' and method 'onCommentsClick'");
    target.ivComments = Utils.castView(view, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    ivCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComments' and method 'onCommentsClick'");
    target.tvComments = Utils.castView(view, R.id.tv_comment, "field 'tvComments'", CustomTextViewRegular.class);
    tvCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentsClick(v);
      }
    });
    // The lookups from here on only fill fields; apart from rlLike below, these views get no
    // listener here.
    target.ivFarmerPic = Utils.findRequiredViewAsType(source, R.id.iv_farmer_pic, "field 'ivFarmerPic'", CircleImageView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", CustomTextViewRegular.class);
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tvTimeStamp'", CustomTextViewRegular.class);
    target.ivFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivFeed'", ImageView.class);
    target.tvFeedDescription = Utils.findRequiredViewAsType(source, R.id.tv_feed_description, "field 'tvFeedDescription'", CustomTextViewRegular.class);
    target.ivNoFeed = Utils.findRequiredViewAsType(source, R.id.iv_no_feed, "field 'ivNoFeed'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", CustomTextViewRegular.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
    target.tvCropText = Utils.findRequiredViewAsType(source, R.id.tvCropText, "field 'tvCropText'", CustomTextViewRegular.class);
    target.tvCropType = Utils.findRequiredViewAsType(source, R.id.tv_cropType, "field 'tvCropType'", CustomTextViewRegular.class);
    target.ivLeaf = Utils.findRequiredViewAsType(source, R.id.ivLeaf, "field 'ivLeaf'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", CustomTextViewRegular.class);
    // The whole like row is the click target; onLikeClick takes no argument, so the clicked view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onLikeClick'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.cvFeed = Utils.findRequiredViewAsType(source, R.id.cv_feed, "field 'cvFeed'", CardView.class);
    target.tvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tvCommentLike'", CustomTextViewRegular.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled; a second
    // call finds null and throws.
    FeedDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.toolbar = null;
    target.rvFeedComments = null;
    target.tvShare = null;
    target.ivShare = null;
    target.ivComments = null;
    target.tvComments = null;
    target.ivFarmerPic = null;
    target.tvFarmerName = null;
    target.tvTimeStamp = null;
    target.ivFeed = null;
    target.tvFeedDescription = null;
    target.ivNoFeed = null;
    target.tvCity = null;
    target.ivPlay = null;
    target.rlVideoView = null;
    target.tvCropText = null;
    target.tvCropType = null;
    target.ivLeaf = null;
    target.ivLike = null;
    target.tvLike = null;
    target.rlLike = null;
    target.tvToolbarTitle = null;
    target.rlComment = null;
    target.rlShare = null;
    target.cvFeed = null;
    target.tvCommentLike = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null; this also releases each listener's reference to the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCommentsView.setOnClickListener(null);
    ivCommentsView = null;
    tvCommentsView.setOnClickListener(null);
    tvCommentsView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
  }
}
