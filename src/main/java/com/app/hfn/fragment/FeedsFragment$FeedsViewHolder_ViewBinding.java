/*
 * Connects each view field of a FeedsViewHolder to its view in a feed card, and later clears those
 * fields again. The constructor looks up every id under the given source view and writes the
 * result straight into the holder's package-private fields. unbind reverses this and can run only
 * once per binding, because it nulls the stored target before clearing the fields.
 * FeedsViewHolder's constructor reaches this class through ButterKnife.bind, which finds it by the
 * holder's class name.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;

public class FeedsFragment$FeedsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private FeedsFragment.FeedsViewHolder target;

  public FeedsFragment$FeedsViewHolder_ViewBinding(FeedsFragment.FeedsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted field text names the field in that error, so a layout change
    // that drops or retypes a view fails at bind time.
    target.post = Utils.findRequiredViewAsType(source, R.id.tv_feed_description, "field 'post'", TextView.class);
    target.postedOn = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'postedOn'", TextView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComments'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCropType = Utils.findRequiredViewAsType(source, R.id.tv_cropType, "field 'tvCropType'", TextView.class);
    target.tvCropText = Utils.findRequiredViewAsType(source, R.id.tvCropText, "field 'tvCropText'", TextView.class);
    target.tvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivPostImage'", ImageView.class);
    target.ivPostNoImage = Utils.findRequiredViewAsType(source, R.id.iv_no_feed, "field 'ivPostNoImage'", ImageView.class);
    target.ivFarmerPic = Utils.findRequiredViewAsType(source, R.id.iv_farmer_pic, "field 'ivFarmerPic'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivLeaf = Utils.findRequiredViewAsType(source, R.id.ivLeaf, "field 'ivLeaf'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.cView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cView'", CardView.class);
  }

  @Override
  public void unbind() {
    FeedsFragment.FeedsViewHolder target = this.target;
    // Clearing the stored target before clearing the fields means a second unbind always reaches
    // this throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the card's views, so any use of a
    // field after unbind must first check for null.
    target.post = null;
    target.postedOn = null;
    target.tvFarmerName = null;
    target.tvComments = null;
    target.tvCity = null;
    target.tvCropType = null;
    target.tvCropText = null;
    target.tvCommentLike = null;
    target.tvLike = null;
    target.ivPostImage = null;
    target.ivPostNoImage = null;
    target.ivFarmerPic = null;
    target.ivPlay = null;
    target.ivLeaf = null;
    target.ivLike = null;
    target.rlVideoView = null;
    target.rlShare = null;
    target.rlLike = null;
    target.rlComment = null;
    target.cView = null;
  }
}
