/*
 * Shows one farmer's posts from the Firestore "feeds" collection as a paged list, or a post button
 * when there are none. onCreateView binds the views, reads the farmer name from the arguments and
 * calls loadFeeds, which builds the query, hands it to setupAdapter and schedules
 * updateEmptyState. Each snapshot is parsed into a FarmerPost whose counts and like state are
 * strings, and bindFeed turns those strings into row text, icons and click handlers. The adapter
 * listens only between onStart and onStop, and onDestroyView cancels pending checks before
 * unbinding the views.
 */
package com.app.hfn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.activities.FeedDetailsActivity;
import com.app.hfn.activities.PostFeedActivity;
import com.app.hfn.model.FarmerPost;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.SnapshotParser;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Expects an arguments bundle holding "name", the farmer whose posts are queried, and "from",
 * which is read into fromScreen.
 */
public class UserFeedFragment extends Fragment {

    @BindView(R.id.rv_feeed)RecyclerView rvFeeed;
    @BindView(R.id.tv_loading)CustomTextViewRegular tvLoading;
    @BindView(R.id.btn_post_now)CustomButtonRegular btnPostNow;
    /**
     * Ripple wrapper around the post button; updateEmptyState shows it in place of the list, and
     * its click runs onPostButtonClick.
     */
    @BindView(R.id.mrl_button)MaterialRippleLayout mrlButton;

