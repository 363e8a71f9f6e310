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
import com.b.a.c_2;
import com.b.a.g.d_2;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Raw adapter: every holder is created as a MyViewHolder, and onBindViewHolder relies on that
 * cast.
 */
public class AdCommentsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Must be non-null before the list asks for its size.
     */
    List<PostComments.Comment> comments;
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
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, int position) {
        // The agronomist card is always hidden. Only the normal card is ever shown.
        holder.cvAgronomist.setVisibility(View.GONE);
        holder.cvNormal.setVisibility(View.VISIBLE);
        holder.tvFarmerName.setText(comments.get(position).getFarmerName());
        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            String[] url = comments.get(position).getCommentText().split("https://youtu.be/");
            String desc = url[0].trim();
            String message = url[1];
            String vidMsg = message.substring(11, message.length());
            String feedMsg = vidMsg.replace("\n", "");
            holder.tvFeedDescription.setText(desc + " " + feedMsg);
        } else {
            holder.tvFeedDescription.setText(comments.get(position).getCommentText());
        }
        // A null timestamp is passed straight to setText, which shows an empty field.
        if (comments.get(position).getCommentedAt() != null)
            holder.tvTimeStamp.setText(WeatherUtils.formatIsoDateTime(comments.get(position).getCommentedAt()));
        else
            holder.tvTimeStamp.setText(comments.get(position).getCommentedAt());

        c_2.b(context).a(comments.get(position).getFarmerImage()).a(new d_2().a(R.drawable.ic_profile_pic)).a(holder.ivFarmerPic);
        if (comments.get(position).getCommentText().contains("https://youtu.be/")) {
            // The id is the first 11 characters after ".be/", trimmed. It relies on the same
            // 11-character rule as above.
            currentVideoId = comments.get(position).getCommentText().split(".be/")[1];
            currentVideoId = currentVideoId.substring(0, 11).trim();
            // When the trimmed id is empty, rlVideoView's visibility is left as the recycled
            // holder had it.
            if (!currentVideoId.equalsIgnoreCase("")) {
                holder.rlVideoView.setVisibility(View.VISIBLE);
                c_2.b(context).a("https://img.youtube.com/vi/" + currentVideoId + "/0.jpg").a(new d_2().a(R.color.font_black_1)).a(holder.ivNoFeed);
                // Copied into a final local because the click listener needs a fixed value, and
                // the currentVideoId field is overwritten by every later bind.
                final String videoId = currentVideoId;
                // Rows without a link hide rlVideoView but do not clear this listener from a
                // recycled holder.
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
            holder.rlVideoView.setVisibility(View.GONE);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView
        CircleImageView ivFarmerPic;
        @BindView
        CustomTextViewRegular tvFarmerName;
        @BindView
        CustomTextViewRegular tvTimeStamp;
        @BindView
        CustomTextViewRegular tvFeedDescription;
        @BindView
        ImageView ivNoFeed;
        @BindView
        RelativeLayout rlVideoView;
        @BindView
        CardView cvNormal;
        @BindView
        CircleImageView ivAgronomistPic;
        @BindView
        CustomTextViewMedium tvAgronomistName;
        @BindView
        CustomTextViewRegular tvAgroTime;
        @BindView
        CustomTextViewRegular tvAgroComment;
        @BindView
        ImageView ivAgroNoFeed;
        @BindView
        ImageView ivAgroPlay;
        @BindView
        RelativeLayout rlAgroVideoView;
        @BindView
        CardView cvAgronomist;

        /**
         * Private, so holders are only created through inflateViewHolder.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies the layout params of the XML root.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_ad_comments, parent, false);
        return new MyViewHolder(itemView);
    }
}
