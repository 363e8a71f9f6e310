/*
 * Shows one marketplace ad, stored as a document in the Firestore "sell" collection, and lets the
 * user like it and share it. The ad's fields come from intent extras when the "from" extra is
 * "listing", or from a Firestore read keyed by a Firebase dynamic link. Both sources fill the same
 * String fields and then call the same display helpers: formatDate, fetchShareLink, showAdImage
 * and showDescription. A like merges the user's "<name> - <mobile>" key into the document's
 * "Likes" map and updates the counter text. A share asks for storage permissions, saves a
 * screenshot of the ad card and sends it with the link that fetchShareLink stored earlier.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewAwesome;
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
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdDetailsActivity extends AppCompatActivity {

    @BindView(R.id.root_frame)
    RelativeLayout rootFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.iv_farmer_pic)
    CircleImageView ivFarmerPic;
    @BindView(R.id.tv_ad_price)
    CustomTextViewRegular tvAdPrice;
    @BindView(R.id.tv_farmer_name)
    CustomTextViewRegular tvFarmerName;
    @BindView(R.id.tv_time_stamp)
    CustomTextViewRegular tvTimeStamp;
    @BindView(R.id.ivLeaf)
    ImageView ivLeaf;
    @BindView(R.id.tv_city)
    CustomTextViewRegular tvCity;
    @BindView(R.id.tv_category)
    CustomTextViewRegular tvCategory;
    @BindView(R.id.tv_ad_title)
    CustomTextViewRegular tvAdTitle;
    @BindView(R.id.tv_ad_description)
    CustomTextViewRegular tvAdDescription;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_comment_like)
    CustomTextViewRegular tvCommentLike;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    CustomTextViewRegular tvLike;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_comments)
    ImageView ivComments;
    @BindView(R.id.tv_comment)
    CustomTextViewRegular tvComment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_adComments)
    RecyclerView rvAdComments;
    @BindView(R.id.tvCropText)
    CustomTextViewRegular tvCropText;
    @BindView(R.id.tv_rupee)
    CustomTextViewAwesome tvRupee;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.iv_no_feed)
    ImageView ivNoFeed;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.cv)
    CardView cv;


    private ApiService apiService;
    private MaterialProgressDialog progressDialog;

    private HashMap<String, String> attributes = new HashMap<>();

    HFNApp app;
    Context context;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds the "from" extra, or "" when it is absent. The value "listing" picks the intent-extra
     * path in onCreate and decides where back and home navigation go.
     */
    private String sourceScreen = "", unusedText = "";
    /**
     * The ad values shown on screen. onCreate fills them from extras, or the dynamic-link callback
     * fills them from the document, and the display helpers read them. The Firestore callbacks may
     * leave some of them null, because they are cast straight from the document.
     */
    private String farmerName = "", farmerImage = "", adDetail = "", adPrice = "", adImage = "",
            postedOn = "", adKey = "", cityState = "", category = "";
    /**
     * Like and comment state kept as text. isLiked counts as liked only when it equals "true",
     * ignoring case. totalLikes is parsed as an int by saveLike when it is not empty.
     */
    private String totalLikes = "", isLiked = "", isComments = "";
    /**
     * Set once the ad is known to be liked, or as soon as the user taps like. While it is true,
     * further taps only show a toast.
     */
    private boolean liked = false;
    /**
     * Starts at 0. Its value picks the singular or plural word for comments in the counter that
     * saveLike writes.
     */
    private int commentCount = 0;

    private FirebaseFirestore firestore;
    /**
     * Replaced by the document's "Likes" map in the dynamic-link path. Only its keys and its size
     * are read.
     */
    private HashMap<String, String> likesMap = new HashMap<>();
    /**
     * The dynamic-link URL split on "+". Elements 1 to 3 form the document id.
     */
    private String[] adLinkParts;
    /**
     * Text put at the end of the share message. It stays " " until fetchShareLink's read finishes,
     * so a share made before then carries " ".
     */
    private String shareLink = " ";



    /**
     * Sets the description text with any youtu.be link cut out, and shows a YouTube thumbnail that
     * opens the video when tapped. A null description only hides the video area. A description
     * without a link leaves the video area's visibility as the layout sets it.
     */
    private void showDescription(String adDetail) {
        if (adDetail != null) {
            if (adDetail.contains("https://youtu.be/")) {
                // A limit of -1 keeps trailing empty parts, so element 1 exists even when the link
                // ends the text. Only the text before the first link and the text right after it
                // are used.
                String[] descriptionParts = adDetail.split("https://youtu.be/", -1);
                String linkTextBeforeVideo = descriptionParts[0].trim();

                String linkTextAfterVideo = descriptionParts[1];
                // Skips the 11-character video id that follows the link. Math.min keeps substring
                // in range when fewer characters follow. For example, "abcdefghijk\nCall now"
                // becomes "\nCall now".
                int startRemovingVideoUrl = Math.min(11, linkTextAfterVideo.length());
                int endRemovingVideoUrl = linkTextAfterVideo.length();
                String linkTextAfterVideoRemoved = linkTextAfterVideo.substring(startRemovingVideoUrl, endRemovingVideoUrl);

                // Only the line break that ends the link's line is removed; later lines keep theirs.
                // For example, "\nCall\nnow" becomes "Call\nnow".
                if (linkTextAfterVideoRemoved.contains("\n")) {
                    linkTextAfterVideoRemoved = linkTextAfterVideoRemoved.replaceFirst("\n", "");
                }
                String finalDescription = linkTextBeforeVideo + " " + linkTextAfterVideoRemoved;
                tvAdDescription.setText(finalDescription);
            } else {
                tvAdDescription.setText("" + adDetail);
            }



            // Checks for the same full link as above, but takes the id by splitting on ".be/", so
            // element 1 begins right after the first ".be/" in the text.
            if (adDetail.contains("https://youtu.be/")) {
                final String[] descriptionParts = adDetail.split(".be/", -1);
                String videoIdText = descriptionParts[1].trim();
                // The video id is the first 11 characters after the link; text after it is description
                final String videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;
                if (!videoId.equalsIgnoreCase("")) {
                    rlVideoView.setVisibility(View.VISIBLE);
                    // Builds the thumbnail URL on img.youtube.com from the video id. Glide loads
                    // it into the placeholder image view.
                    String thumbNailUrl = "https://img.youtube.com/vi/" + videoId + "/0.jpg";
                    Glide.with(context).load(thumbNailUrl).into(ivNoFeed);

                    // The listener captures the final videoId and passes it, together with the
                    // apiKey extra, to the library's YouTubeActivity.
                    ivNoFeed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(AdDetailsActivity.this, YouTubeActivity.class);
                            intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                            intent.putExtra("videoId", videoId);
                            startActivity(intent);
                        }
                    });
                }
            }
        } else {
            rlVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ad photo only when the description has no youtu.be link and the URL is not empty,
     * so a video ad shows its thumbnail instead of the photo. adImageUrl must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private void showAdImage(String adDetail, String adImageUrl) {
        if (adDetail != null) {
            if (adDetail.contains("https://youtu.be/") || adImageUrl.equalsIgnoreCase("")) {
                ivAd.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(adImageUrl).into(ivAd);
                ivAd.setVisibility(View.VISIBLE);
            }
        }
        // Runs even when adDetail is null. The literal text "null" hides the image whatever the
        // branch above did.
        if (adImageUrl.equalsIgnoreCase("null")) {
            ivAd.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a "yyyy-M-dd" string into "Mon dd, yyyy" by splitting Date.toString(), which has the
     * form "EEE MMM dd HH:mm:ss zzz yyyy". Text that cannot be parsed, such as "", gives "".
     */
    private String formatDate(String strDate) {
        String[] dateParts = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
        try {
            Date date = dateFormat.parse(strDate);
            // Splitting on spaces gives six parts: day name, month, day, time, zone and year.
            dateParts = date.toString().split(" ");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing "Posted On" (or the text "null" from a card) shows no date.
        if (dateParts == null) {
            return "";
        }

        // For an input in month 3 on day 05, parts 1, 2 and 5 give "Mar 05, " followed by the
        // year.
        return dateParts[1] + " " + dateParts[2] + ", " + dateParts[5];
    }

    /**
     * Reads the ad document asynchronously and stores its "Link" field in shareLink. A failed read
     * or a missing document leaves shareLink unchanged.
     */
    private void fetchShareLink(String adKey) {

        DocumentReference query = firestore.collection("sell").document(adKey);
        query.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot adSnapshot = task.getResult();
                    if (adSnapshot.exists()) {
                        // A document without a "Link" field sets shareLink to null.
                        shareLink = (String) adSnapshot.get("Link");
                    }
                }
            }
        });
    }

    /**
     * Shown when a storage permission has been permanently denied, because asking again cannot
     * bring up the system prompt. The positive button leads to this app's settings page.
     */
    private void showPermissionDialog() {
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
                    // Cancel runs no code of its own.
                    @Override
                    public void onClick() {

                    }
                })
                .show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        // Opens the system details page for this package, where the user can grant the denied
        // permissions by hand. It uses request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Records the like in Firestore and updates the like and comment counter once the write
     * succeeds. The heart icon was already switched by onLikeClick before this runs.
     */
    private void saveLike() {
        Map<String,Object> likeDetailMap =new HashMap<>();
        // Each like entry is itself a map holding one "Liked on" timestamp string.
        likeDetailMap.put("Liked on", "" + WeatherUtils.getCurrentTimestamp());

        Map<String,Object> likeDetail =new HashMap<>();
        // Each user gets one key "<name> - <mobile>", as the list writes it. Writing again for the
        // same user replaces that entry instead of adding a second one.
        likeDetail.put(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber(), likeDetailMap);

        Map<String,Object> likes = new HashMap<>();
        // With SetOptions.merge, this adds or replaces only this user's key inside "Likes". Other
        // users' likes and the ad's other fields are kept.
        likes.put("Likes", likeDetail);

        // The progress dialog stays up until either the success listener or the failure listener
        // dismisses it.
        progressDialog.show();
        firestore.collection("sell").document("" + adKey)
                .set(likes, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.wtf("Like", "DocumentSnapshot successfully written!");
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.VISIBLE);
                        // totalLikes is the count when the ad was loaded, so this user's like adds
                        // one. For example, "4" likes and 0 comments show "5 " followed by the
                        // plural like word.
                        if (totalLikes != null && !totalLikes.equalsIgnoreCase("")) {
                            int likeCount = Integer.parseInt(totalLikes);
                            likeCount += 1;
                            // Singular words are used only when a count is exactly one. Likes and
                            // comments are chosen separately; with no comments the comment part is
                            // left out.
                            if (commentCount == 0) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(likeCount == 1 ? R.string.like : R.string.likes));
                            } else if (commentCount == 1 && likeCount == 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else if (commentCount != 1 && likeCount == 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                            } else if (commentCount == 1 && likeCount != 1) {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else {
                                tvCommentLike.setText(likeCount + " " + getResources().getString(R.string.likes) + " • " + commentCount + " " + getResources().getString(R.string.comments));
                            }
                        } else {
                            // With no known total, this like is counted as the first one, so the
                            // text always starts with "1" and the singular like word.
                            if (commentCount == 0) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like));
                            } else if (commentCount == 1) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comment));
                            } else if (commentCount == 1) {

                            } else {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + commentCount + " " + getResources().getString(R.string.comments));

                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the counter is hidden. liked stays true and the icon stays in
                        // its liked state.
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.GONE);
                        Log.wtf("Like", "Error writing document", e);
                    }
                });
    }

    /**
     * Resolves a Firebase dynamic link from the launch intent, loads the ad it names, and fills
     * the screen the same way the listing path in onCreate does. Without a pending link the
     * success data is null and nothing changes. Passing the activity to the Task listeners scopes
     * them to this activity.
     */
    private void fetchAdFromDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Log.d("Check Link", String.valueOf(pendingDynamicLinkData.getLink()));
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            // The link must hold at least three "+" separators. For example,
                            // "x+A+B+C" gives the document id "A B C".
                            adLinkParts = deepLink.toString().split("\\+");
                            DocumentReference query = firestore.collection("sell")
                                    .document(adLinkParts[1] + " " + adLinkParts[2] + " " + adLinkParts[3]);
                            query.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        DocumentSnapshot adSnapshot = task.getResult();
                                        if (adSnapshot.exists()) {
                                            farmerName = (String) adSnapshot.get("Farmer Name");
                                            farmerImage = (String) adSnapshot.get("Farmer Image");
                                            cityState = (String) adSnapshot.get("AD City");
                                            adDetail = (String) adSnapshot.get("AD Detail");
                                            adKey = "" + adLinkParts[1] + " " + adLinkParts[2] + " " + adLinkParts[3];
                                            postedOn = adSnapshot.get("Posted On") != null ? (String) adSnapshot.get("Posted On") : "";
                                            adPrice = adSnapshot.get("AD Price") != null ? (String) adSnapshot.get("AD Price") : "";
                                            adImage = adSnapshot.get("AD Image") != null ? (String) adSnapshot.get("AD Image") : "";
                                            category = adSnapshot.get("Category Type") != null ? (String) adSnapshot.get("Category Type") : "";
                                            // The ad is liked when this user's "<name> - <mobile>"
                                            // key is in its "Likes" map. The map's size becomes the
                                            // like total, with one entry per user key.
                                            if (adSnapshot.get("Likes") != null) {

                                                // The cast is unchecked. The values are never read,
                                                // so their real type is not used here.
                                                likesMap = (HashMap<String, String>) adSnapshot.get("Likes");
                                                isLiked = likesMap.containsKey(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber()) ? "true" : "";
                                                // Each user key is one entry, so the map's size is
                                                // the like total that saveLike later adds one to.
                                                totalLikes = String.valueOf(likesMap.size());
                                            } else {
                                                isLiked = "";
                                            }
                                            // This only switches the icon to liked. If the map
                                            // lacks this user's key, an earlier liked state is not
                                            // reset.
                                            if (isLiked.equalsIgnoreCase("true")) {
                                                liked = true;
                                                ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                                                tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                            }

                                            // These steps repeat the listing path in onCreate so
                                            // both entry points display the same way.
                                            tvAdPrice.setText("" + adPrice);
                                            tvFarmerName.setText("" + farmerName);
                                            tvTimeStamp.setText(formatDate(postedOn));
                                            tvCity.setText("" + cityState);
                                            tvCategory.setText(WeatherUtils.getCategoryName(context, category));


                                            if (!farmerImage.isEmpty()) {
                                                Glide.with(context).load(farmerImage).into(ivFarmerPic);
                                            } else {
                                                ivFarmerPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_pic));
                                            }

                                            // Called with the key built from the link, so the
                                            // share text uses this document's "Link" field.
                                            fetchShareLink(adKey);
                                            showAdImage(adDetail, adImage);
                                            showDescription(adDetail);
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
                    public void onFailure(@NonNull Exception e) {
                        Log.d("TAG", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Writes the bitmap as a PNG to "Screenshots" under external storage, then offers it with a
     * chooser together with the share text and shareLink. If the write fails, a toast shows the
     * error and nothing is shared.
     */
    public void shareBitmap(Bitmap bitmap, String fileName){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        // mkdirs creates any missing parent folders. Its result is not checked, so a failure
        // surfaces as an exception from the stream below.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(path, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 85 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.harvesting_farmer_network_app));
        // The share text ends with shareLink, which may still hold its initial " " when
        // fetchShareLink has not finished.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hello_i_am_selling_on_hfn) + " - Download app - " + shareLink);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // ActivityNotFoundException is caught so that a device with no app for this intent
            // shows a toast instead of crashing.
            startActivity(Intent.createChooser(intent, getString(R.string.share_hfn_post)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.no_app_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Captures the view as drawn and passes the image to shareBitmap.
     */
    public void getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        // The bitmap is built while the drawing cache is on, because turning the cache off
        // releases it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        shareBitmap(bitmap,"hfn_post.png");
    }

    /**
     * Binds the views and sets up the shared objects before any loading, because both load paths
     * use context, firestore and the bound views. The dynamic-link lookup always starts, and the
     * intent-extra path is filled in only when "from" is "listing".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_details);

        // ButterKnife.bind must run before the toolbar and the other bound views are touched.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        app = (HFNApp) getApplicationContext();
        context = this;

        // Created before any loading because saveLike shows it.
        progressDialog = new MaterialProgressDialog(context);

        firestore = FirebaseFirestore.getInstance();

        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        apiService = RetrofitClient.getBackendRetrofit(getApplicationContext()).create(ApiService.class);
        // The comment list uses a top-to-bottom vertical layout with the default item animations.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        rvAdComments.setLayoutManager(layoutManager);
        rvAdComments.setItemAnimator(new DefaultItemAnimator());

        // Runs on both paths. When a link is present, its result arrives later and overwrites the
        // fields and views set below.
        fetchAdFromDynamicLink();


        sourceScreen = getIntent().hasExtra("from") ? getIntent().getStringExtra("from") : "";

        // Listing callers must pass "is_liked" and "farmer_img" as non-null strings, because
        // methods are called on both without a null check.
        if (sourceScreen.equalsIgnoreCase("listing")) {
            farmerName = getIntent().getStringExtra("farmer_name");
            postedOn = getIntent().getStringExtra("posted_on");
            cityState = getIntent().getStringExtra("city_state");
            farmerImage = getIntent().getStringExtra("farmer_img");
            adPrice = getIntent().getStringExtra("ad_price");
            adDetail = getIntent().getStringExtra("ad_detail");
            adImage = getIntent().getStringExtra("ad_image");
            adKey = getIntent().getStringExtra("ad_key");
            category = getIntent().getStringExtra("category");



            totalLikes = getIntent().getStringExtra("total_likes");
            isLiked = getIntent().getStringExtra("is_liked");
            isComments = getIntent().getStringExtra("is_comments");

            // The liked state comes from the caller, so the screen shows it without reading
            // Firestore first.
            if (isLiked.equalsIgnoreCase("true")) {
                liked = true;
                ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }

            tvAdPrice.setText("" + adPrice);
            tvFarmerName.setText("" + farmerName);
            tvTimeStamp.setText(formatDate(postedOn));
            tvCity.setText("" + cityState);
            tvCategory.setText(WeatherUtils.getCategoryName(context, category));

            if (!farmerImage.isEmpty()) {
                Glide.with(context).load(farmerImage).into(ivFarmerPic);
            } else {
                ivFarmerPic.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_pic));
            }
            fetchShareLink(adKey);
            showAdImage(adDetail, adImage);
            showDescription(adDetail);
        } else {
            // ad_key is read only on this path. The later loads all use the key from the dynamic
            // link.
            adKey = getIntent().getStringExtra("ad_key");
        }
    }

    /**
     * Handles the first press of the hardware back key, ignoring repeats. The return value true
     * marks the key as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The SDK check compares the API level read from Build.VERSION.SDK against 5.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (sourceScreen.equalsIgnoreCase("listing")) {
                onBackPressed();
            } else {
                // When not opened from the listing, back opens HomeActivity and closes this screen
                // instead of returning to the previous one.
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets liked before the write starts, so repeat taps during or after saveLike only show the
     * "already liked" toast.
     */
    @OnClick(R.id.rl_like)
    public void onLikeClick() {
        if (!liked) {
            liked = true;
            ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
            tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            saveLike();
        } else {
            Toast.makeText(context, R.string.you_already_liked_this_post, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The toolbar's up button follows the same rule as the back key: return to the listing, or
     * else open HomeActivity and finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (sourceScreen.equalsIgnoreCase("listing")) {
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

    /**
     * Requests both storage permissions through Dexter before sharing. When they are granted, the
     * ad card cv is captured and shared.
     */
    @OnClick({R.id.iv_share, R.id.tv_share})
    public void onShareClick(View v) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Only the card view cv is captured, not the whole screen.
                            getScreenShot(cv);
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown. The request simply continues to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