    Context context;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    HFNApp app;
    /**
     * Created in setupAdapter during onCreateView. The empty-state runnable and onStart/onStop
     * read it, so it must exist before onStart runs.
     */
    private FirestorePagingAdapter adapter;
    private FirebaseFirestore firestore;
    private String farmerName,fromScreen;
    /**
     * This field and the next four are scratch values that every parseSnapshot call overwrites.
     * They are meaningful only inside one call, not as fragment state.
     */
    private JSONArray likesJson;
    /**
     * Holds either "true" or null after a parse that finds a Likes map.
     */
    private String isLikedByMe;
    private JSONArray commentsJson;
    private String postCity;
    private String cropType;
    // Made with the fragment on the main thread, so its runnables may touch views.
    private Handler handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_user_feeds, container, false);
        // Fills the @BindView fields and wires onPostButtonClick to mrl_button.
        unbinder = ButterKnife.bind(this, v);

        context = getActivity();
        app = (HFNApp) context.getApplicationContext();
        firestore = FirebaseFirestore.getInstance();

        // The name drives both the Firestore filter and the check in updateEmptyState against the
        // logged-in user's full name.
        farmerName = getArguments().getString("name");
        fromScreen = getArguments().getString("from");

        layoutManager = new LinearLayoutManager(context);
        // With a reversed layout, adapter position 0 is drawn at the bottom and later positions
        // stack above it.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rvFeeed.setLayoutManager(layoutManager);
        rvFeeed.setItemAnimator(new DefaultItemAnimator());

        // Stays visible until the adapter reports a loading state or the empty-state check runs.
        tvLoading.setVisibility(View.VISIBLE);
        loadFeeds();
        return v;
    }

    private void loadFeeds() {
        // Without placeholders, getItemCount counts only loaded posts, which the empty-state check
        // relies on. The first request asks for about 5 posts, later pages fetch 10, and a new
        // page is requested when the list is within 10 items of the last loaded one.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(5)
                .setPrefetchDistance(10)
                .setPageSize(10)
                .build();
        Query query;
        // The ""+ prefix makes the filter value a string even when the "name" argument was absent;
        // a null name becomes the text "null".
        query = firestore.collection("feeds").whereEqualTo("Farmer Name",""+farmerName);

        // setupAdapter must run first, because the delayed runnable that updateEmptyState posts
        // reads the adapter.
        setupAdapter(query, config);
        updateEmptyState();

    }

    /**
     * Opens the detail screen for one post. isOpenComments is "true" from the comment row and
     * "false" from the card or description. key is the Firestore document id.
     */
    private void openFeedDetails(FarmerPost post, String key,String isOpenComments) {
        // The same session flag is set to "true" by onPostButtonClick before it opens the post
        // screen.
        app.getSessionManager().setFeedRedirection("false");
        // Every extra is a string; the ""+ prefix turns a null getter result into "null".
        // posted_on carries getCreatedAt, which comes from the snapshot's "Posted On" field.
        startActivity(new Intent(context, FeedDetailsActivity.class)
                .putExtra("from","home")
                .putExtra("farmer_name",""+post.getFarmerName())
                .putExtra("farmer_img",""+post.getFarmerImage())
                .putExtra("post_detail",""+post.getPostDetail())
                .putExtra("post_image",""+post.getPostImage())
                .putExtra("posted_on",""+post.getCreatedAt())
                .putExtra("city_state",""+post.getPostCity())
                .putExtra("crop_type",""+post.getCropType())
                .putExtra("total_likes",""+post.getLikeCount())
                .putExtra("is_liked",""+post.getLiked())
                .putExtra("is_comments",isOpenComments)
                .putExtra("post_key",key)
        );
    }

    // After a short delay, show the post button instead of the list when no feeds were loaded.
    private void updateEmptyState() {
        // The check runs one second after loading starts, and again one second after each page
        // arrives, so a first page slower than that still brings the list back.
        handler.postDelayed(new Runnable() {
            public void run() {

                // This count is also zero before the first page has arrived. For that reason,
                // later LOADED and FINISHED states post the check again.
                if (adapter.getItemCount() == 0) {

                    tvLoading.setVisibility(View.GONE);
                    rvFeeed.setVisibility(View.GONE);
                    mrlButton.setVisibility(View.VISIBLE);

                    // Someone viewing another farmer's empty feed gets a disabled button labelled
                    // no_feeds_found. The owner, matched by case-insensitive full name, keeps the
                    // enabled post action.
                    if (!farmerName.equalsIgnoreCase(app.getSessionManager().getLoggedInUser().getFullName())) {
                        btnPostNow.setText(R.string.no_feeds_found);
                        btnPostNow.setEnabled(false);
                    }
                } else {
                    tvLoading.setVisibility(View.GONE);
                    rvFeeed.setVisibility(View.VISIBLE);
                    mrlButton.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }


    /**
     * Builds paging options whose parser turns each snapshot into a FarmerPost, creates the
     * adapter, and attaches it to the RecyclerView.
     */
    private void setupAdapter(Query query, PagedList.Config config) {
        FirestorePagingOptions<FarmerPost> options = new FirestorePagingOptions.Builder<FarmerPost>()
                .setQuery(query, config, new SnapshotParser<FarmerPost>() {
                    @Override
                    public FarmerPost parseSnapshot(DocumentSnapshot snapshot) {
                        // The comment count is filled in only when a Comments map exists. The like
                        // count and liked flag are filled in only when a user is logged in and a
                        // Likes map exists. Every other case passes "" for those values. City and
                        // crop type fall back to "" in every branch.
                        if (snapshot.get("Comments")!= null){
                            Map<String, Object> commentsMap = new HashMap<>();
                            commentsMap.putAll((Map) snapshot.get("Comments"));
                            List commentValues = new ArrayList(commentsMap.values());
                            // The map's values are copied into a JSONArray and read back with
                            // getString. A value that throws JSONException is logged and left out,
                            // so the count covers only values that read back. For example, a
                            // Comments map with 3 readable entries gives "3".
                            commentsJson = new JSONArray(commentValues);
                            List<String> commentList = new ArrayList<String>();
                            if (commentsJson != null) {
                                for (int i=0;i < commentsJson.length(); i++){
                                    try {
                                        commentList.add(commentsJson.getString(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (snapshot.get("Post City") != null)
                                postCity = snapshot.get("Post City").toString();
                            else
                                postCity = "";

                            if(snapshot.get("cropType") != null)
                                cropType = snapshot.get("cropType").toString();
                            else
                                cropType = "";

                            if (app.getSessionManager().hasLoggedInUser()) {
                                if(snapshot.get("Likes")!= null){
                                    Map<String, Object> likesMap = new HashMap<>();
                                    likesMap.putAll((Map) snapshot.get("Likes"));
                                    // Like keys are compared, ignoring case, with "<full name> -
                                    // <mobile number>". For example, a user with full name A and
                                    // mobile number 9 matches the key "a - 9".
                                    String currentUser = app.getSessionManager().getLoggedInUser().getFullName() +" - "+ app.getSessionManager().getUserMobileNumber();
                                    // Reset for each snapshot, because the field is shared across
                                    // parses; without the reset, a like on an earlier post would
                                    // carry over.
                                    isLikedByMe = null;
                                    for (String key : likesMap.keySet()) {
                                        if (key.equalsIgnoreCase(currentUser)) {
                                            // currentUser liked the feed
                                            isLikedByMe = "true";
                                        }
                                    }
                                    List likeValues = new ArrayList(likesMap.values());
                                    likesJson = new JSONArray(likeValues);
                                    List<String> likeList = new ArrayList<String>();
                                    if (likesJson != null) {
                                        for (int i=0;i < likesJson.length(); i++){
                                            try {
                                                likeList.add(likesJson.getString(i));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // ""+isLikedByMe yields "true" or "null"; bindFeed treats
                                    // anything other than "true" as not liked. Post Detail, Post
                                    // Image, Posted On, Farmer Image and Farmer Name are each read
                                    // through toString.
                                    return new FarmerPost(cropType,postCity,""+commentList.size(),""+likeList.size(),""+isLikedByMe,
                                            snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                            snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                            snapshot.get("Farmer Name").toString());
                                }else{
                                    return new FarmerPost(cropType,postCity,""+commentList.size(),"","",
                                            snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                            snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                            snapshot.get("Farmer Name").toString());
                                }
                            }else{
                                return new FarmerPost(cropType,postCity,""+commentList.size(),"","",
                                        snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                        snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                        snapshot.get("Farmer Name").toString());
                            }
                        } else {
                            // This branch has no Comments map, so every FarmerPost built here gets
                            // "" as its comment count.
                            if (app.getSessionManager().hasLoggedInUser()) {
                                if(snapshot.get("Likes")!= null){
                                    Map<String, Object> likesMap = new HashMap<>();
                                    likesMap.putAll((Map) snapshot.get("Likes"));
                                    String currentUser = app.getSessionManager().getLoggedInUser().getFullName() +" - "+ app.getSessionManager().getUserMobileNumber();
                                    isLikedByMe = null;
                                    for (String key : likesMap.keySet()) {
                                        if (key.equalsIgnoreCase(currentUser)) {
                                            // currentUser liked the feed
                                            isLikedByMe = "true";
                                        }
                                    }
                                    List likeValues = new ArrayList(likesMap.values());
                                    likesJson = new JSONArray(likeValues);
                                    List<String> likeList = new ArrayList<String>();
                                    if (likesJson != null) {
                                        for (int i=0;i < likesJson.length(); i++){
                                            try {
                                                likeList.add(likesJson.getString(i));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    if (snapshot.get("Post City") != null)
                                        postCity = snapshot.get("Post City").toString();
                                    else
                                        postCity = "";

                                    if(snapshot.get("cropType") != null)
                                        cropType = snapshot.get("cropType").toString();
                                    else
                                        cropType = "";

                                    return new FarmerPost(cropType,postCity,"",""+likeList.size(),""+isLikedByMe,
                                            snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                            snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                            snapshot.get("Farmer Name").toString());
                                }else{
                                    if (snapshot.get("Post City") != null)
                                        postCity = snapshot.get("Post City").toString();
                                    else
                                        postCity = "";

                                    if(snapshot.get("cropType") != null)
                                        cropType = snapshot.get("cropType").toString();
                                    else
                                        cropType = "";

                                    return new FarmerPost(cropType,postCity,"","","",
                                            snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                            snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                            snapshot.get("Farmer Name").toString());
                                }
                            }else{
                                if (snapshot.get("Post City") != null)
                                    postCity = snapshot.get("Post City").toString();
                                else
                                    postCity = "";

                                if(snapshot.get("cropType") != null)
                                    cropType = snapshot.get("cropType").toString();
                                else
                                    cropType = "";

                                return new FarmerPost(cropType,postCity,"","","",
                                        snapshot.get("Post Detail").toString(),snapshot.get("Post Image").toString(),
                                        snapshot.get("Posted On").toString(),snapshot.get("Farmer Image").toString(),
                                        snapshot.get("Farmer Name").toString());
                            }
                        }
                    }
                })
                .build();

        // Rows are created through createViewHolder and filled by bindFeed.
        adapter = new FirestorePagingAdapter<FarmerPost, FeedsViewHolder>(options) {
            @Override
            public FeedsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return UserFeedFragment.this.createViewHolder(parent,viewType);
            }

            @Override
            public void onBindViewHolder(FeedsViewHolder holder, int position, FarmerPost item) {
                // getItem(position) is the raw DocumentSnapshot, so getId gives the document id
                // that is later passed as post_key. item is the FarmerPost parsed from that
                // snapshot.
                bindFeed(holder, getItem(position).getId(), item);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // Only the loading label and an error message react to loading state, and a loaded
                // page asks for a new check. List versus button visibility is decided solely by
                // updateEmptyState.
                switch (state) {
                    case LOADING_INITIAL:
                        tvLoading.setVisibility(View.VISIBLE);
                        break;
                    case LOADED:
                        tvLoading.setVisibility(View.GONE);
                        updateEmptyState();
                        break;
                    case FINISHED:
                        //Reached end of Data set
                        tvLoading.setVisibility(View.GONE);
                        updateEmptyState();
                        break;
                    case ERROR:
                        tvLoading.setVisibility(View.GONE);
                        // Only the error state shows a message; list versus button visibility is
                        // still left to the last empty-state check.
                        WeatherUtils.showMessage(context,getString(R.string.error_while_loading_feeds));
                        break;
                }
            }
        };
        adapter.notifyDataSetChanged();
        rvFeeed.setAdapter(adapter);
    }

    /**
     * Fills one recycled row from a parsed post. A row may still carry a previous post's state, so
     * each branch that matters sets visibility and text explicitly. The video, description and
     * image steps each test for a youtu.be link on their own.
     */
    private void bindFeed(FeedsViewHolder holder, final String key, final FarmerPost post) {

        if (post.getPostDetail().contains("https://youtu.be/")) {
                String videoIdText = post.getPostDetail().split(".be/", -1)[1].trim();
                final String videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;
                // An empty id occurs when the link ends the text, because split with -1 keeps the
                // trailing empty piece. In that case rlVideoView's visibility is left as it was.
                if (!videoId.equalsIgnoreCase("")) {
                    holder.rlVideoView.setVisibility(View.VISIBLE);
                    // The video thumbnail goes into ivPostNoImage, and tapping it opens
                    // YouTubeActivity with the "apiKey" and "videoId" extras.
                    Glide.with(context).load("https://img.youtube.com/vi/" + videoId + "/0.jpg").into(holder.ivPostNoImage);

                    holder.ivPostNoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            app.getSessionManager().setFeedRedirection("false");
                            Intent intent = new Intent(context, YouTubeActivity.class);
                            intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                            intent.putExtra("videoId", videoId);
                            startActivity(intent);
                        }
                    });
                }
        } else {
            holder.rlVideoView.setVisibility(View.GONE);
        }

        if (post.getPostDetail().contains("https://youtu.be/")) {
            String postText = post.getPostDetail();
            // With the example above, this split gives "Look " and "abcdefghijk\nnice". Dropping
            // 11 characters and the first newline leaves "nice", so the description becomes "Look
            // nice", without the link.
            String[] arr = postText.split("https://youtu.be/", -1);
            String startingStr = arr[0];
            String link = arr[1];
            // skip the video id, at most 11 characters, that follows the link
            String textAfterVideoId = link.substring(Math.min(11,link.length())).replaceFirst("\n","");
            String desc = startingStr.trim() + " " + textAfterVideoId;
            holder.post.setText(desc); // post description.
        } else {
            holder.post.setText(post.getPostDetail());
        }
        holder.postedOn.setText(post.getCreatedAt());
        // Comment count "" (no Comments map) or "0" goes to the likes-only branch below. Otherwise
        // the comment and like summary is built here.
        if(!post.getCommentCount().equalsIgnoreCase("") && !post.getCommentCount().equalsIgnoreCase("0")) {
            if(!post.getCommentCount().equalsIgnoreCase("0")){
                holder.tvCommentLike.setVisibility(View.VISIBLE);
                String comments = post.getCommentCount();
                if(!post.getLikeCount().equalsIgnoreCase("")) {
                    // When the like count is "0", this block is skipped, so the summary text and
                    // like icon are not set here.
                    if (!post.getLikeCount().equalsIgnoreCase("0")) {
                        if("true".equalsIgnoreCase(post.getLiked())){
                            holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                            holder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        } else {
                            holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                            holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                        }

                        String likes = post.getLikeCount();
                        // Singular and plural strings are picked separately for likes and
                        // comments. For example, likes "1" and comments "2" gives "1 <like> • 2
                        // <comments>", using the like and comments string resources.
                        if(likes.equalsIgnoreCase("1") && comments.equalsIgnoreCase("1")){
                            holder.tvCommentLike.setText(likes+" "+getResources().getString(R.string.like)+" • "+comments+" "+getResources().getString(R.string.comment));
                        } else if(likes.equalsIgnoreCase("1") && !comments.equalsIgnoreCase("1")){
                            holder.tvCommentLike.setText(likes+" "+getResources().getString(R.string.like)+" • "+comments+" "+getResources().getString(R.string.comments));
                        } else if(!likes.equalsIgnoreCase("1") && comments.equalsIgnoreCase("1")){
                            holder.tvCommentLike.setText(likes+" "+getResources().getString(R.string.likes)+" • "+comments+" "+getResources().getString(R.string.comment));
                        } else{
                            holder.tvCommentLike.setText(likes+" "+getResources().getString(R.string.likes)+" • "+comments+" "+getResources().getString(R.string.comments));
                        }
                    }
                } else{
                    // An empty like count means there is no Likes map or no logged-in user, so the
                    // unliked icon is shown and only the comment part is written, e.g. "• 2
                    // <comments>".
                    holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                    holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                    String commentCount = post.getCommentCount();
                    if(commentCount.equalsIgnoreCase("1")) {
                        holder.tvCommentLike.setText("• "+commentCount+" "+getResources().getString(R.string.comment));
                    } else {
                        holder.tvCommentLike.setText("• " + commentCount + " " + getResources().getString(R.string.comments));
                    }
                }
            }
        } else {
            String likes = post.getLikeCount();
            // Without comments, an empty like count hides the summary line. A count of "0" leaves
            // the row untouched, and anything else shows the like count with the singular or
            // plural label.
            if(likes.equalsIgnoreCase("")){
                holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                holder.tvCommentLike.setVisibility(View.GONE);
            } else {
                if(!post.getLikeCount().equalsIgnoreCase("0")) {
                    holder.tvCommentLike.setVisibility(View.VISIBLE);
                    if("true".equalsIgnoreCase(post.getLiked())){
                        holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                        holder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                        holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                    }
                    String likeCount = post.getLikeCount();
                    if(likeCount.equalsIgnoreCase("1")) {
                        holder.tvCommentLike.setText(likeCount+" "+getResources().getString(R.string.like));
                    } else {
                        holder.tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.likes));
                    }
                }
            }

        }

        if(!post.getPostCity().equalsIgnoreCase("")) {
            holder.tvCity.setText(post.getPostCity());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous post's city.
            holder.tvCity.setText("");
        }

        // The crop type code is turned into a display name by WeatherUtils.getCropName.
        // tvCropText is hidden either way; the leaf icon shows only when a crop type is present.
        if(!post.getCropType().equalsIgnoreCase("")) {
            holder.tvCropType.setText(WeatherUtils.getCropName(context,post.getCropType()));
            holder.tvCropText.setVisibility(View.GONE);
            holder.ivLeaf.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeaf.setVisibility(View.GONE);
            holder.tvCropText.setVisibility(View.GONE);
            holder.tvCropType.setText("");
        }

        // The post image shows only for posts without a youtu.be link that have a non-empty image
        // URL. Video posts use the thumbnail in ivPostNoImage instead.
        if (!post.getPostDetail().contains("https://youtu.be/")) {
            if (!post.getPostImage().isEmpty()){
                holder.ivPostImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(post.getPostImage()).into(holder.ivPostImage); // post image.
            } else
                holder.ivPostImage.setVisibility(View.GONE);
        } else
            holder.ivPostImage.setVisibility(View.GONE);

        // The profile placeholder is shown while Glide loads the farmer image.
        Glide.with(context).load(post.getFarmerImage()).apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic)).into(holder.ivFarmerPic); // farmer image.
        holder.tvFarmerName.setText(post.getFarmerName());  // farmer name.
        // The card and the description open the details screen with comments closed; the comment
        // row opens it with comments open.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedDetails(post, key,"false");
            }
        });

        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedDetails(post, key,"true");
            }
        });

        holder.post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedDetails(post, key,"false");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onCreateView having created the adapter; the fragment lifecycle runs
        // onCreateView before onStart.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops Firestore listening while the fragment is not visible; onStart resumes it.
        adapter.stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending empty-state checks, then clears the ButterKnife-bound views. They must
        // not be touched after this point.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Inflates layout_feeds with attachToRoot false, because RecyclerView attaches rows itself.
     */
    private FeedsViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feeds, parent, false);
        return new FeedsViewHolder(view);
    }

    /**
     * Row holder whose view fields are filled by the generated FeedsViewHolder binding class and
     * read by bindFeed.
     */
    public class FeedsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_feed_description)TextView post;// post description
        @BindView(R.id.tv_time_stamp)TextView postedOn;// posted on date
        @BindView(R.id.tv_farmer_name)TextView tvFarmerName;// farmer name
        @BindView(R.id.tv_comment)TextView tvComments;//comments
        @BindView(R.id.tv_city)TextView tvCity;
        @BindView(R.id.tv_cropType)TextView tvCropType;
        @BindView(R.id.tvCropText)TextView tvCropText;
        @BindView(R.id.tv_comment_like)TextView tvCommentLike;
        @BindView(R.id.tv_like)TextView tvLike;
        @BindView(R.id.iv_feed)ImageView ivPostImage;// post image
        @BindView(R.id.iv_no_feed)ImageView ivPostNoImage;
        @BindView(R.id.iv_farmer_pic)ImageView ivFarmerPic;  // farmer pic
        @BindView(R.id.iv_play)ImageView ivPlay;
        @BindView(R.id.ivLeaf)ImageView ivLeaf;
        @BindView(R.id.iv_like)ImageView ivLike;
        @BindView(R.id.rl_video_view)RelativeLayout rlVideoView;
        @BindView(R.id.rl_share)RelativeLayout rlShare;
        @BindView(R.id.rl_like)RelativeLayout rlLike;
        @BindView(R.id.rl_comment)RelativeLayout rlComment;
        @BindView(R.id.cv)CardView cView;

        public FeedsViewHolder(View itemView) {
            super(itemView);
            // Resolves every @BindView field against this row's view through that binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the session feed-redirection flag to "true", opens PostFeedActivity, and then finishes
     * the host activity, so going back from the post screen does not return to this screen.
     */
    @OnClick(R.id.mrl_button)
    public void onPostButtonClick() {
        app.getSessionManager().setFeedRedirection("true");
        startActivity(new Intent(context, PostFeedActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
