/*
 * Shows one farmer post with its header, description or video thumbnail, image, comments and a
 * combined like/comment count, and lets the user like, comment on and share it. Post data arrives
 * in one of three ways: intent extras for a "home" launch, a Firestore "feeds" document found
 * through a dynamic link, or the backend post-details call for a "notification" launch. Each of
 * these paths ends in loadComments, which fetches comments from the backend and rebuilds the count
 * label. Likes and comments are merged into the same Firestore document as nested maps keyed per
 * user, and a posted comment triggers a backend notification and a reload. Fields such as postKey,
 * totalLikes, commentCount, liked and shareLink carry state between these asynchronous callbacks,
 * so the label and the share text reflect whichever callbacks have finished.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.adapter.FeedsCommentsAdapter;
import com.app.hfn.model.PostDetailsResponse;
import com.app.hfn.model.StatusResponse;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.alert.dialog.lib.InfoDialog;
import com.alert.dialog.lib.action.ButtonAction;
import com.bumptech.glide.Glide;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Every BindView field below is filled by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class FeedDetailsActivity extends AppCompatActivity {
    @BindView(R.id.iv_no_feed)
    ImageView ivNoFeed;
    @BindView(R.id.iv_feed)
    ImageView ivFeed;
    @BindView(R.id.ivLeaf)
    ImageView ivLeaf;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_comments)
    ImageView ivComments;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.cv_feed)
    CardView cvFeed;
    @BindView(R.id.tv_farmer_name)
    CustomTextViewRegular tvFarmerName;
    @BindView(R.id.tv_time_stamp)
    CustomTextViewRegular tvTimeStamp;
    @BindView(R.id.tv_feed_description)
    CustomTextViewRegular tvFeedDescription;
    @BindView(R.id.tv_city)
    CustomTextViewRegular tvCity;
    @BindView(R.id.tv_cropType)
    CustomTextViewRegular tvCropType;
    @BindView(R.id.tvCropText)
    CustomTextViewRegular tvCropText;
    @BindView(R.id.tv_comment_like)
    CustomTextViewRegular tvCommentLike;
    @BindView(R.id.tv_comment)
    CustomTextViewRegular tvComments;
    @BindView(R.id.tv_like)
    CustomTextViewRegular tvLike;
    @BindView(R.id.tv_share)
    CustomTextViewRegular tvShare;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.iv_farmer_pic)
    CircleImageView ivFarmerPic;
    @BindView(R.id.rv_feedComments)
    RecyclerView rvFeedComments;
    /**
     * Rebuilt as a new list on each loadComments call and handed to a new adapter, so a reload
     * never appends to the previous entries.
     */
    List<PostDetailsResponse.PostComment> comments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Context context;
    FeedsCommentsAdapter commentsAdapter;
    FirebaseFirestore userDatabase;
    HFNApp hfnApp;
    private String commentText = "";
    private String farmerName = "";
    private String farmerImage = "";
    private String postDetail = "";
    private String postImage = "";
    private String postedOn = "";
    private String postKey = "";
    private String city = "";
    /**
     * Launch source taken from the "from" extra. "home" and "notification" select the header and
     * back-navigation paths; a missing extra becomes an empty string.
     */
    private String fromScreen = "";
    private String cropType = "";
    /**
     * Like count kept as text. It is set from the home extras or from the size of the Likes map,
     * and stays empty when unknown, which makes the label show comments only.
     */
    private String totalLikes = "";
    /**
     * Holds "true" when the current user has already liked the post; any other value counts as not
     * liked.
     */
    private String isLiked = "";
    /**
     * "true" when a home launch asks for the comment dialog to open right away.
     */
    private String isComments = "";
    /**
     * Reused for every submitted comment; each submit overwrites the same four keys before the map
     * is written.
     */
    private HashMap<String, String> commentFields = new HashMap<>();
    private HashMap<String, String> likesMap = new HashMap<>();
    FirebaseFirestore feedDatabase;
    /**
     * Pieces of the dynamic link split on '+'; parts 1 to 3 make up the post key.
     */
    private String[] dynamicLinkParts;
    private ApiService feedsApi;
    MaterialProgressDialog progressDialog;
    /**
     * Holds the backend subscriptions started by loadComments and notifyCommentPosted.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    JSONArray jsonArray = null;
    /**
     * Set before the like write completes and reset only when that write fails, so a second tap
     * shows a toast instead of writing again.
     */
    private boolean liked = false;
    /**
     * Set by loadComments when comments exist and read by submitLike to keep the comment part of
     * the label; it stays 0 until comments are loaded.
     */
    private int commentCount = 0;
    /**
     * Text appended to the share message; it stays a single space until fetchShareLink reads the
     * post's Link field.
     */
    private String shareLink = " ";
    /**
     * Written as the user's Coins field after the first comment; it holds only the "Total Coins"
     * entry.
     */
    private HashMap<String, String> coinFields = new HashMap<>();

    /**
     * Splits the text at the first short YouTube link. Text before the link is kept; the 11
     * characters after it are taken as the video id and dropped from the shown text, together with
     * the first newline after them. For example, "Tip <link>abcdefghijk\nWater daily" shows "Tip
     * Water daily" and uses abcdefghijk as the id. A null text hides the video area; text without
     * a link leaves the video area as it was.
     */
    private void showDescription(String postDetail) {
        if (postDetail != null) {
            if (postDetail.contains("https://youtu.be/")) {
                String textBeforeLink = postDetail.split("https://youtu.be/", -1)[0];
                String textAfterLink = postDetail.split("https://youtu.be/", -1)[1];
                // Math.min keeps the substring in range when fewer than 11 characters follow the
                // link, which gives an empty remainder.
                String textAfterVideoId = textAfterLink.substring(Math.min(11, textAfterLink.length()), (textAfterLink.length())).replaceFirst("\n", "");
                tvFeedDescription.setText(textBeforeLink.trim() + " " + textAfterVideoId);
            } else {
                tvFeedDescription.setText("" + postDetail);
            }
            if (postDetail.contains("https://youtu.be/")) {
                // Splitting on ".be/" and taking part 1 reads the text right after the link. It is
                // trimmed first, so leading spaces are not counted in the 11-character id.
                String videoIdText = postDetail.split(".be/", -1)[1].trim();
                final String videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;
                // An empty id, as when the link ends the text, shows no thumbnail and sets no
                // click handler.
                if (!videoId.equalsIgnoreCase("")) {
                    rlVideoView.setVisibility(View.VISIBLE);
                    // The thumbnail for that id is loaded from YouTube's public image host into
                    // ivNoFeed, and tapping it opens the player.
                    Glide.with(context).load("https://img.youtube.com/vi/" + videoId + "/0.jpg").into(ivNoFeed);
                    ivNoFeed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The extracted id goes to the player activity as the videoId extra.
                            Intent youTubeIntent = new Intent(FeedDetailsActivity.this, YouTubeActivity.class);
                            youTubeIntent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                            youTubeIntent.putExtra("videoId", videoId);
                            startActivity(youTubeIntent);
                        }
                    });
                }
            }
        } else {
            rlVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the post image only when the text has no video link and the image address is
     * non-empty; otherwise ivFeed is hidden. A null text leaves ivFeed untouched.
     */
    private void showFeedImage(String postDetail, String feedImage) {
        if (postDetail != null) {
            if (!postDetail.contains("https://youtu.be/") && !feedImage.equalsIgnoreCase("")) {
                Glide.with(context).load(feedImage).into(ivFeed);
                ivFeed.setVisibility(View.VISIBLE);
            } else {
                ivFeed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the post from the backend by key, then rebuilds the comments list, its adapter and
     * the like/comment label. The progress dialog shown here is dismissed in both callbacks, and
     * results arrive on the main thread, so the view updates run on the UI thread.
     */
    private void loadComments(String keyPost) {
        comments = new ArrayList<>();
        progressDialog.show();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("postId", keyPost + "");
        compositeDisposable.add(feedsApi.getFarmerPostDetails(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PostDetailsResponse>() {
                    @Override
                    public void onSuccess(PostDetailsResponse response) {
                        progressDialog.dismiss();
                        // Any status other than "Success", compared ignoring case, is shown as an
                        // error snackbar with the server's message.
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            if (response.getData() != null) {
                                // A notification launch passes only the key, so in that case the
                                // header views are filled from this response; the home and
                                // dynamic-link paths fill them before calling here.
                                if (fromScreen.equalsIgnoreCase("notification")) {
                                    if (response.getData().getFarmerName() != null) {
                                        tvFarmerName.setText(response.getData().getFarmerName());
                                    }
                                    if (response.getData().getPostedOn() != null) {
                                        tvTimeStamp.setText(response.getData().getPostedOn());
                                    }
                                    if (response.getData().getPostCity() != null) {
                                        tvCity.setText(response.getData().getPostCity());
                                    }
                                    // A null image address leaves the picture as it is; an empty
                                    // one shows the default profile drawable.
                                    if (response.getData().getFarmerImage() != null) {
                                        if (!response.getData().getFarmerImage().isEmpty()) {
                                            Glide.with(context).load(response.getData().getFarmerImage()).into(ivFarmerPic);
                                        } else {
                                            ivFarmerPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_pic));
                                        }
                                    }
                                    showFeedImage(response.getData().getPostDetail(), response.getData().getPostImage());
                                    showDescription(response.getData().getPostDetail());
                                }
                                // Comments are copied one by one into the fresh list that the new
                                // adapter will display.
                                if (response.getData().getComments().size() > 0) {
                                    for (int i = 0; i < response.getData().getComments().size(); i++) {
                                        comments.add(response.getData().getComments().get(i));
                                    }
                                    if (comments.size() > 0) {
                                        tvCommentLike.setVisibility(View.VISIBLE);
                                        commentCount = comments.size();
                                        // Picks singular or plural resource strings for each half
                                        // of the label. Likes are singular only when totalLikes is
                                        // exactly "1", and comments only when there is one. For
                                        // example, totalLikes "1" with 3 comments gives "1 <like>
                                        // • 3 <comments>"; with no known like count the label
                                        // starts with the bullet, as "• 3 <comments>".
                                        if (!totalLikes.equalsIgnoreCase("")) {
                                            if (commentCount == 1 && totalLikes.equalsIgnoreCase("1")) {
                                                tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                                            } else if (commentCount != 1 && totalLikes.equalsIgnoreCase("1")) {
                                                tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                                            } else if (commentCount == 1 && !totalLikes.equalsIgnoreCase("1")) {
                                                tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                                            } else {
                                                tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                                            }
                                        } else {
                                            if (commentCount == 1) {
                                                tvCommentLike.setText("• " + commentCount + " " + getResources().getString(R.string.comment));
                                            } else {
                                                tvCommentLike.setText("• " + commentCount + " " + getResources().getString(R.string.comments));
                                            }
                                        }
                                    } else {
                                        tvCommentLike.setVisibility(View.GONE);
                                    }
                                    commentsAdapter = new FeedsCommentsAdapter(context, comments);
                                    rvFeedComments.setAdapter(commentsAdapter);
                                } else {
                                    // With no comments the label shows only the likes, or is
                                    // hidden when the like count is unknown; the list keeps
                                    // whatever adapter it already had.
                                    if (!totalLikes.equalsIgnoreCase("")) {
                                        tvCommentLike.setVisibility(View.VISIBLE);
                                        if (totalLikes.equalsIgnoreCase("1")) {
                                            tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.like));
                                        } else {
                                            tvCommentLike.setText(totalLikes + " " + getResources().getString(R.string.likes));
                                        }
                                    } else {
                                        tvCommentLike.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            WeatherUtils.showErrorSnackbar(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures go to WeatherUtils.handleError once the
                        // dialog is dismissed.
                        progressDialog.dismiss();
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Reads a "yyyy-M-dd" text and rebuilds it from Date.toString, whose space-separated tokens
     * are weekday, month, day, time, zone and year. Tokens 1, 2 and 5 give a result shaped like
     * "<month> <day>, <year>".
     */
    private String formatPostDate(String postedDate) {
        String[] dateSplit = null;
        // The pattern accepts one- or two-digit months, and Date.toString spells the month as a
        // three-letter English abbreviation.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
        try {
            String dateText = dateFormat.parse(postedDate).toString();
            dateSplit = dateText.split(" ");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date in another form shows no date.
        if (dateSplit == null) {
            return "";
        }
        return dateSplit[1] + " " + dateSplit[2] + ", " + dateSplit[5];
    }

    /**
     * Reads the post's Firestore document and stores its "Link" field for the share text. A failed
     * read or a missing document leaves the earlier value. The read is asynchronous, so a share
     * started before it finishes uses the previous value.
     */
    private void fetchShareLink(String postKey) {
        feedDatabase.collection("feeds").document(postKey).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        shareLink = (String) document.get("Link");
                    }
                }
            }
        });
    }

    /**
     * Builds a dimmed, untitled dialog for writing a comment. Submit checks the text, merges a new
     * entry into the post's Comments map in Firestore, and on success notifies the backend, may
     * award a coin and reloads the comments.
     */
    private void showCommentDialog() {
        LayoutInflater factory = LayoutInflater.from(context);
        final View commentDialogView = factory.inflate(R.layout.dialog_add_comment, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(commentDialogView);
        // Not cancelable, so only the close icon or a submit with text dismisses it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.9f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CustomButtonRegular btnSubmit = commentDialogView.findViewById(R.id.btn_submit);
        final CircleImageView ivProfileImage = commentDialogView.findViewById(R.id.iv_farmer_pic);
        final ImageView ivClose = commentDialogView.findViewById(R.id.iv_close);
        final MaterialEditText etMessage = commentDialogView.findViewById(R.id.et_message);
        // The session's local profile Uri is shown when present, while the stored comment carries
        // the profile URL instead.
        if (!hfnApp.getSessionManager().getProfileUri().isEmpty()) {
            ivProfileImage.setImageURI(Uri.parse(hfnApp.getSessionManager().getProfileUri()));
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentText = etMessage.getText().toString();
                // An empty comment sets an error on the field and keeps the dialog open.
                if (commentText.isEmpty()) {
                    etMessage.setError(getString(R.string.enter_your_comment));
                    etMessage.requestFocus();
                    return;
                }
                WeatherUtils.hideKeyboard(FeedDetailsActivity.this);
                commentFields.put("Comment Text", "" + commentText);
                commentFields.put("Farmer Image", "" + hfnApp.getSessionManager().getProfileUrl());
                commentFields.put("Commented At", "" + WeatherUtils.getCurrentTimestamp());
                commentFields.put("Farmer Name", "" + hfnApp.getSessionManager().getLoggedInUser().getFullName());
                Map<String, HashMap<String, String>> commentsMap = new HashMap<>();
                // Each comment is keyed by "<mobile> <timestamp>", so comments by the same user at
                // different times sit side by side in the map.
                commentsMap.put(hfnApp.getSessionManager().getUserMobileNumber() + " " + WeatherUtils.getCurrentTimestamp(), commentFields);
                Map<String, Map<String, HashMap<String, String>>> docData = new HashMap<>();
                docData.put("Comments", commentsMap);
                progressDialog.show();
                // SetOptions.merge merges nested maps, so only the new key under Comments is added
                // and existing comments and likes stay.
                feedDatabase.collection("feeds").document("" + postKey).set(docData, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                notifyCommentPosted();
                                progressDialog.dismiss();
                                // The coin total is the stored count plus one. It is saved and
                                // written only on the user's first comment, as tracked by the
                                // session's first-time flag.
                                int coinsTotal = hfnApp.getSessionManager().getEarnedCoins() + 1;
                                if (hfnApp.getSessionManager().isCommentedFirstTime()) {
                                    hfnApp.getSessionManager().setEarnedCoins(coinsTotal);
                                    coinFields.put("Total Coins", "" + hfnApp.getSessionManager().getEarnedCoins());
                                    // The users document is addressed as "<full name> - <mobile>",
                                    // the same key form used for likes. update replaces the whole
                                    // Coins field with the map holding "Total Coins".
                                    userDatabase.collection("users").document(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - "
                                            + hfnApp.getSessionManager().getUserMobileNumber()).update("Coins", coinFields);
                                    // Clearing the flag stops later comments from earning another
                                    // coin.
                                    hfnApp.getSessionManager().setCommentedFirstTime(false);
                                    // A short sound marks the coin, with
                                    // WeatherUtils.releaseOnCompletion as its completion listener.
                                    final MediaPlayer mp = MediaPlayer.create(FeedDetailsActivity.this, R.raw.add_coin_sound);
                                    mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
                                    mp.start();
                                }
                                // Reloading fetches the updated comment list and recounts the
                                // label.
                                loadComments(postKey);
                            }

                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressDialog.dismiss();
                        WeatherUtils.showErrorSnackbar(context, "" + e.getMessage());
                    }

                });
                // Dismissed right after the write starts; success and failure are reported through
                // the progress dialog and the snackbar, not through this dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the backend that the current user, identified by mobile number, commented on postKey.
     * Only a non-success status or an error is shown, and no progress dialog is used.
     */
    private void notifyCommentPosted() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("postId", "" + postKey);
        requestParams.put("commentedId", "" + hfnApp.getSessionManager().getUserMobileNumber());

        compositeDisposable.add(feedsApi.notifyUserOnCommented(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {

                        if (!response.getStatus().equalsIgnoreCase("Success")) {
                            WeatherUtils.showErrorSnackbar(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Runs a three-step showcase over the like, comment and share icons, in that order, under the
     * sequence id "post_details".
     */
    private void showTutorial() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L); // half second between each showcase view
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "post_details");
        sequence.setConfig(config);
        sequence.addSequenceItem(ivLike, getString(R.string.like_post), getString(R.string.got_it));
        sequence.addSequenceItem(ivComments, getString(R.string.help_other_farmers_by_sharing_tip), getString(R.string.got_it));
        sequence.addSequenceItem(ivShare, getString(R.string.invite_other_farmers_to_get_their_tips), getString(R.string.got_it));
        sequence.start();
    }

    /**
     * Merges this user's entry, keyed "<full name> - <mobile>" with a "Liked on" timestamp, into
     * the post's Likes map, then redraws the label from counts already held instead of reloading.
     * Because the key is per user, a repeated write overwrites the same entry and does not add a
     * second like.
     */
    private void submitLike() {
        HashMap<String, String> likeDetail = new HashMap<>();
        likeDetail.put("Liked on", "" + WeatherUtils.getCurrentTimestamp());
        Map<String, HashMap<String, String>> likesField = new HashMap<>();
        likesField.put(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - "
                + hfnApp.getSessionManager().getUserMobileNumber(), likeDetail);
        Map<String, Map<String, HashMap<String, String>>> docData = new HashMap<>();
        docData.put("Likes", likesField);
        progressDialog.show();
        feedDatabase.collection("feeds").document("" + postKey).set(docData, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.wtf("Like", "DocumentSnapshot successfully written!");
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.VISIBLE);
                        // The shown count is the known totalLikes plus one; for example, "4" with
                        // one comment gives "5 <likes> • 1 <comment>". totalLikes itself is not
                        // updated.
                        if (totalLikes != null && !totalLikes.equalsIgnoreCase("")) {
                            int likeCount = Integer.parseInt(totalLikes);
                            likeCount++;
                            if (commentCount == 1 && likeCount == 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else if (commentCount != 1 && likeCount == 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                            } else if (commentCount == 1 && likeCount != 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                            }
                        } else {
                            // With no known like count this like is taken as the first, so the
                            // label begins with "1 <like>"; a comment count of zero leaves out the
                            // comment part.
                            if (commentCount == 0) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like));
                            } else if (commentCount == 1) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else if (commentCount != 1) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                // A failed write hides the count label and leaves the post unliked, so it can be tried again.
                tvCommentLike.setVisibility(View.GONE);
                liked = false;
                ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                tvLike.setTextColor(getResources().getColor(R.color.font_black_5));
                Log.wtf("Like", "Error writing document", e);
            }

        });
    }

    /**
     * Shown after a permanent storage-permission denial. The positive button opens this app's
     * settings page; the negative action does nothing of its own.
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

    /**
     * Opens the system details screen for this package so the user can grant the denied
     * permissions there.
     */
    private void openAppSettings() {
        final int REQUEST_PERMISSION_SETTING = 101;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }


    /**
     * Resolves a Firebase dynamic link from the launch intent; a null result, as on a launch
     * without a link, does nothing. The link is split on '+' and parts 1 to 3, joined by spaces,
     * form the feeds document key, so a link ending in "x+a+b+c" reads document "a b c". The
     * document fills the same fields and views as the home path, then starts the share-link,
     * image, description and comment loads.
     */
    private void loadDynamicLinkPost() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Log.d("Check Link", String.valueOf(pendingDynamicLinkData.getLink()));
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            dynamicLinkParts = deepLink.toString().split("\\+");
                            feedDatabase.collection("feeds").document(dynamicLinkParts[1] + " "
                                    + dynamicLinkParts[2] + " " + dynamicLinkParts[3])
                                    .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        DocumentSnapshot document = task.getResult();
                                        if (document.exists()) {
                                            farmerName = (String) document.get("Farmer Name");
                                            farmerImage = (String) document.get("Farmer Image");
                                            city = (String) document.get("Post City");
                                            postDetail = (String) document.get("Post Detail");
                                            postImage = (String) document.get("Post Image");
                                            // postKey is rebuilt from the same parts, so later
                                            // like and comment writes address this document.
                                            postKey = dynamicLinkParts[1] + " " + dynamicLinkParts[2] + " " + dynamicLinkParts[3];
                                            postedOn = (String) document.get("Posted On");
                                            // A missing cropType becomes empty, which leaves the
                                            // crop views in their default state.
                                            cropType = document.get("cropType") != null ? (String) document.get("cropType") : "";
                                            // The post is liked when this user's "<name> - <mobile>"
                                            // key is in its Likes map. The map's size becomes
                                            // totalLikes, used later for the label.
                                            if (document.get("Likes") != null) {
                                                isLiked = ((Map) document.get("Likes")).containsKey(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - "
                                                        + hfnApp.getSessionManager().getUserMobileNumber()) ? "true" : "";
                                                likesMap = (HashMap<String, String>) document.get("Likes");
                                                totalLikes = String.valueOf(likesMap.size());
                                            } else {
                                                isLiked = "";
                                            }
                                            if (isLiked.equalsIgnoreCase("true")) {
                                                liked = true;
                                                ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                                                tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                            }
                                            tvFarmerName.setText("" + farmerName);
                                            // Posted On goes through formatPostDate, which gives
                                            // an empty string for any other format.
                                            tvTimeStamp.setText(formatPostDate(postedOn));
                                            tvCity.setText("" + city);
                                            if (!cropType.equalsIgnoreCase("")) {
                                                tvCropText.setVisibility(View.GONE);
                                                tvCropType.setVisibility(View.VISIBLE);
                                                ivLeaf.setVisibility(View.VISIBLE);
                                                tvCropType.setText(WeatherUtils.getCropName(context, "" + cropType));
                                            }
                                            if (!farmerImage.isEmpty()) {
                                                Glide.with(context).load(farmerImage).into(ivFarmerPic);
                                            } else {
                                                ivFarmerPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_pic));
                                            }
                                            fetchShareLink(postKey);
                                            showFeedImage(postDetail, postImage);
                                            showDescription(postDetail);
                                            loadComments(postKey);
                                        }
                                    } else {
                                        Log.d("TAG", "Error getting documents: ", task.getException());
                                    }
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d("TAG", "getDynamicLink:onFailure", e);

                    }
                });
    }

    /**
     * Writes the bitmap as a PNG named imageName into a Screenshots folder at the external storage
     * root, creating the folder when it is missing. It then opens a share chooser with the image,
     * a subject, and text ending in shareLink. getScreenShot always passes the same name, so each
     * share overwrites the last file.
     */
    public void saveAndShareBitmap(Bitmap bitmap, String imageName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File imageFile = new File(path, imageName);
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // Any write failure is shown in a toast, and sharing stops there.
            e.printStackTrace();
            Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(imageFile);
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.harvesting_farmer_network_app));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shared_post_social_media) + " - Download app - " + shareLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_hfn_post)));
        } catch (android.content.ActivityNotFoundException ex) {
            // When no app can take the share, a toast is shown instead.
            Toast.makeText(context, R.string.no_app_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns on the view's drawing cache, builds a bitmap from it, and turns caching off again
     * before saving and sharing the bitmap as hfn_post.png.
     */
    public void getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        saveAndShareBitmap(bitmap, "hfn_post.png");
    }

    /**
     * Asks for read and write external storage together; the post card is captured and shared only
     * when both are granted. When a rationale is due, the request simply continues without showing
     * one.
     */
    public void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            getScreenShot(cvFeed);
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The comment icon and its label both open the comment dialog.
     */
    @OnClick({R.id.iv_comments, R.id.tv_comment})
    public void onCommentsClick(View view) {
        showCommentDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details);
        ButterKnife.bind(this);
        context = FeedDetailsActivity.this;
        hfnApp = (HFNApp) getApplicationContext();
        progressDialog = new MaterialProgressDialog(context);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        feedDatabase = FirebaseFirestore.getInstance();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Both database fields hold the same Firestore instance; userDatabase is used only for the
        // coin update.
        userDatabase = FirebaseFirestore.getInstance();
        feedsApi = RetrofitClient.getBackendRetrofit(getApplicationContext()).create(ApiService.class);

        // Comments are laid out top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(FeedDetailsActivity.this);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        rvFeedComments.setLayoutManager(layoutManager);
        rvFeedComments.setItemAnimator(new DefaultItemAnimator());
        // The dynamic-link lookup starts here, but its listener runs on the main thread after
        // onCreate returns, so fromScreen is already set when loadComments checks it.
        loadDynamicLinkPost();
        fromScreen = getIntent().hasExtra("from")
                ? getIntent().getStringExtra("from") : "";
        // A "home" launch passes every header value as extras, so the screen is filled at once
        // without reading the post document, and is_comments "true" opens the comment dialog right
        // away.
        if (fromScreen.equalsIgnoreCase("home")) {
            farmerName = getIntent().getStringExtra("farmer_name");
            postedOn = getIntent().getStringExtra("posted_on");
            city = getIntent().getStringExtra("city_state");
            farmerImage = getIntent().getStringExtra("farmer_img");
            postDetail = getIntent().getStringExtra("post_detail");
            postImage = getIntent().getStringExtra("post_image");
            postKey = getIntent().getStringExtra("post_key");
            cropType = getIntent().getStringExtra("crop_type");
            totalLikes = getIntent().getStringExtra("total_likes");
            isLiked = getIntent().getStringExtra("is_liked");
            isComments = getIntent().getStringExtra("is_comments");
            Log.d("iscom", isComments);
            if (isComments.equalsIgnoreCase("true")) {
                showCommentDialog();
            }
            if (isLiked.equalsIgnoreCase("true")) {
                liked = true;
                ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            tvFarmerName.setText("" + farmerName);
            tvTimeStamp.setText(formatPostDate(postedOn));
            tvCity.setText("" + city);
            if (!cropType.equalsIgnoreCase("")) {
                tvCropText.setVisibility(View.GONE);
                tvCropType.setVisibility(View.VISIBLE);
                ivLeaf.setVisibility(View.VISIBLE);
                tvCropType.setText(WeatherUtils.getCropName(context, "" + cropType));
            }
            if (!farmerImage.isEmpty()) {
                Glide.with(context).load(farmerImage).into(ivFarmerPic);
            } else {
                ivFarmerPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_pic));
            }
            fetchShareLink(postKey);
            showFeedImage(postDetail, postImage);
            showDescription(postDetail);
            loadComments(postKey);
        } else {
            // Other sources provide only the key here. Their header is filled by the dynamic-link
            // path, or for a notification by the post-details response.
            postKey = getIntent().getStringExtra("post_key");
            if (fromScreen.equalsIgnoreCase("notification")) {
                loadComments(postKey);
            }
        }
        // The tutorial starts for every launch source.
        showTutorial();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (fromScreen.equalsIgnoreCase("home")) {
                onBackPressed();
            } else {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_like)
    public void onLikeClick() {
        if (!liked) {
            liked = true;
            ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
            tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            submitLike();
        } else {
            Toast.makeText(context, R.string.you_already_liked_this_post, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fromScreen.equalsIgnoreCase("home")) {
                    onBackPressed();
                } else {
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.tv_share, R.id.iv_share})
    public void onShareClick(View view) {
        requestStoragePermission();
    }
}
