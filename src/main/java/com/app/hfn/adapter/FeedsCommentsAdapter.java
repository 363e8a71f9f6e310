/*
 * Shows a list of post comments as RecyclerView rows, each using the farmer card of
 * layout_feed_comments. RecyclerView asks onCreateViewHolder for rows, which all come from
 * inflateViewHolder and so are MyViewHolder instances. It then calls onBindViewHolder, which hands
 * off to bindComment. bindComment fills in the name, text, time and avatar. When the comment text
 * holds a youtu.be link, it cuts the link out of the shown text, loads the video's thumbnail and
 * makes a tap open YouTubeActivity with that video id. The comments list is kept as passed in, so
 * the row count follows its current size.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.R;
import com.app.hfn.model.PostDetailsResponse;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    List<PostDetailsResponse.PostComment> comments;

    public FeedsCommentsAdapter(Context context, List<PostDetailsResponse.PostComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return inflateViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder creates every holder.
        bindComment((MyViewHolder) holder, position);
    }

    /**
     * Scratch value used only by bindComment. It is shared by all rows and overwritten on each
     * bind, so listeners must not read it directly.
     */
    String videoId = "";

    public void bindComment(MyViewHolder holder, final int position) {

        // Both cards are reset on every bind, so a recycled holder is always turned to the farmer
        // card. The agronomist card's views are never filled here.
        holder.cvAgronomist.setVisibility(View.GONE);
        holder.cvNormal.setVisibility(View.VISIBLE);

        holder.tvFarmerName.setText(comments.get(position).getFarmerName());
        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            String feedDesc = comments.get(position).getCommentText().split("https://youtu.be/", -1)[0].trim();

            // Text after the link, without the video id of up to 11 characters
            String textAfterLink = comments.get(position).getCommentText().split("https://youtu.be/", -1)[1];
            String trailingText = textAfterLink.substring(Math.min(11, textAfterLink.length()), textAfterLink.length()).replaceFirst("\n", "");
            holder.tvFeedDescription.setText(feedDesc + " " + trailingText);
        } else {
            holder.tvFeedDescription.setText(comments.get(position).getCommentText());
        }

        // A null time is passed to setText as it is instead of being given to formatIsoDateTime.
        if (comments.get(position).getCommentedAt() != null)
            holder.tvTimeStamp.setText(WeatherUtils.formatIsoDateTime(comments.get(position).getCommentedAt()));
        else
            holder.tvTimeStamp.setText(comments.get(position).getCommentedAt());


        // The profile drawable shows while the avatar loads.
        Glide.with(context)
                .load(comments.get(position).getFarmerImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic))
                .into(holder.ivFarmerPic);

        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            // The id is taken from the text after the first ".be/". In the example above that is
            // "abcdefghijk" followed by the newline and "nice", which is then cut to 11 characters
            // and trimmed.
            videoId = comments.get(position).getCommentText().split(".be/", -1)[1];
            // At most the first 11 characters after "be/" are taken as the video id.
            videoId = videoId.substring(0, Math.min(11, videoId.length())).trim();
            // When the link ends the text, the id is empty and none of the video steps below run.
            if (!videoId.equalsIgnoreCase("")) {
                holder.rlVideoView.setVisibility(View.VISIBLE);
                // The thumbnail URL is built from the id; the font_black_1 color fills the view
                // until the image arrives.
                Glide.with(context)
                        .load("https://img.youtube.com/vi/" + videoId + "/0.jpg")
                        .apply(new RequestOptions().placeholder(R.color.font_black_1))
                        .into(holder.ivNoFeed);
                // A final copy pins this row's id for the listener, since the videoId field
                // changes with the next bind.
                final String currentVideoId = videoId;
                holder.ivNoFeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the player from the adapter's context with the apiKey and videoId
                        // extras.
                        Intent i = new Intent(context, YouTubeActivity.class);
                        i.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                        i.putExtra("videoId", currentVideoId);
                        context.startActivity(i);
                    }
                });
            }
        } else {
            // Rows without a link hide the video area, which a recycled row may have shown.
            holder.rlVideoView.setVisibility(View.GONE);
        }

    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. parent is
        // still given so the layout's params apply.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_feed_comments, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Holds views for both cards. The constructor binds every annotated field and fails if one is
     * missing from the layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_farmer_pic)
        CircleImageView ivFarmerPic;
        @BindView(R.id.tv_farmer_name)
        CustomTextViewRegular tvFarmerName;
        @BindView(R.id.tv_time_stamp)
        CustomTextViewRegular tvTimeStamp;
        @BindView(R.id.tv_feed_description)
        CustomTextViewRegular tvFeedDescription;
        @BindView(R.id.iv_no_feed)
        ImageView ivNoFeed;
        @BindView(R.id.rl_video_view)
        RelativeLayout rlVideoView;
        @BindView(R.id.cv_normal)
        CardView cvNormal;

        @BindView(R.id.iv_agronomist_pic)
        CircleImageView ivAgronomistPic;
        @BindView(R.id.tv_agronomist_name)
        CustomTextViewMedium tvAgronomistName;
        @BindView(R.id.tv_agro_time)
        CustomTextViewRegular tvAgroTime;
        @BindView(R.id.tv_agro_comment)
        CustomTextViewRegular tvAgroComment;
        @BindView(R.id.iv_agro_no_feed)
        ImageView ivAgroNoFeed;
        @BindView(R.id.iv_agro_play)
        ImageView ivAgroPlay;
        @BindView(R.id.rl_agro_video_view)
        RelativeLayout rlAgroVideoView;
        @BindView(R.id.cv_agronomist)
        CardView cvAgronomist;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
