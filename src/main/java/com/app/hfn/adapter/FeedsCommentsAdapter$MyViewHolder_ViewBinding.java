/*
 * Connects each view field of a FeedsCommentsAdapter.MyViewHolder to its child in the row layout,
 * and later drops those links. The constructor looks up fifteen views by id in the given source
 * view, casts each to the field's type and stores it on the holder. unbind then nulls the same
 * fields. The binding keeps the holder until unbind, which may run only once: a second call finds
 * the stored holder already null and throws.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedsCommentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until the first unbind, which
     * relies on its null value to detect repeated calls.
     */
    private FeedsCommentsAdapter.MyViewHolder holder;

    public FeedsCommentsAdapter$MyViewHolder_ViewBinding(FeedsCommentsAdapter.MyViewHolder target, View source) {
        this.holder = target;
        // Each lookup is required. If the id is absent from source, or the view is not of the
        // given class, ButterKnife throws, and the quoted field name appears in its message. The
        // farmer card's seven views come first, then the agronomist card's eight.
        target.ivFarmerPic = Utils.findRequiredViewAsType(source, R.id.iv_farmer_pic, "field 'ivFarmerPic'", CircleImageView.class);
        target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", CustomTextViewRegular.class);
        target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tvTimeStamp'", CustomTextViewRegular.class);
        target.tvFeedDescription = Utils.findRequiredViewAsType(source, R.id.tv_feed_description, "field 'tvFeedDescription'", CustomTextViewRegular.class);
        target.ivNoFeed = Utils.findRequiredViewAsType(source, R.id.iv_no_feed, "field 'ivNoFeed'", ImageView.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.cvNormal = Utils.findRequiredViewAsType(source, R.id.cv_normal, "field 'cvNormal'", CardView.class);
        target.ivAgronomistPic = Utils.findRequiredViewAsType(source, R.id.iv_agronomist_pic, "field 'ivAgronomistPic'", CircleImageView.class);
        target.tvAgronomistName = Utils.findRequiredViewAsType(source, R.id.tv_agronomist_name, "field 'tvAgronomistName'", CustomTextViewMedium.class);
        target.tvAgroTime = Utils.findRequiredViewAsType(source, R.id.tv_agro_time, "field 'tvAgroTime'", CustomTextViewRegular.class);
        target.tvAgroComment = Utils.findRequiredViewAsType(source, R.id.tv_agro_comment, "field 'tvAgroComment'", CustomTextViewRegular.class);
        target.ivAgroNoFeed = Utils.findRequiredViewAsType(source, R.id.iv_agro_no_feed, "field 'ivAgroNoFeed'", ImageView.class);
        target.ivAgroPlay = Utils.findRequiredViewAsType(source, R.id.iv_agro_play, "field 'ivAgroPlay'", ImageView.class);
        target.rlAgroVideoView = Utils.findRequiredViewAsType(source, R.id.rl_agro_video_view, "field 'rlAgroVideoView'", RelativeLayout.class);
        target.cvAgronomist = Utils.findRequiredViewAsType(source, R.id.cv_agronomist, "field 'cvAgronomist'", CardView.class);
    }

    @Override
    public void unbind() {
        // Copies the holder into a local before the field is cleared, so the nulling below still
        // has a target.
        FeedsCommentsAdapter.MyViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored holder first marks this binding as spent, so any later unbind
            // hits the check above.
            this.holder = null;
            // Nulling every view field drops the holder's references to the row's views; reading
            // these fields afterwards yields null.
            target.ivFarmerPic = null;
            target.tvFarmerName = null;
            target.tvTimeStamp = null;
            target.tvFeedDescription = null;
            target.ivNoFeed = null;
            target.rlVideoView = null;
            target.cvNormal = null;
            target.ivAgronomistPic = null;
            target.tvAgronomistName = null;
            target.tvAgroTime = null;
            target.tvAgroComment = null;
            target.ivAgroNoFeed = null;
            target.ivAgroPlay = null;
            target.rlAgroVideoView = null;
            target.cvAgronomist = null;
        }
    }
}
