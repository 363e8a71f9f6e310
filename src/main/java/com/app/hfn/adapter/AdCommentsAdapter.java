/*
 * Adapter that shows a list of post comments as rows, each built from the same layout.
 * onCreateViewHolder inflates a row and wraps it in MyViewHolder, whose ButterKnife binding fills
 * its views. onBindViewHolder then passes the holder to bindComment, which writes the commenter's
 * name, picture and time and splits any short YouTube link out of the text. When a link is found,
 * a thumbnail is loaded and a tap opens YouTubeActivity with the video id. The context and
 * comments fields are shared by all rows and must be set before the list is shown.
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
import com.app.hfn.model.PostComments;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Declared on the raw Adapter type, so holders arrive as RecyclerView.ViewHolder and are cast to
 * MyViewHolder when bound.
 */
public class AdCommentsAdapter extends RecyclerView.Adapter {
    Context context;
    List<PostComments.Comment> comments;
    /**
     * Scratch value rewritten by every bind. Click listeners capture a final copy, so a later bind
     * can't change which video an earlier row opens.
     */
    String currentVideoId;

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((MyViewHolder) holder, position);
    }

    public void bindComment(final MyViewHolder holder, int position) {
        // Each bind shows the comment card and hides the second card.
        holder.cvAgronomist.setVisibility(View.GONE);
        holder.cvNormal.setVisibility(View.VISIBLE);
        holder.tvFarmerName.setText(comments.get(position).getFarmerName());
        // With limit -1, split keeps empty trailing parts, so parts[1] exists even when the link
        // ends the text. Text after a second link is dropped.
        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            String[] parts = comments.get(position).getCommentText().split("https://youtu.be/", -1);
            String desc = parts[0].trim();
            String textAfterLink = parts[1];
            String textAfterVideoId = textAfterLink.substring(Math.min(11, textAfterLink.length()), textAfterLink.length());
            // replaceFirst takes a regex, so "\n" removes the first newline wherever it is, not
            // only a leading one.
            String trailingText = textAfterVideoId.replaceFirst("\n", "");
            holder.tvFeedDescription.setText(desc + " " + trailingText);
        } else {
            holder.tvFeedDescription.setText(comments.get(position).getCommentText());
        }
        // A missing timestamp is passed on as null rather than formatted.
        if (comments.get(position).getCommentedAt() != null)
            holder.tvTimeStamp.setText(WeatherUtils.formatIsoDateTime(comments.get(position).getCommentedAt()));
        else
            holder.tvTimeStamp.setText(comments.get(position).getCommentedAt());

        // Glide shows the profile placeholder while the commenter's image loads.
        Glide.with(context).load(comments.get(position).getFarmerImage()).apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic)).into(holder.ivFarmerPic);
        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            // The id is at most the first 11 characters after ".be/", trimmed. It relies on the
            // same 11-character rule as above.
            currentVideoId = comments.get(position).getCommentText().split(".be/", -1)[1];
            currentVideoId = currentVideoId.substring(0, Math.min(11, currentVideoId.length())).trim();
            // An id left empty after trimming, as when the text ends right after the link, skips
            // the thumbnail and the listener.
            if (!currentVideoId.equalsIgnoreCase("")) {
                holder.rlVideoView.setVisibility(View.VISIBLE);
                // The thumbnail URL is built from the id, and a solid colour is shown until it
                // loads.
                Glide.with(context).load("https://img.youtube.com/vi/" + currentVideoId + "/0.jpg").apply(new RequestOptions().placeholder(R.color.font_black_1)).into(holder.ivNoFeed);
                final String videoId = currentVideoId;
                holder.ivNoFeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent inVideo = new Intent(context, YouTubeActivity.class);
                        inVideo.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                        inVideo.putExtra("videoId", videoId);
                        context.startActivity(inVideo);
                    }
                });
            }
        } else {
            // Text without a short link hides the video area.
            holder.rlVideoView.setVisibility(View.GONE);
        }

    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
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

        /**
         * Private, so only inflateViewHolder creates holders. ButterKnife.bind fills the annotated
         * fields from itemView and throws if a required id is absent.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row root's layout params are resolved. viewType is ignored, since every row uses one
        // layout.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_ad_comments, parent, false);
        return new MyViewHolder(itemView);
    }
}
