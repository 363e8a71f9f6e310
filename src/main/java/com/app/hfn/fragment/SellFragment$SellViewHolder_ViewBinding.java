/*
 * Binds each view field of a SellFragment.SellViewHolder to its child in an inflated ad card, and
 * clears those fields again later. The constructor looks up every field's id under the given root
 * view, casts it to the field's type, and keeps a reference to the holder. unbind() then nulls the
 * same fields and that reference, so each binding can be released only once.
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

/**
 * One instance exists per bound holder. The holder reference it keeps is how unbind() reaches the
 * fields again, and it is also the marker that the binding is still live.
 */
public class SellFragment$SellViewHolder_ViewBinding implements Unbinder {
    private SellFragment.SellViewHolder viewHolder;

    /**
     * Every lookup is required. If an id is missing from the card layout, or its view has another
     * type, Utils.findRequiredViewAsType throws and names the field through the quoted
     * description. A layout change that drops one of these ids therefore fails here, at binding
     * time, rather than later through a null field.
     */
    public SellFragment$SellViewHolder_ViewBinding(SellFragment.SellViewHolder sellViewHolder, View view) {
        this.viewHolder = sellViewHolder;
        sellViewHolder.ad = Utils.findRequiredViewAsType(view, R.id.tv_ad_description, "field 'ad'", TextView.class);
        sellViewHolder.postedOn = Utils.findRequiredViewAsType(view, R.id.tv_time_stamp, "field 'postedOn'", TextView.class);
        sellViewHolder.tvFarmerName = Utils.findRequiredViewAsType(view, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
        sellViewHolder.tvADCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tvADCity'", TextView.class);
        sellViewHolder.tvAdPrice = Utils.findRequiredViewAsType(view, R.id.tv_ad_price, "field 'tvAdPrice'", TextView.class);
        sellViewHolder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        sellViewHolder.ivFarmerPic = Utils.findRequiredViewAsType(view, R.id.iv_farmer_pic, "field 'ivFarmerPic'", ImageView.class);
        sellViewHolder.ivPostImage = Utils.findRequiredViewAsType(view, R.id.iv_ad, "field 'ivPostImage'", ImageView.class);
        sellViewHolder.tvComments = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tvComments'", TextView.class);
        sellViewHolder.tvCropText = Utils.findRequiredViewAsType(view, R.id.tvCropText, "field 'tvCropText'", TextView.class);
        sellViewHolder.ivPostNoImage = Utils.findRequiredViewAsType(view, R.id.iv_no_feed, "field 'ivPostNoImage'", ImageView.class);
        sellViewHolder.ivPlay = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        sellViewHolder.ivLeaf = Utils.findRequiredViewAsType(view, R.id.ivLeaf, "field 'ivLeaf'", ImageView.class);
        sellViewHolder.rlVideoView = Utils.findRequiredViewAsType(view, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        sellViewHolder.cView = Utils.findRequiredViewAsType(view, R.id.cv, "field 'cView'", CardView.class);
        sellViewHolder.tvCommentLike = Utils.findRequiredViewAsType(view, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
        sellViewHolder.tvLike = Utils.findRequiredViewAsType(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        sellViewHolder.ivLike = Utils.findRequiredViewAsType(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        sellViewHolder.rlShare = Utils.findRequiredViewAsType(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        sellViewHolder.rlLike = Utils.findRequiredViewAsType(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
        sellViewHolder.rlComment = Utils.findRequiredViewAsType(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The holder is read into a local first, so the null check and the clearing act on the
        // same value. Nulling this.viewHolder before the fields marks the binding as used even
        // while the clearing runs.
        SellFragment.SellViewHolder sellViewHolder = this.viewHolder;
        if (sellViewHolder != null) {
            this.viewHolder = null;
            sellViewHolder.ad = null;
            sellViewHolder.postedOn = null;
            sellViewHolder.tvFarmerName = null;
            sellViewHolder.tvADCity = null;
            sellViewHolder.tvAdPrice = null;
            sellViewHolder.tvCategory = null;
            sellViewHolder.ivFarmerPic = null;
            sellViewHolder.ivPostImage = null;
            sellViewHolder.tvComments = null;
            sellViewHolder.tvCropText = null;
            sellViewHolder.ivPostNoImage = null;
            sellViewHolder.ivPlay = null;
            sellViewHolder.ivLeaf = null;
            sellViewHolder.rlVideoView = null;
            sellViewHolder.cView = null;
            sellViewHolder.tvCommentLike = null;
            sellViewHolder.tvLike = null;
            sellViewHolder.ivLike = null;
            sellViewHolder.rlShare = null;
            sellViewHolder.rlLike = null;
            sellViewHolder.rlComment = null;
            return;
        }
        // A second unbind() on the same binding reaches here, because the first call set
        // viewHolder to null. Callers must unbind exactly once per binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
