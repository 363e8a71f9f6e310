/*
 * Shows a scrolling list of ads from the Firestore "sell" collection, loaded in pages by a
 * FirestorePagingAdapter, newest first and limited to posts whose Posted On is earlier than the
 * timestamp taken at load time. onCreateView binds the layout, sets up context, hfnApp, the
 * progress dialog and Firestore, then calls loadAds. loadAds builds the query, a parser that turns
 * each document into a PostDraft with like and comment counts as strings, and the adapter whose
 * bind step fills each card and wires its taps. onStart and onStop start and stop the adapter's
 * listening, so they rely on loadAds having run. A like merges this user's entry into the
 * document's Likes map; a share reads the Link field, checks storage permissions, captures the
 * card as a PNG and sends it; the poster's picture reads their users document.
 */
package com.app.hfn.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import com.alert.dialog.lib.InfoDialog;
import com.alert.dialog.lib.action.ButtonAction;
import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.activities.AdDetailsActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.PostAdActivity;
import com.app.hfn.activities.UserProfileActivity;
import com.app.hfn.model.PostDraft;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.SnapshotParser;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Paged feed of ads from the "sell" path, with like, comment, share, video and profile actions on
 * each card.
 */
public class SellFragment extends Fragment {

    private static final String TAG = "SellFragment";
    @BindView(R.id.iv_farmer_pic_sell)
    CircleImageView ivFarmerPicSell;
    @BindView(R.id.et_sell)
    MaterialEditText etSell;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.rv_sell)
    RecyclerView rvSell;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_sell_now)
    CustomTextViewRegular tvSellNow;
    /**
     * Made visible when the first page starts loading and hidden when loading ends, finishes or
     * fails.
     */
    @BindView(R.id.tv_loading)
    CustomTextViewRegular tvLoading;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private FirebaseFirestore firestore;
    /**
     * Created only in loadAds, so it stays null until onCreateView has run.
     */
    private FirestorePagingAdapter adapter;
    /**
     * Written by the parser for each snapshot just before that snapshot's PostDraft is built. It
     * is shared across documents, so between parses it holds the value of the last document
     * parsed.
     */
    private String adCity = "";
    private String categoryType = "";

    Context context;
    HFNApp hfnApp;
    private MaterialProgressDialog progressDialog;
    /**
     * Set by the parser to the values of the last parsed document's Comments map; likes below
     * works the same way for Likes.
     */
    private JSONArray comments = null;
    private JSONArray likes = null;
    /**
     * "true" or "" for the last parsed document with likes. The parser copies it into the
     * PostDraft it builds right after setting it.
     */
    private String isLiked = "";
    /**
     * Set by fetchShareLink from the ad's Link field just before checkPermissionsAndShare, and
     * read by shareBitmap for the share text. It therefore carries the link of the ad most
     * recently asked to be shared.
     */
    private String shareLink;
    private YouTubeEventListener youTubeListener = new YouTubeEventListener() {};

    /**
     * Builds the query, the paging setup, the parser and the adapter, then attaches the adapter to
     * rvSell. It is called from onCreateView.
     */
    private void loadAds() {

        // The current timestamp is taken once here, so posts timed after this call stay out of the
        // list until loadAds runs again. requireNonNull throws if WeatherUtils returns null. The
        // range filter and the ordering use the same field, which Firestore requires when an
        // inequality filter is combined with orderBy.
        Query adsRef = firestore.collection("sell")
                .orderBy("Posted On", Query.Direction.DESCENDING).whereLessThan("Posted On", Objects.requireNonNull(WeatherUtils.getCurrentTimestamp()));
        // Pages of 10 items without placeholders. The first load asks for about 5 items, and the
        // next page is fetched once the user scrolls within 10 items of the loaded end.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(5)
                .setPrefetchDistance(10)
                .setPageSize(10)
                .build();
        FirestorePagingOptions<PostDraft> options = new FirestorePagingOptions.Builder<PostDraft>()
                .setQuery(adsRef, config, new SnapshotParser<PostDraft>() {
                    @Override
                    public PostDraft parseSnapshot(DocumentSnapshot snapshot) {
                        // When Comments is present it must be a map, since the cast assumes that.
                        if (((snapshot.get("Comments")) != null) && (!((Map) snapshot.get("Comments")).isEmpty())) {//comments
                            HashMap<String, Object> commentsMap = new HashMap<>();
                            commentsMap.putAll((Map<? extends String, ?>) snapshot.get("Comments"));
                            // Only the map's values are kept, one per key. Each value that
                            // getString reads adds one entry, and one that throws is logged and
                            // left out, so a Comments map with three readable entries gives a
                            // count of "3".
                            JSONArray commentsJsonArray = new JSONArray(new ArrayList<>(commentsMap.values()));
                            comments = commentsJsonArray;
                            ArrayList<String> commentList = new ArrayList<String>();
                            if (commentsJsonArray != null) {
                                for (int i = 0; i < commentsJsonArray.length(); i++) {
                                    try {
                                        commentList.add(commentsJsonArray.getString(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // City and category are read in every branch before its return, so
                            // each PostDraft gets its own document's values.
                            adCity = (snapshot.get("AD City") != null) ? snapshot.get("AD City").toString() : "";
                            categoryType = (snapshot.get("Category Type") != null) ? snapshot.get("Category Type").toString() : "";

                            if ((snapshot.get("Likes") != null) && (!((Map) snapshot.get("Likes")).isEmpty())) {//likes
                                HashMap<String, Object> likesMap = new HashMap<>();
                                likesMap.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                                // Liked when this user's "<name> - <mobile>" key is among the likes.
                                isLiked = likesMap.containsKey(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - " + hfnApp.getSessionManager().getUserMobileNumber()) ? "true" : "";
                                JSONArray likesJsonArray = new JSONArray(new ArrayList<>(likesMap.values()));
                                likes = likesJsonArray;
                                ArrayList<String> likeList = new ArrayList<String>();
                                if (likesJsonArray != null) {
                                    for (int i = 0; i < likesJsonArray.length(); i++) {
                                        try {
                                            likeList.add(likesJsonArray.getString(i));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // For example, a Likes map with 4 keys including this user's, plus
                                // a Comments map with 2 keys, gives like count "4", liked "true"
                                // and comment count "2".
                                return new PostDraft(likeList.size() + "", isLiked+"", categoryType, adCity, commentList.size() + "", snapshot.get("AD Detail") + "", snapshot.get("AD Image") + "", snapshot.get("Posted On") + "", snapshot.get("Farmer Image") + "", snapshot.get("Farmer Name") + "", snapshot.get("AD Price") + "");
                            } else {
                                //no likes
                                return new PostDraft("", "", categoryType, adCity, commentList.size() + "", snapshot.get("AD Detail") + "", snapshot.get("AD Image") + "", snapshot.get("Posted On") + "", snapshot.get("Farmer Image") + "", snapshot.get("Farmer Name") + "", snapshot.get("AD Price") + "");
                            }
                        } else {
                            //no comments
                            if ((snapshot.get("Likes") != null) && (!((Map) snapshot.get("Likes")).isEmpty())) {//likes
                                HashMap<String, Object> likesMap = new HashMap<>();
                                likesMap.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                                // Liked when this user's "<name> - <mobile>" key is among the likes.
                                isLiked = likesMap.containsKey(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - " + hfnApp.getSessionManager().getUserMobileNumber()) ? "true" : "";
                                JSONArray likesJsonArray = new JSONArray(new ArrayList<>(likesMap.values()));
                                likes = likesJsonArray;
                                ArrayList<String> likeList = new ArrayList<String>();
                                if (likesJsonArray != null) {
                                    for (int i = 0; i < likesJsonArray.length(); i++) {
                                        try {
                                            likeList.add(likesJsonArray.getString(i));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                adCity = (snapshot.get("AD City") != null) ? snapshot.get("AD City").toString() : "";
                                categoryType = (snapshot.get("Category Type") != null) ? snapshot.get("Category Type").toString() : "";
                                // With no comments the comment count is "", which bindViewHolder
                                // treats the same as having no comments.
                                return new PostDraft(likeList.size() + "", isLiked+"", categoryType, adCity, "", snapshot.get("AD Detail") + "", snapshot.get("AD Image") + "", snapshot.get("Posted On") + "", snapshot.get("Farmer Image") + "", snapshot.get("Farmer Name") + "", snapshot.get("AD Price") + "");
                            } else {
                                //no likes
                                adCity = (snapshot.get("AD City") != null) ? snapshot.get("AD City").toString() : "";
                                categoryType = (snapshot.get("Category Type") != null) ? snapshot.get("Category Type").toString() : "";
                                return new PostDraft("", "", categoryType, adCity, "", snapshot.get("AD Detail") + "", snapshot.get("AD Image") + "", snapshot.get("Posted On") + "", snapshot.get("Farmer Image") + "", snapshot.get("Farmer Name") + "", snapshot.get("AD Price") + "");
                            }
                        }
                    }

                }).build();

        // Binds paged PostDraft items to SellViewHolder cards. The two framework overrides
        // delegate to helper methods defined inside this anonymous class.
        adapter = new FirestorePagingAdapter<PostDraft, SellViewHolder>(options) {

            @Override
            public SellFragment.SellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createSellViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(SellViewHolder holder, int position, PostDraft model) {
                bindViewHolder(holder, position, model);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                switch (state) {
                    case LOADING_INITIAL:
                        Log.d("LOADING", "LOADING INITIAL");
                        tvLoading.setVisibility(View.VISIBLE);
                        break;
                    case LOADING_MORE:
                        Log.d("LOADING", "LOADING MORE");

                        break;
                    case LOADED:
                        Log.d("LOADING", "LOADED");
                        tvLoading.setVisibility(View.GONE);
                        break;
                    case FINISHED:
                        tvLoading.setVisibility(View.GONE);
                        Log.d("LOADING", "FINISHED");
                        break;
                    case ERROR:
                        tvLoading.setVisibility(View.GONE);
                        Log.d("LOADING", "LOADING error ");
                        WeatherUtils.showErrorSnackbar(context, SellFragment.this.getString(R.string.error_while_loading_feeds));
                        break;
                }
            }

            // Inflates one card per holder. Passing false leaves attaching the card to the
            // RecyclerView, while parent still supplies its layout params.
            public SellViewHolder createSellViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_ads, parent, false);
                return new SellViewHolder(view);
            }

            // Fills one card from post and from the snapshot at position. The snapshot's id,
            // adKey, is the document key that the like, share and details actions use. Each click
            // listener is replaced on every bind, so it captures this ad's post and adKey, not
            // those of an ad this holder showed before.
            public void bindViewHolder(SellViewHolder holder, final int position, final PostDraft post) {
                DocumentSnapshot snapshot = getItem(position);
                final String adKey = snapshot.getId();
                // Stays empty unless the comment count is neither "" nor "0". It is handed on as
                // commentsCount to the like tap.
                String comments = "";
                // Ad text containing a YouTube short link shows a video thumbnail instead of the
                // ad image.
                if (post.getAdDetail().contains("https://youtu.be/")) {
                    String adText = post.getAdDetail();
                    // The video id is the first 11 characters after ".be/", as the text cutting
                    // below takes. An empty id leaves the video view's visibility untouched.
                    String videoIdText = adText.split(".be/", -1)[1].trim();
                    // For example, if ".be/" is followed by "abcdefghijk more", the trimmed text
                    // is longer than 11 characters, so the id is "abcdefghijk".
                    final String videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;

                    if (!videoId.equalsIgnoreCase("")) {
                        holder.rlVideoView.setVisibility(View.VISIBLE);
                        // The thumbnail is loaded by video id into ivPostNoImage, which also
                        // becomes the tap target that opens the player.
                        Glide.with(context)
                                .load("https://img.youtube.com/vi/" + videoId + "/0.jpg")
                                .into(holder.ivPostNoImage);
                        holder.ivPostNoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ad details, video and share set the redirection flag to "false"
                                // before leaving this screen.
                                hfnApp.getSessionManager().setSellRedirection("false");
                                Intent intent = new Intent(context, YouTubeActivity.class);
                                intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                                intent.putExtra("videoId", videoId);
                                SellFragment.this.startActivity(intent);
                            }
                        });
                    }
                } else {
                    holder.rlVideoView.setVisibility(View.GONE);
                }
                // The link is removed from the shown text: the part before it, a space, then
                // whatever follows the 11-character id with its first newline dropped. For
                // example, "Fresh tomatoes <link>abcdefghijk\nCall now" shows "Fresh tomatoes Call
                // now".
                if (post.getAdDetail().contains("https://youtu.be/")) {
                    String adText = post.getAdDetail();
                    String arr[] = adText.split("https://youtu.be/", -1);
                    String textBeforeLink = arr[0].trim();
                    String textAfterLink = arr[1];
                    // Math.min keeps substring in range when fewer than 11 characters follow the
                    // link.
                    textAfterLink = textAfterLink.substring(Math.min(11, textAfterLink.length()), textAfterLink.length());
                    textAfterLink = textAfterLink.replaceFirst("\n", "");
                    holder.ad.setText(textBeforeLink + " " + textAfterLink);
                } else {
                    holder.ad.setText(post.getAdDetail());
                }
                holder.postedOn.setText(formatDate(post.getCreatedAt()));
                holder.tvAdPrice.setText(post.getAdPrice() + "");
                // The summary line depends on both counts. A comment count other than "" and "0"
                // shows comments, with or without likes. With no comments, an empty like count
                // hides the line, and a like count other than "0" shows likes alone.
                if (!post.getCommentCount().equalsIgnoreCase("")) {
                    if (!post.getCommentCount().equalsIgnoreCase("0")) {

                        holder.tvCommentLike.setVisibility(View.VISIBLE);
                        comments = post.getCommentCount();
                        // Comments but no likes: the icon shows not-liked, and the line lists only
                        // comments, using R.string.comment when the count is exactly "1".
                        if (post.getLikeCount().equalsIgnoreCase("")) {
                            holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                            holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                            comments = post.getCommentCount();
                            if (comments.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText("• " + comments + " " + getResources().getString(R.string.comment));
                            } else {
                                holder.tvCommentLike.setText("• " + comments + " " + getResources().getString(R.string.comments));
                            }
                        } else if (!post.getLikeCount().equalsIgnoreCase("0")) {
                            // Both counts present: the liked icon and colour follow
                            // post.getLiked(). Each word picks singular or plural by whether its
                            // count is "1", so likes "1" with comments "3" gives the like word in
                            // the singular and the comment word in the plural.
                            if (post.getLiked().equalsIgnoreCase("true")) {
                                holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                                holder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            } else {

                                holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                                holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                            }
                            String likes = post.getLikeCount();
                            if (likes.equalsIgnoreCase("1") && comments.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.like) + " • " + comments + " " + getResources().getString(R.string.comment));
                            } else if (likes.equalsIgnoreCase("1") && !comments.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.like) + " • " + comments + " " + getResources().getString(R.string.comments));
                            } else if (!likes.equalsIgnoreCase("1") && comments.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.likes) + " • " + comments + " " + getResources().getString(R.string.comment));
                            } else {
                                holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.likes) + " • " + comments + " " + getResources().getString(R.string.comments));

                            }
                        }
                    }

                } else if (post.getLikeCount().equalsIgnoreCase("")) {
                    holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                    holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                    holder.tvCommentLike.setVisibility(View.GONE);
                } else if (!post.getLikeCount().equalsIgnoreCase("0")) {

                    // Likes without comments: the line shows only the like count, in the singular
                    // when it is "1".
                    holder.tvCommentLike.setVisibility(View.VISIBLE);
                    if (post.getLiked().equalsIgnoreCase("true")) {
                        holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                        holder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        holder.ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                        holder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                    }
                    String likes = post.getLikeCount();
                    if (likes.equalsIgnoreCase("1")) {
                        holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.like));
                    } else {
                        holder.tvCommentLike.setText(likes + " " + getResources().getString(R.string.likes));
                    }
                }
                // Copied to a final local so the like listener below can capture it.
                final String commentsCount = comments;
                if (!post.getAdCity().equalsIgnoreCase("")) {
                    // A city starting with a comma drops its first two characters, so ", Town"
                    // becomes "Town". charAt(0) is only reached for non-empty text.
                    if ((post.getAdCity().charAt(0) == ',')) {
                        String city = post.getAdCity().substring(2);
                        holder.tvADCity.setText(city);
                    } else {
                        holder.tvADCity.setText(post.getAdCity());
                    }
                } else {
                    holder.tvADCity.setText("");
                }
                // The crop text and leaf are hidden in both branches.
                if (!post.getCategoryType().equalsIgnoreCase("")) {
                    holder.tvCategory.setText(WeatherUtils.getCategoryName(context, post.getCategoryType()));
                    holder.tvCropText.setVisibility(View.GONE);
                    holder.ivLeaf.setVisibility(View.GONE);
                } else {
                    holder.ivLeaf.setVisibility(View.GONE);
                    holder.tvCropText.setVisibility(View.GONE);
                    holder.tvCategory.setText("");
                }

                // The ad image shows only on cards without a video link and with non-empty image
                // text. The check after this also hides it when the parser stored the text "null"
                // for a missing AD Image field.
                if (!post.getAdDetail().contains("https://youtu.be/")) {
                    if (!post.getAdImage().isEmpty()) {
                        holder.ivPostImage.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(post.getAdImage())
                                .into(holder.ivPostImage);
                    } else {
                        holder.ivPostImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivPostImage.setVisibility(View.GONE);
                }
                if (post.getAdImage().equalsIgnoreCase("null")) {
                    holder.ivPostImage.setVisibility(View.GONE);
                }
                // The poster's picture shows the default profile drawable while it loads.
                Glide.with(context)
                        .load(post.getFarmerImage())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic))
                        .into(holder.ivFarmerPic);

                holder.tvFarmerName.setText(post.getFarmerName());

                holder.ivFarmerPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The poster key is the farmer name plus the first space-separated part of
                        // the ad id; for example, an ad id "abc 123" gives the part "abc". If that
                        // key equals the logged-in user's "name - mobile" key, ignoring case, My
                        // Profile opens. Otherwise the same part is passed to openUserProfile as
                        // the mobile number.
                        String adKeyParts[] = adKey.split(" ");
                        String posterKey = post.getFarmerName() +  " - " + adKeyParts[0];
                        String userKey = hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - " + hfnApp.getSessionManager().getUserMobileNumber();
                        if (posterKey.equalsIgnoreCase(userKey)) {
                            hfnApp.getSessionManager().setNavigationFlag("false");
                            SellFragment.this.startActivity(new Intent(context, MyProfileActivity.class));
                        } else {
                            openUserProfile(post.getFarmerName(), adKeyParts[0]);
                        }
                    }
                });


                // Tapping the card or its text opens details with is_comments "false"; the comment
                // button below passes "true".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdDetails(post, adKey, "false");
                    }
                });

                holder.rlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdDetails(post, adKey, "true");
                    }
                });


                // Sharing first reads the ad's Link, then asks for storage permissions, and only
                // then captures this card.
                holder.rlShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchShareLink(adKey, holder.cView);// the card is shared as an image
                    }
                });
                holder.rlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like state is read from the text colour. colorPrimaryDark means
                        // liked, as set in this bind or by likePost after a successful write, so a
                        // second tap only shows a toast.
                        if (holder.tvLike.getCurrentTextColor() != getResources().getColor(R.color.colorPrimaryDark)) {
                            likePost(adKey, holder.tvCommentLike, post.getLikeCount(), commentsCount, holder.ivLike, holder.tvLike);
                        } else {
                            Toast.makeText(context, R.string.you_already_liked_this_post, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                holder.ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAdDetails(post, adKey, "false");
                    }
                });
            }
        };
        adapter.notifyDataSetChanged();
        // Pages begin loading once onStart calls startListening on this adapter.
        rvSell.setAdapter(adapter);
    }


    /**
     * Passes every card field to AdDetailsActivity as string extras, with from set to "listing".
     * isComments tells that screen whether it was opened from the comment button. Adding "" turns
     * any null field into the text "null".
     */
    private void openAdDetails(PostDraft post, String adKey, String isComments) {
        hfnApp.getSessionManager().setSellRedirection("false");
        startActivity(new Intent(context, AdDetailsActivity.class)
                .putExtra("from", "listing")
                .putExtra("farmer_name", post.getFarmerName() + "")
                .putExtra("farmer_img", post.getFarmerImage() + "")
                .putExtra("ad_detail", post.getAdDetail() + "")
                .putExtra("ad_image", post.getAdImage() + "")
                .putExtra("posted_on", post.getCreatedAt() + "")
                .putExtra("city_state", post.getAdCity() + "")
                .putExtra("category", post.getCategoryType() + "")
                .putExtra("ad_price", post.getAdPrice() + "")
                .putExtra("total_likes", post.getLikeCount() + "")
                .putExtra("is_liked", post.getLiked() + "")
                .putExtra("is_comments", isComments)
                .putExtra("ad_key", adKey));
    }

    /**
     * Holds one card's views. ButterKnife fills the fields through
     * SellFragment$SellViewHolder_ViewBinding, found by this class's name, which is why the fields
     * are package-visible.
     */
    public class SellViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ad_description)
        TextView ad;
        @BindView(R.id.tv_time_stamp)
        TextView postedOn;
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @BindView(R.id.tv_city)
        TextView tvADCity;
        @BindView(R.id.tv_ad_price)
        TextView tvAdPrice;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_farmer_pic)
        ImageView ivFarmerPic;
        @BindView(R.id.iv_ad)
        ImageView ivPostImage;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.tv_comment)
        TextView tvComments;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.tvCropText)
        TextView tvCropText;
        @BindView(R.id.iv_no_feed)
        ImageView ivPostNoImage;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.ivLeaf)
        ImageView ivLeaf;
        @BindView(R.id.rl_video_view)
        RelativeLayout rlVideoView;
        @BindView(R.id.cv)
        CardView cView;
        @BindView(R.id.tv_comment_like)
        TextView tvCommentLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.rl_like)
        RelativeLayout rlLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;

        /**
         * Private, so holders are built only by code inside SellFragment, such as the adapter's
         * createSellViewHolder.
         */
        private SellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Merges {user key: {Liked on: now}} into the document's Likes map. On success it marks the
     * card liked and shows a count one higher than totalLikes, while totalCommentCount only
     * chooses the wording. The caller's colour check is what keeps a second like from being sent.
     */
    private void likePost(final String adKey, TextView tvCommentLike, final String totalLikes, final String totalCommentCount, ImageView ivLikePost, TextView tvLikePost) {
        // A null or empty comment count counts as 0. parseInt throws on any other text that is not
        // a whole number.
        int count = 0;
        if (totalCommentCount != null)
            if (!totalCommentCount.equalsIgnoreCase("")) {
                count = Integer.parseInt(totalCommentCount);
            }

        final int finalCount = count;
        final HashMap<String, Object> like = new HashMap<>();
        like.put("Liked on", "" + WeatherUtils.getCurrentTimestamp());

        final HashMap<String, Object> userLike = new HashMap<String, Object>();
        // The "full name - mobile" key is the same one the parser looks for to set isLiked, so the
        // next load shows this post as liked.
        userLike.put(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - " + hfnApp.getSessionManager().getUserMobileNumber(), like);

        final HashMap<String, Object> likesUpdate = new HashMap<>();
        likesUpdate.put("Likes", userLike);

        progressDialog.show();
        // SetOptions.merge merges nested maps, so other users' entries under Likes are kept and
        // only this user's key is added or replaced.
        firestore.collection("sell")
                .document(adKey + "")
                .set(likesUpdate, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    public void onSuccess(final Void v) {
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.VISIBLE);
                        ivLikePost.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                        tvLikePost.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        // The shown count is the old count plus one. For example, "4" becomes "5"
                        // with R.string.likes, and an empty old count is shown as 1 like. With no
                        // comments the line has no comment part, as the card shows it.
                        if (totalLikes != null && !totalLikes.equalsIgnoreCase("")) {
                            final int likes = Integer.parseInt(totalLikes) + 1;
                            if (finalCount == 0) {
                                tvCommentLike.setText(likes + " " + getResources().getString(likes == 1 ? R.string.like : R.string.likes));
                            } else if (finalCount == 1 && likes == 1) {
                                tvCommentLike.setText(likes + " " + getResources().getString(R.string.like) + " • " + finalCount + " " + getResources().getString(R.string.comment));
                            } else if (finalCount != 1 && likes == 1) {
                                tvCommentLike.setText(likes + " " + getResources().getString(R.string.like) + " • " + finalCount + " " + getResources().getString(R.string.comments));
                            } else if (finalCount != 1) {
                                tvCommentLike.setText(likes + " " + getResources().getString(R.string.likes) + " • " + finalCount + " " + getResources().getString(R.string.comments));
                            } else {
                                tvCommentLike.setText(likes + " " + getResources().getString(R.string.likes) + " • " + finalCount + " " + getResources().getString(R.string.comment));
                            }
                        } else {
                            // An empty old count with comments shows 1 like, followed by the
                            // comment count in the singular or plural.
                            if (finalCount != 0) {
                                if (finalCount != 1) {
                                    if (finalCount == 1) {
                                        return;
                                    }
                                    tvCommentLike.setText(1 + " " + getResources().getString(R.string.like) + " • " + finalCount + " " + getResources().getString(R.string.comments));
                                } else {
                                    tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + finalCount + " " + getResources().getString(R.string.comment));
                                }
                            } else {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the summary line is hidden, while the like icon and colour
                        // keep their earlier state, so the user can tap again.
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads the ad's Link field into shareLink, and only after that starts the permission and
     * capture steps. A failed read or a missing document ends the share with nothing shown.
     */
    private void fetchShareLink(String adKey, final CardView cv) {
        firestore.collection("sell")
                .document(adKey)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                shareLink = (String) document.get("Link");
                                checkPermissionsAndShare(cv);
                            }
                        }
                    }
                });
    }

    /**
     * Reads users/"name - mobile" and opens UserProfileActivity with the fields of its Profile map
     * as string extras. A missing document or a failed read is only logged.
     */
    private void openUserProfile(String name, String mobileNumber) {
        //search the user on firebase
        final String userId = name + " - " + mobileNumber;
        firestore.collection("users")
                .document(userId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        // Nothing is opened once the tab was left before the read came back.
                        if (task.isSuccessful() && isAdded()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.e("DATA", "DocumentSnapshot data: " + document.getData().get("Profile"));
                                HashMap<String, Object> profile = new HashMap<>();
                                // Profile must be a map. Each value is cast to String, so a
                                // missing value reaches its extra as the text "null".
                                profile = (HashMap<String, Object>) document.getData().get("Profile");//it is map
                                //launch this user's profile
                                hfnApp.getSessionManager().setNavigationFlag("false");
                                SellFragment.this.startActivity(new Intent(context, UserProfileActivity.class)
                                        .putExtra("name", (String) profile.get("Farmer Name") + "")
                                        .putExtra("from", "sell")
                                        .putExtra("picture", (String) profile.get("Farmer Picture") + "")
                                        .putExtra("gender", (String) profile.get("Farmer Gender") + "").putExtra("age", (String) profile.get("Farmer Age") + "")
                                        .putExtra("crops", (String) profile.get("Crop Type") + "")
                                        .putExtra("city", (String) profile.get("Farmer City") + "")
                                        .putExtra("state", (String) profile.get("Farmer State") + "")
                                        .putExtra("country", (String) profile.get("Farmer Country") + "")
                                        .putExtra("farmer_id", userId + "")
                                        .putExtra("phone", (String) profile.get("Farmer Mobile") + ""));

                            } else {
                                Log.e("DATA", "No such document");
                            }
                        } else {
                            Log.e("DATA", "get failed with ", task.getException());
                        }
                    }
                });
    }

    /**
     * Shown when a storage permission is permanently denied and the system prompt can no longer
     * appear. The positive button opens this app's settings page; the negative one only closes the
     * dialog.
     */
    private void showPermissionDeniedDialog() {
        new InfoDialog(context)
                .setTitle(getString(R.string.dialog_permission_title))
                .setMessage(getString(R.string.dialog_permission_message))
                .setCircleColor(R.color.colorPrimaryDark)
                .setIcon(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveText(getString(R.string.go_to_settings))
                .setPositiveBackground(R.color.colorPrimaryDark)
                .setPositiveTextColor(R.color.white)
                .setNegativeText(getString(android.R.string.cancel))
                .setNegativeBackground(R.color.dialogInfoBackgroundColor)
                .setNegativeTextColor(R.color.white)
                .setPositiveAction(new ButtonAction() {
                    @Override
                    public void onClick() {
                        openAppSettings();
                    }
                })
                .setNegativeAction(new ButtonAction() {
                    @Override
                    public void onClick() {
                    }
                })
                .show();
    }

    private static final int SETTINGS_REQUEST_CODE = 101;

    /**
     * The package: URI makes the settings screen open on this app's own details page, where
     * permissions can be granted.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    /**
     * Parses the text with the yyyy-M-dd pattern, where M accepts one- or two-digit months. It
     * then rebuilds the result from Date.toString(), whose space-separated parts hold the month
     * name, day and year at indexes 1, 2 and 5, joined as "<month> <day>, <year>".
     */
    private String formatDate(String createdAt) {
        SimpleDateFormat source = new SimpleDateFormat("yyyy-M-dd");
        Date parsedDate = null;
        try {
            // parse(String) needs the date at the start of the text; anything after it is ignored.
            parsedDate = source.parse(createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateText = parsedDate.toString();
        String arr[] = dateText.split(" ");
        return arr[1] + " " + arr[2] + ", " + arr[5];
    }

    /**
     * Order matters here. Binding comes first so rvSell and the header views exist. context,
     * hfnApp and firestore are set before loadAds because the parser and the card binding read
     * them, and loadAds runs after the layout manager is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        hfnApp = (HFNApp) context.getApplicationContext();
        progressDialog = new MaterialProgressDialog(context);
        //get all posts
        firestore = FirebaseFirestore.getInstance();
        // A VmPolicy built with no detections replaces the process-wide one. shareBitmap relies on
        // this to send a file: URI, which Android's default policy can reject.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The saved profile URI, when non-empty, is shown in the header picture.
        if (!hfnApp.getSessionManager().getProfileUri().isEmpty()) {
            ivFarmerPicSell.setImageURI(Uri.parse(hfnApp.getSessionManager().getProfileUri()));
        }
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setReverseLayout(false);
        llm.setStackFromEnd(false);
        rvSell.setLayoutManager(llm);
        rvSell.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created here, so onStart() and onStop() depend on this having run first.
        loadAds(); //get all posts
        return view;
    }

    /**
     * Writes the bitmap as a PNG into Screenshots under external storage, then offers it with a
     * subject and text through a chooser. The quality of 85 has no effect for PNG, which is
     * lossless.
     */
    public void shareBitmap(Bitmap bitmap, String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The fixed name means each share overwrites the previous picture.
        File file = new File(path, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A picture that could not be written is not shared, rather than a missing or stale one.
            e.printStackTrace();
            return;
        }
        // A file: URI, which the StrictMode policy set in onCreateView lets through.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.harvesting_farmer_network_app));
        // shareLink holds the value fetchShareLink stored just before this share started.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hello_i_am_selling_on_hfn) + " - Download app - " + shareLink);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            hfnApp.getSessionManager().setSellRedirection("false");
            startActivity(Intent.createChooser(intent, getString(R.string.share_hfn_post)));
        } catch (ActivityNotFoundException ex) {
            // Reached when no app can take the share intent; the user sees a short toast instead.
            Toast.makeText(context, R.string.no_app_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Asks for both storage permissions at once, and rationale requests continue straight to the
     * system prompt. Capture runs only when both are granted. A permanent denial of either shows
     * the settings dialog, while a plain denial does nothing.
     */
    public void checkPermissionsAndShare(final CardView cv) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            captureView(cv);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }
                }).check();
    }

    /**
     * The drawing cache is turned on only long enough to copy it into a new bitmap, which is then
     * written and shared as hfn_post.png.
     */
    public void captureView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        shareBitmap(b, "hfn_post.png");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopListening in onStop(). Both use the adapter that loadAds creates.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here means no pages are loaded while the fragment is not started; onStart
        // resumes loading.
        adapter.stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; this pairs with that single bind.
        unbinder.unbind();

    }

    @OnClick(R.id.iv_coin)
    public void onCoinClick() {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.add_coin_sound);
        // Each tap makes its own player, so each lets go of its resources once it has played.
        mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
        mp.start();
        // The sound plays while MyCoinsActivity opens, and the navigation flag is set to "false"
        // first.
        hfnApp.getSessionManager().setNavigationFlag("false");
        startActivity(new Intent(context, MyCoinsActivity.class));
    }

    @OnClick(R.id.tv_sell_now)
    public void onSellNowClick() {
        // Sell Now is the only action here that sets the redirection flag to "true"; every other
        // launch in this class that sets it uses "false".
        hfnApp.getSessionManager().setSellRedirection("true");
        startActivity(new Intent(context, PostAdActivity.class));
    }
}
