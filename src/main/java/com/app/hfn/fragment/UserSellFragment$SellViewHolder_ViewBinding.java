/*
 * Copies the views of one sell card into the fields of a UserSellFragment.SellViewHolder, and
 * clears them again on request. The constructor looks up each field by resource id and type.
 * unbind() can run only once and releases the holder together with all its view references.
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

public class UserSellFragment$SellViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null on the first unbind(), and a second call relies on
   * that null to detect the repeat.
   */
  private UserSellFragment.SellViewHolder holder;

  /**
   * Resolves every view from the card's root view in a fixed order. When ButterKnife.bind(this,
   * itemView) runs in the holder's constructor, ButterKnife finds this class by name and calls
   * this constructor.
   */
  public UserSellFragment$SellViewHolder_ViewBinding(UserSellFragment.SellViewHolder holder, View view) {
    this.holder = holder;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // name, such as "field 'ad'", is only used in that failure message, so a layout without
    // R.id.tv_ad_description breaks here and not in the adapter.
    holder.ad = Utils.findRequiredViewAsType(view, R.id.tv_ad_description, "field 'ad'", TextView.class);
    holder.postedOn = Utils.findRequiredViewAsType(view, R.id.tv_time_stamp, "field 'postedOn'", TextView.class);
    holder.tvFarmerName = Utils.findRequiredViewAsType(view, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    holder.tvADCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tvADCity'", TextView.class);
    holder.tvAdPrice = Utils.findRequiredViewAsType(view, R.id.tv_ad_price, "field 'tvAdPrice'", TextView.class);
    holder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    holder.ivFarmerPic = Utils.findRequiredViewAsType(view, R.id.iv_farmer_pic, "field 'ivFarmerPic'", ImageView.class);
    holder.ivPostImage = Utils.findRequiredViewAsType(view, R.id.iv_ad, "field 'ivPostImage'", ImageView.class);
    holder.tvComments = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tvComments'", TextView.class);
    holder.tvCropText = Utils.findRequiredViewAsType(view, R.id.tvCropText, "field 'tvCropText'", TextView.class);
    holder.ivPostNoImage = Utils.findRequiredViewAsType(view, R.id.iv_no_feed, "field 'ivPostNoImage'", ImageView.class);
    holder.ivPlay = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    holder.ivLeaf = Utils.findRequiredViewAsType(view, R.id.ivLeaf, "field 'ivLeaf'", ImageView.class);
    holder.rlVideoView = Utils.findRequiredViewAsType(view, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
    holder.cView = Utils.findRequiredViewAsType(view, R.id.cv, "field 'cView'", CardView.class);
    holder.tvCommentLike = Utils.findRequiredViewAsType(view, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
    holder.tvLike = Utils.findRequiredViewAsType(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    holder.ivLike = Utils.findRequiredViewAsType(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    holder.rlShare = Utils.findRequiredViewAsType(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    holder.rlLike = Utils.findRequiredViewAsType(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    holder.rlComment = Utils.findRequiredViewAsType(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first, so the holder can be cleared below while the local is
    // still used to null each view.
    UserSellFragment.SellViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the views means any later unbind() ends in the
    // IllegalStateException above.
    this.holder = null;

    holder.ad = null;
    holder.postedOn = null;
    holder.tvFarmerName = null;
    holder.tvADCity = null;
    holder.tvAdPrice = null;
    holder.tvCategory = null;
    holder.ivFarmerPic = null;
    holder.ivPostImage = null;
    holder.tvComments = null;
    holder.tvCropText = null;
    holder.ivPostNoImage = null;
    holder.ivPlay = null;
    holder.ivLeaf = null;
    holder.rlVideoView = null;
    holder.cView = null;
    holder.tvCommentLike = null;
    holder.tvLike = null;
    holder.ivLike = null;
    holder.rlShare = null;
    holder.rlLike = null;
    holder.rlComment = null;
  }
}
