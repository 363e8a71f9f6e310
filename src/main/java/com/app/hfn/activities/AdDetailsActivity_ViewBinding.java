/*
 * Looks up every view the ad details screen needs from a root view, assigns each one to a field of
 * an AdDetailsActivity, and attaches click handlers for sharing and liking. The constructor does
 * all lookups at once. Each lookup carries the field and method it serves, so a missing id or a
 * wrong view type fails with a message that points at them. The three clickable views are also
 * kept here, because unbind must still reach them to detach their listeners after the activity's
 * fields are nulled. An instance can be unbound once; a second call throws.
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
import com.app.hfn.widget.CustomTextViewAwesome;
import com.app.hfn.widget.CustomTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private AdDetailsActivity target;

    /**
     * Clickable views are held here, apart from the activity's fields, so unbind can clear their
     * listeners; tv_share has no activity field at all, so tvShareView is its only reference.
     */
    private View ivShareView;

    private View rlLikeView;

    private View tvShareView;

    public AdDetailsActivity_ViewBinding(final AdDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivFarmerPic = Utils.findRequiredViewAsType(source, R.id.iv_farmer_pic, "field 'ivFarmerPic'", CircleImageView.class);
        target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", CustomTextViewRegular.class);
        target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tvTimeStamp'", CustomTextViewRegular.class);
        target.tvCropText = Utils.findRequiredViewAsType(source, R.id.tvCropText, "field 'tvCropText'", CustomTextViewRegular.class);
        target.ivLeaf = Utils.findRequiredViewAsType(source, R.id.ivLeaf, "field 'ivLeaf'", ImageView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", CustomTextViewRegular.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", CustomTextViewRegular.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", CustomTextViewRegular.class);
        target.tvAdDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tvAdDescription'", CustomTextViewRegular.class);
        target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'tvAdPrice'", CustomTextViewRegular.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.ivNoFeed = Utils.findRequiredViewAsType(source, R.id.iv_no_feed, "field 'ivNoFeed'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", CustomTextViewRegular.class);
        // The view is fetched once as a plain View so the same instance is both cast into ivShare
        // and given the share listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view on, so onShareClick receives either iv_share or tv_share,
                // since both lead here.
                target.onShareClick(v);
            }
        });
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", RelativeLayout.class);
        target.rvAdComments = Utils.findRequiredViewAsType(source, R.id.rv_adComments, "field 'rvAdComments'", RecyclerView.class);
        target.tvRupee = Utils.findRequiredViewAsType(source, R.id.tv_rupee, "field 'tvRupee'", CustomTextViewAwesome.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", CustomTextViewRegular.class);
        view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onLikeClick'");
        target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
        rlLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onLikeClick receives no view; a tap anywhere on the rl_like layout ends up here.
                target.onLikeClick();
            }
        });
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.tvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tvCommentLike'", CustomTextViewRegular.class);
        // tv_share is bound only for its click, with no field on the activity, so it reaches
        // onShareClick just as iv_share does.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AdDetailsActivity target = this.target;
        // Clearing the reference right after this check makes any later unbind throw here instead
        // of nulling fields or listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding the view hierarchy after
        // unbind; code that reads these fields afterwards gets null.
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.ivFarmerPic = null;
        target.tvFarmerName = null;
        target.tvTimeStamp = null;
        target.tvCropText = null;
        target.ivLeaf = null;
        target.tvCategory = null;
        target.tvCity = null;
        target.tvAdTitle = null;
        target.tvAdDescription = null;
        target.tvAdPrice = null;
        target.ivAd = null;
        target.ivNoFeed = null;
        target.ivPlay = null;
        target.rlVideoView = null;
        target.ivComments = null;
        target.tvComment = null;
        target.ivShare = null;
        target.cv = null;
        target.rootFrame = null;
        target.rvAdComments = null;
        target.tvRupee = null;
        target.ivLike = null;
        target.tvLike = null;
        target.rlLike = null;
        target.rlComment = null;
        target.rlShare = null;
        target.tvCommentLike = null;

        // Each listener is an anonymous class that holds the activity, so removing it breaks the
        // link from the views back to the activity.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        rlLikeView.setOnClickListener(null);
        rlLikeView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
