/*
 * Shows a weather card and, under it, a paged list of farmer posts read from the Firestore "feeds"
 * collection, and handles liking, commenting, sharing and opening profiles from each card.
 * onCreateView binds the views, builds the paging adapter, starts the forecast request for the
 * stored city and, for a logged-in user, writes the push token and the battery level into the
 * user's document. The adapter's SnapshotParser turns each document into a FarmerPost holding
 * string counts and a liked flag, and onBindViewHolder renders that model and wires the card's
 * click handlers. Sharing runs in this order: read the post's link, ask for storage permission,
 * capture the card, write a PNG, then open a chooser. Several methods share the user document key
 * "full name - mobile", and the adapter's listening follows onStart and onStop.
 */
package com.app.hfn.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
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

import androidx.appcompat.widget.Toolbar;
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
import com.app.hfn.activities.FeedDetailsActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.PostFeedActivity;
import com.app.hfn.activities.UserProfileActivity;
import com.app.hfn.activities.WeatherActivity;
import com.app.hfn.model.FarmerPost;
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedsFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the view
     * fields.
     */
    Unbinder unbinder;
    HFNApp app;
    @BindView(R.id.rv_feeeds)
    RecyclerView rvFeeeds;
    /**
     * The host activity, captured in onCreateView. Intents, Glide loads, dialogs and the battery
     * lookup all use it.
     */
    Context context;
    @BindView(R.id.tv_loading)
    CustomTextViewRegular tvLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.tv_text_loader_weather)
    CustomTextViewRegular tvTextLoaderWeather;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_temparature)
    CustomTextViewRegular tvTemparature;
    @BindView(R.id.tv_rain)
    CustomTextViewRegular tvRain;
    @BindView(R.id.tv_weather_description)
    CustomTextViewRegular tvWeatherDescription;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.root_frame)
    RelativeLayout rootFrame;
    @BindView(R.id.tv_date)
    CustomTextViewRegular tvDate;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_ask_que)
    CustomTextViewRegular tvAskQue;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;

    private ApiService weatherService;
    /**
     * Holds the forecast subscription so that onDestroyView can drop a request that is still
     * pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String country;
    private String city;
    private FirebaseFirestore firestore;
    /**
     * Today's date in dd-MMM-yyyy form, set by updateCurrentDate. loadWeather stores it in the
     * session, so updateCurrentDate must run first.
     */
    private String date;
    private FirestorePagingAdapter feedsAdapter;
    private MaterialProgressDialog progressDialog;
    /**
     * Scratch arrays that the snapshot parser overwrites for each document. They only ever hold
     * the values of the last parsed post.
     */
    private JSONArray comments;
    private JSONArray likes;
    /**
     * Also per-parse scratch values. Every parser branch assigns them before it builds a
     * FarmerPost, so a value from an earlier document never carries over.
     */
    private String postCity;
    private String batteryLevel;
    /**
     * Sent as the "Device Info" map of the user document. Only the battery percentage is put into
     * it here.
     */
    HashMap<String, String> deviceInfo = new HashMap<>();
    /**
     * Link of the post being shared. fetchShareLink sets it before the permission request, and
     * shareBitmap reads it into the share text, so it always belongs to the most recently fetched
     * post.
     */
    private String postLink;
    private String cropType;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection.
     */
    public FeedsFragment() {
    }


    /**
     * Reads the sticky battery broadcast and merges the charge percentage into the user's
     * Firestore document. The write is fire-and-forget: its success or failure is only logged.
     */
    private void saveDeviceInfo() {
        // Passing a null receiver registers nothing. The call just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, which carries the current level.
        Intent batteryIntent =
                context.getApplicationContext()
                        .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Both extras fall back to -1 when absent. Dividing level by scale gives a fraction of the
        // full scale.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The float cast keeps the fraction. For example, level 45 with scale 50 gives 0.9, which
        // rounds to "90" below.
        float batteryPct = level / (float) scale;
        batteryLevel = String.valueOf(Math.round(batteryPct * 100)).replace("/", "").replace(".", "").replace("#", "").replace("$", "").replace("[", "").replace("]", "");
        deviceInfo.put("Battery Percentage", batteryLevel);
        HashMap<String, Object> battery = new HashMap<>();
        battery.put("Device Info", deviceInfo);
        // The document id is "full name - mobile", the same key used by updateLikes,
        // registerDeviceId and the parser. Merge keeps the document's other fields, such as
        // "Profile".
        firestore.collection("users").document(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber())
                .set(battery, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>()
                {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Device Info", "DocumentSnapshot successfully written!");
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("Device Info", "Error writing document", e);
                    }
                });
    }

    /**
     * fromComments is "true" only when opened from the comment button.
     */
    private void openFeedDetails(com.app.hfn.model.FarmerPost model, String postKey, String fromComments) {
        // Every navigation in this fragment sets the feed redirection flag to "false" before it
        // starts; only onAskQueClick sets it to "true".
        app.getSessionManager().setFeedRedirection("false");
        // Each value is prefixed with "" so the extras are always strings; a null getter result
        // arrives as the text "null".
        startActivity(new Intent(context, FeedDetailsActivity.class)
                .putExtra("from", "home")
                .putExtra("farmer_name", "" + model.getFarmerName())
                .putExtra("farmer_img", "" + model.getFarmerImage())
                .putExtra("post_detail", "" + model.getPostDetail())
                .putExtra("post_image", "" + model.getPostImage())
                .putExtra("posted_on", "" + model.getCreatedAt())
                .putExtra("city_state", "" + model.getPostCity())
                .putExtra("crop_type", "" + model.getCropType())
                .putExtra("total_likes", "" + model.getLikeCount())
                .putExtra("is_liked", "" + model.getLiked())
                .putExtra("is_comments", fromComments)
                .putExtra("post_key", postKey));
    }

    /**
     * Scratch flag written by the parser for each document with likes. It is "true" when the
     * current user's key is among the like keys and null otherwise, and it becomes "null" once
     * prefixed with "".
     */
    private String liked;

    /**
     * Records the current user's like on the post, then updates the card in place without
     * re-reading the document. likeCount carries the current like count and commentCount the
     * comment count. Null or empty counts as zero; other non-numeric text throws NumberFormatException. The like sits under the user's "name -
     * id" key inside "Likes", so liking twice rewrites the same entry rather than adding a second
     * one.
     */
    private void updateLikes(final String key, final TextView tvCommentLike, final String likeCount, final String commentCount, final ImageView ivLike, final TextView tvLike) {
        int commentTotal = 0;
        if (commentCount != null && !commentCount.equalsIgnoreCase("")) {
            commentTotal = Integer.parseInt(commentCount);
        }
        final int finalCommentTotal = commentTotal;
        HashMap<String, Object> like = new HashMap<>();
        like.put("Liked on", "" + WeatherUtils.getCurrentTimestamp());

        HashMap<String, Object> user = new HashMap<>();
        user.put(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber(), like);

        HashMap<String, Object> postLike = new HashMap<>();
        postLike.put("Likes", user);
        // The dialog stays up until one of the two listeners below dismisses it, which blocks
        // further taps while the write is in flight.
        progressDialog.show();
        firestore.collection("feeds").document("" + key)
                .set(postLike, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        progressDialog.dismiss();
                        tvCommentLike.setVisibility(View.VISIBLE);
                        // The colorPrimaryDark text color set here is what the like click handler
                        // reads to refuse a second like on this card.
                        ivLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                        tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        if (likeCount != null && !likeCount.equalsIgnoreCase("")) {
                            // The new total is the count shown at bind time plus one. For example,
                            // likeCount "4" with one comment gives "5 likes • 1 comment"; the four
                            // branches only choose singular or plural for each word.
                            int newTotalLikes = Integer.parseInt(likeCount) + 1;
                            if (finalCommentTotal == 1 && newTotalLikes == 1) {
                                tvCommentLike.setText(newTotalLikes + " " + getResources().getString(R.string.like) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comment));
                            } else if (finalCommentTotal != 1 && newTotalLikes == 1) {
                                tvCommentLike.setText(newTotalLikes + " " + getResources().getString(R.string.like) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comments));
                            } else if (finalCommentTotal == 1 && newTotalLikes != 1) {
                                tvCommentLike.setText(newTotalLikes + " " + getResources().getString(R.string.likes) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comment));
                            } else {
                                tvCommentLike.setText(newTotalLikes + " " + getResources().getString(R.string.likes) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comments));
                            }
                        } else {
                            // An empty likeCount means this is the first like. With no comments,
                            // only "1 like" is shown.
                            if (finalCommentTotal == 0) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like));
                            } else if (finalCommentTotal == 1) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comment));
                            } else if (finalCommentTotal != 1) {
                                tvCommentLike.setText("1 " + getResources().getString(R.string.like) + " • " + finalCommentTotal + " " + getResources().getString(R.string.comments));
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressDialog.dismiss();
                        // On failure the count line is hidden, and the icon and color stay
                        // unliked, so the user can tap again.
                        tvCommentLike.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads the post's "Link" field and only then starts the permission and capture steps. If the
     * read fails or the document is missing, nothing happens and no message is shown.
     */
    private void fetchShareLink(String postKey, final CardView cardView) {
        firestore.collection("feeds").document(postKey).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                postLink = (String) document.get("Link");
                                // The link is saved before the permission request, because
                                // shareBitmap, reached only through this path, puts it into the
                                // share text.
                                requestStoragePermission(cardView);
                            }
                        }
                    }
                });
    }

    /**
     * The users document id is "farmerName - farmerId". The avatar click passes the first word
     * of the post key as farmerId, so the lookup only finds a profile when post keys start with
     * the poster's user id.
     */
    private void openUserProfile(String farmerName, String farmerId) {
        // Same "name - id" shape as the keys under which this app writes user documents.
        String key = farmerName + " - " + farmerId;
        firestore.collection("users").document(key).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.e("DATA", "DocumentSnapshot data: " + document.getData().get("Profile"));
                                HashMap<String, String> profile = new HashMap<>();
                                // The profile is read from the document's "Profile" map. Any entry
                                // missing from that map reaches the intent as the text "null"
                                // because of the "" prefix.
                                profile = (HashMap<String, String>) document.getData().get("Profile");
                                app.getSessionManager().setFeedRedirection("false");
                                FeedsFragment.this.startActivity(new Intent(context, UserProfileActivity.class)
                                        .putExtra("from", "feed")
                                        .putExtra("name", "" + profile.get("Farmer Name"))
                                        .putExtra("picture", "" + profile.get("Farmer Picture"))
                                        .putExtra("gender", "" + profile.get("Farmer Gender"))
                                        .putExtra("age", "" + profile.get("Farmer Age"))
                                        .putExtra("crops", "" + profile.get("Crop Type"))
                                        .putExtra("city", "" + profile.get("Farmer City"))
                                        .putExtra("state", "" + profile.get("Farmer State"))
                                        .putExtra("country", "" + profile.get("Farmer Country"))
                                        .putExtra("farmer_id", "" + key)
                                        .putExtra("phone", "" + profile.get("Farmer Mobile")));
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
     * Saves the push token in the session and in the user's "Profile" map, but only when the
     * session has no token yet. The session value is set before the write is issued, so later
     * calls take the already-registered branch whatever the write's outcome.
     */
    private void registerDeviceId() {
        HashMap<String, Object> profile = new HashMap<>();
        String deviceId = FirebaseInstanceId.getInstance().getToken();
        if (deviceId != null) {
            if (app.getSessionManager().getDeviceToken().equalsIgnoreCase("")) {
                app.getSessionManager().setDeviceToken(deviceId);
                profile.put("Registration Id", "" + deviceId);
                HashMap<String, Object> userProfile = new HashMap<>();
                userProfile.put("Profile", profile);
                firestore.collection("users").document(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber())
                        .set(userProfile, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>()
                        {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.d("Device ID", "DocumentSnapshot successfully written!");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener()
                        {
                            @Override
                            public void onFailure(Exception e) {
                                Log.w("Device ID", "Error writing document", e);
                            }
                        });

            } else {
                Log.wtf("Device_ID", "Is already registered");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feeds, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        app = (HFNApp) context.getApplicationContext();
        firestore = FirebaseFirestore.getInstance();
        progressDialog = new MaterialProgressDialog(context);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Built once per view creation; loadWeather uses it for the forecast request.
        weatherService = RetrofitClient.getWeatherRetrofit(context.getApplicationContext()).create(ApiService.class);

        //get Location
        city = app.getSessionManager().getCity();
        country = app.getSessionManager().getCountry();
        updateCurrentDate();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        rvFeeeds.setLayoutManager(linearLayoutManager);
        rvFeeeds.setItemAnimator(new DefaultItemAnimator());
        setupFeedsAdapter();
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.getSessionManager().setFeedRedirection("false");
                startActivity(new Intent(context, WeatherActivity.class));
            }
        });

        // An empty stored city falls back to Delhi, so the weather card always asks for some
        // forecast.
        if (city.equalsIgnoreCase("")) {
            loadWeather("Delhi");
        } else {
            loadWeather(city);
        }

        // Both writes key the user document by the logged-in user's name and mobile number, so
        // they only run when a user is logged in.
        if (app.getSessionManager().hasLoggedInUser()) {
            registerDeviceId();
            saveDeviceInfo();
        }
        return view;
    }

    /**
     * Writes the image as a PNG under Screenshots on external storage, replacing any earlier file
     * of the same name, then offers it through a chooser; nothing is offered when the write fails.
     * PNG is lossless, so the quality value 85 has no effect.
     */
    public void shareBitmap(Bitmap bitmap, String fileName) {
        // Writing to shared external storage relies on the storage permission that
        // requestStoragePermission obtains before captureView calls this method.
        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(mPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(mPath, fileName);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.harvesting_farmer_network_app));
        // postLink comes from the last fetchShareLink call.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shared_post_social_media) + " - Download app - " + postLink);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            app.getSessionManager().setFeedRedirection("false");
            // Without a chooser target, startActivity throws ActivityNotFoundException, which is
            // turned into a toast.
            startActivity(Intent.createChooser(intent, getString(R.string.share_hfn_post)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.no_app_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only from fetchShareLink. The card is captured only when both storage permissions are
     * granted. A permanent denial instead offers the settings dialog, and any other denial ends
     * the flow silently.
     */
    public void requestStoragePermission(final CardView cardView) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            captureView(cardView);
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Snapshots the view as it is currently drawn. The copy is taken before the cache is turned
     * off, so the shared image is independent of the cache bitmap.
     */
    public void captureView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap copy = Bitmap.createBitmap(drawingCache);
        view.setDrawingCacheEnabled(false);
        shareBitmap(copy, "hfn_post.png");
    }

    /**
     * Explains the denied storage permission. The positive button opens this app's settings page,
     * and the negative button only closes the dialog.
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
                    @Override public void onClick() {
                        openAppSettings();
                    }
                })
                .setNegativeAction(new ButtonAction() {
                    @Override public void onClick() {

                    }
                })
                .show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name selects this app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Pages the "feeds" collection ordered by "Posted On", newest first. Listening is started in
     * onStart() and stopped in onStop() along with the fragment.
     */
    private void setupFeedsAdapter() {

        // The cutoff time is taken once, when the adapter is built. Posts whose "Posted On" is not
        // below it, including any posted later, stay out of the list until the view is created
        // again. Ordering and filtering on the same field satisfies Firestore's rule that the
        // first orderBy must be on the inequality field.
        Query baseQuery = firestore.collection("feeds").orderBy("Posted On", Query.Direction.DESCENDING).whereLessThan("Posted On", WeatherUtils.getCurrentTimestamp());
        // The first load asks for about 5 posts. Later pages hold 10 each, and the next page is
        // fetched once the user is within 10 items of the end. With placeholders off, the list
        // only grows as pages arrive.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(5)
                .setPrefetchDistance(10)
                .setPageSize(10)
                .build();

        FirestorePagingOptions<FarmerPost> options = new FirestorePagingOptions.Builder<FarmerPost>()
                .setQuery(baseQuery, config, new SnapshotParser<FarmerPost>() {
                    @Override
                    public FarmerPost parseSnapshot(DocumentSnapshot snapshot) {
                        // There are four cases. With or without a "Comments" map, and with or
                        // without a logged-in user who can be matched against a "Likes" map. Only
                        // when a user is logged in and "Likes" exists are the like count and liked
                        // flag filled in; otherwise both stay "".
                        if (snapshot.get("Comments") != null) {
                            HashMap<String, Object> commentsKeyValuePairs = new HashMap<>();
                            commentsKeyValuePairs.putAll((Map<? extends String, ?>) snapshot.get("Comments"));
                            // The comment count is the number of entries in the "Comments" map.
                            // For example, a map with two entries gives "2", and an empty map
                            // gives "0".
                            ArrayList<Object> commentValues = new ArrayList<>(commentsKeyValuePairs.values());
                            comments = new JSONArray(commentValues);
                            ArrayList<String> commentsArrayList = new ArrayList<>();
                            if (comments != null) {
                                for (int j = 0; j < comments.length(); j++) {
                                    try {
                                        commentsArrayList.add(comments.getString(j));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (snapshot.get("Post City") != null) {
                                postCity = snapshot.get("Post City").toString();
                            } else {
                                postCity = "";
                            }

                            if (snapshot.get("cropType") != null) {
                                cropType = snapshot.get("cropType").toString();
                            } else {
                                cropType = "";
                            }

                            // Logged-out users, and posts without a "Likes" map, get an empty like
                            // count and liked flag. So a logged-out user never sees like counts,
                            // even when a post has likes.
                            if (!app.getSessionManager().hasLoggedInUser() || snapshot.get("Likes") == null) {
                                return new FarmerPost(cropType, postCity, "" + commentsArrayList.size(), ""
                                        , ""
                                        , snapshot.get("Post Detail").toString()
                                        , snapshot.get("Post Image").toString()
                                        , snapshot.get("Posted On").toString()
                                        , snapshot.get("Farmer Image").toString()
                                        , snapshot.get("Farmer Name").toString());
                            }

                            HashMap<String, Object> likeKeyValuePairsLoggedIn = new HashMap<>();
                            likeKeyValuePairsLoggedIn.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                            // Built the same way as the key updateLikes writes under "Likes", and
                            // compared ignoring case, so the current user's own like is recognised
                            // here.
                            String key = app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber();
                            // Reset for every document because the field is shared across parses.
                            // Without the reset, a "true" left over from an earlier post would
                            // mark this one as liked.
                            liked = null;
                            for (String userId : likeKeyValuePairsLoggedIn.keySet()) {
                                if (userId.equalsIgnoreCase(key)) {
                                    liked = "true";
                                }
                            }

                            // The like count is the number of users under "Likes". updateLikes
                            // writes one entry per user key, so repeated likes by one user count
                            // once.
                            ArrayList<Object> likeValues = new ArrayList<>(likeKeyValuePairsLoggedIn.values());
                            likes = new JSONArray(likeValues);

                            ArrayList<String> likesArrayList = new ArrayList<>();
                            if (likes != null) {
                                for (int j = 0; j < likes.length(); j++) {
                                    try {
                                        likesArrayList.add(likes.getString(j));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            return new FarmerPost(cropType, postCity, "" + commentsArrayList.size(), "" + likesArrayList.size()
                                    , "" + liked
                                    , snapshot.get("Post Detail").toString()
                                    , snapshot.get("Post Image").toString()
                                    , snapshot.get("Posted On").toString()
                                    , snapshot.get("Farmer Image").toString()
                                    , snapshot.get("Farmer Name").toString());
                        } else {
                            // Without a "Comments" map the comment count is "", not "0".
                            // onBindViewHolder treats both values as "no comments".
                            if (!app.getSessionManager().hasLoggedInUser() || snapshot.get("Likes") == null) {
                                if (snapshot.get("Post City") != null) {
                                    postCity = snapshot.get("Post City").toString();
                                } else {
                                    postCity = "";
                                }

                                if (snapshot.get("cropType") != null) {
                                    cropType = snapshot.get("cropType").toString();
                                } else {
                                    cropType = "";
                                }
                                return new FarmerPost(cropType, postCity, ""
                                        , ""
                                        , ""
                                        , snapshot.get("Post Detail").toString()
                                        , snapshot.get("Post Image").toString()
                                        , snapshot.get("Posted On").toString()
                                        , snapshot.get("Farmer Image").toString()
                                        , snapshot.get("Farmer Name").toString());
                            } else {
                                // No comments but user has logged in - So check if user has liked or no
                                HashMap<String, Object> likeKeyValuePairs = new HashMap<>();
                                likeKeyValuePairs.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                                String key = app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber();
                                liked = null;
                                for (String userId : likeKeyValuePairs.keySet()) {
                                    if (userId.equalsIgnoreCase(key)) {
                                        liked = "true";
                                    }
                                }
                                ArrayList<Object> likeValues = new ArrayList<>(likeKeyValuePairs.values());
                                likes = new JSONArray(likeValues);

                                ArrayList<String> likesArrayList = new ArrayList<>();
                                if (likes != null) {
                                    for (int j = 0; j < likes.length(); j++) {
                                        try {
                                            likesArrayList.add(likes.getString(j));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (snapshot.get("Post City") != null) {
                                    postCity = snapshot.get("Post City").toString();
                                } else {
                                    postCity = "";
                                }

                                if (snapshot.get("cropType") != null) {
                                    cropType = snapshot.get("cropType").toString();
                                } else {
                                    cropType = "";
                                }

                                return new FarmerPost(cropType, postCity, ""
                                        , "" + likesArrayList.size()
                                        , "" + liked
                                        , snapshot.get("Post Detail").toString()
                                        , snapshot.get("Post Image").toString()
                                        , snapshot.get("Posted On").toString()
                                        , snapshot.get("Farmer Image").toString()
                                        , snapshot.get("Farmer Name").toString());
                            }
                        }
                    }
                })
                .build();

        // Each FarmerPost parsed above is bound into a layout_feeds card. The holder is reused
        // while scrolling, so every branch below sets visibility and text explicitly rather than
        // relying on the card's previous state.
        feedsAdapter = new FirestorePagingAdapter<FarmerPost, FeedsViewHolder>(options) {
            @Override
            public FeedsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feeds, parent, false);
                return new FeedsViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final FeedsViewHolder holder, int position, final FarmerPost model) {
                String commentCountText = "";
                // The Firestore document id of this post. Every click handler on the card uses it
                // as the post key.
                final String postKey = getItem(position).getId();
                String videoId;
                // For a youtu.be link the video id is the first 11 characters after ".be/". Its
                // thumbnail from img.youtube.com fills the video area, and tapping it opens the
                // player with that id.
                if (model.getPostDetail().contains("https://youtu.be/")) {
                    String postText = model.getPostDetail();
                    // The limit -1 keeps trailing empty parts, so a post that ends right after the
                    // link still yields a second element, which is then an empty id.
                    String[] arrSplit = postText.split(".be/", -1);
                    String videoIdText = arrSplit[1].trim();
                    // For example, "ABCDEFGHIJKxyz" after the link gives the id "ABCDEFGHIJK".
                    // Shorter text is taken whole.
                    videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;
                    if (!videoId.equalsIgnoreCase("")) {
                        holder.rlVideoView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load("https://img.youtube.com/vi/" + videoId + "/0.jpg")
                                .into(holder.ivPostNoImage);

                        holder.ivPostNoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                app.getSessionManager().setFeedRedirection("false");
                                Intent intent = new Intent(context, YouTubeActivity.class);
                                intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                                intent.putExtra("videoId", videoId);
                                FeedsFragment.this.startActivity(intent);

                            }
                        });
                    }
                } else {
                    // Non-video posts hide the video area here, because a recycled card may still
                    // show it from an earlier video post.
                    holder.rlVideoView.setVisibility(View.GONE);
                }

                // The visible text drops the 11-character video id that follows the link. Example:
                // the title "Rain today", then the link, then "ABCDEFGHIJK\nsee" gives the parts
                // "Rain today" and "\nsee", shown as "Rain today see". With fewer than 11 characters
                // after the link, they are all taken as the id.
                if (model.getPostDetail().contains("https://youtu.be/")) {
                    String postText = model.getPostDetail();
                    String[] arrSplit = postText.split("https://youtu.be/", -1);
                    String title = arrSplit[0].trim();
                    String videoIdtext = arrSplit[1];
                    String videoIdTrim = videoIdtext.substring(Math.min(11, videoIdtext.length()));
                    String finalPost = title + " " + videoIdTrim.replaceFirst("\n", "");

                    holder.post.setText(finalPost);
                } else {
                    holder.post.setText(model.getPostDetail());
                }
                // formatPostDate turns the post's created-at text into the month, day and year
                // shown on the card.
                holder.postedOn.setText(formatPostDate(model.getCreatedAt()));

                // "" means the document had no "Comments" map. "0" means the map exists but is
                // empty, and is shown like "": likes only.
                if (!model.getCommentCount().equalsIgnoreCase("") && !model.getCommentCount().equalsIgnoreCase("0")) {
                    if (!model.getCommentCount().equalsIgnoreCase("0")) {
                        holder.tvCommentLike.setVisibility(View.VISIBLE);
                        commentCountText = model.getCommentCount();
                        // An empty like count means either a logged-out user or a post with no
                        // "Likes" map. The icon is reset to unliked and only the comment count is
                        // shown, after a leading bullet.
                        if (model.getLikeCount().equalsIgnoreCase("")) {
                            // Post has comments but no likes
                            holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_like));
                            holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.font_black_0));
                            if (commentCountText.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText("• " + commentCountText + " " + FeedsFragment.this.getResources().getString(R.string.comment));
                            } else {
                                holder.tvCommentLike.setText("• " + commentCountText + " " + FeedsFragment.this.getResources().getString(R.string.comments));
                            }
                        } else {
                            // Post has comments and a likes count
                            final int likes;
                            final int comments;
                            if (!model.getLikeCount().equalsIgnoreCase("0")) {
                                if (model.getLiked().equalsIgnoreCase("true")) {
                                    // User has liked this post
                                    holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_liked));
                                    holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.colorPrimaryDark));
                                } else {
                                    holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_like));
                                    holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.font_black_0));
                                }
                                // For example, a like count of 1 and a comment count of 3 give "1
                                // like • 3 comments". The branches only choose singular or plural
                                // for each word.
                                likes = Integer.valueOf(model.getLikeCount());
                                comments = Integer.valueOf(commentCountText);

                                if (likes == 1 && comments == 1) {
                                    // One like and One comment
                                    holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.like) + " • " + comments + " " + FeedsFragment.this.getResources().getString(R.string.comment));
                                } else if (likes != 1 && comments == 1) {
                                    holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.likes) + " • " + comments + " " + FeedsFragment.this.getResources().getString(R.string.comment));
                                } else if (likes == 1 && comments != 1) {
                                    // One like and more than one comment
                                    holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.like) + " • " + comments + " " + FeedsFragment.this.getResources().getString(R.string.comments));
                                } else {
                                    holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.likes) + " • " + comments + " " + FeedsFragment.this.getResources().getString(R.string.comments));
                                }
                            }
                        }
                    }
                } else {
                    // No comments for this post
                    if (model.getLikeCount().equalsIgnoreCase("")) {
                        // No likes for this post either
                        holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_like));
                        holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.font_black_0));
                        // With neither comments nor likes the count line is hidden completely.
                        holder.tvCommentLike.setVisibility(View.GONE);
                    } else {
                        if (!model.getLikeCount().equalsIgnoreCase("0")) {
                            holder.tvCommentLike.setVisibility(View.VISIBLE);
                            // Means post has been liked
                            if (model.getLiked().equalsIgnoreCase("true")) {
                                // User has liked this post
                                holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_liked));
                                holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.colorPrimaryDark));
                            } else {
                                holder.ivLike.setImageDrawable(FeedsFragment.this.getResources().getDrawable(R.drawable.ic_like));
                                holder.tvLike.setTextColor(FeedsFragment.this.getResources().getColor(R.color.font_black_0));
                            }
                            String likes = model.getLikeCount();
                            // Only "1" takes the singular word. Every other count gets "likes".
                            if (likes.equalsIgnoreCase("1")) {
                                holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.like));
                            } else {
                                holder.tvCommentLike.setText(likes + " " + FeedsFragment.this.getResources().getString(R.string.likes));
                            }
                        }
                    }
                }
                // Captured for the like click. It is "" when the post has no comments, which
                // updateLikes counts as zero.
                final String commentCount = commentCountText;

                if (!model.getPostCity().equalsIgnoreCase("")) {
                    int firstChar = model.getPostCity().charAt(0);
                    // A city starting with a comma has its first two characters dropped. For
                    // example, ", Pune" is shown as "Pune".
                    if (firstChar == ',') {
                        holder.tvCity.setText(model.getPostCity().substring(2));
                    } else {
                        holder.tvCity.setText(model.getPostCity());
                    }
                } else {
                    holder.tvCity.setText("");
                }

                if (!model.getCropType().equalsIgnoreCase("")) {
                    // The stored crop type is turned into a display name by
                    // WeatherUtils.getCropName and shown with the leaf icon. tvCropText is hidden
                    // in both branches.
                    holder.tvCropType.setText(WeatherUtils.getCropName(context, model.getCropType()));
                    holder.tvCropText.setVisibility(View.GONE);
                    holder.ivLeaf.setVisibility(View.VISIBLE);
                } else {
                    holder.ivLeaf.setVisibility(View.GONE);
                    holder.tvCropText.setVisibility(View.GONE);
                    holder.tvCropType.setText("");
                }

                // Video posts never show the image view, even when the post also has an image; the
                // video thumbnail takes its place.
                if (!model.getPostDetail().contains("https://youtu.be/")) {
                    if (!model.getPostImage().isEmpty()) {
                        holder.ivPostImage.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(model.getPostImage())
                                .into(holder.ivPostImage);
                    } else {
                        holder.ivPostImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivPostImage.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(model.getFarmerImage())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic))
                        .into(holder.ivFarmerPic);

                holder.tvFarmerName.setText(model.getFarmerName());

                // Go to farmer profile on click of image
                holder.ivFarmerPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The poster id is taken as the first space-separated word of the post
                        // key. For example, key "u1 a" with farmer "Name" gives "Name - u1". If
                        // that matches the current user's own key, the user's own profile screen
                        // opens instead of a lookup.
                        String[] postKeyParts = postKey.split(" ");
                        String farmerKey = model.getFarmerName() + " - " + postKeyParts[0];
                        if (farmerKey
                                .equalsIgnoreCase(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber())) {
                            app.getSessionManager().setFeedRedirection("false");
                            FeedsFragment.this.startActivity(new Intent(context, MyProfileActivity.class));
                        } else {
                            openUserProfile(model.getFarmerName(), postKeyParts[0]);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the card or the text opens the details with "false". Only the
                        // comment button passes "true".
                        openFeedDetails(model, postKey, "false");
                    }
                });

                holder.rlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFeedDetails(model, postKey, "true");
                    }
                });

                holder.rlShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The card view itself is passed along, so the captured image is exactly
                        // this card as it is drawn.
                        fetchShareLink(postKey, holder.cView);
                    }
                });

                holder.rlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like state is read from the label's text color. That color is
                        // colorPrimaryDark only when the bind saw the user's like or updateLikes
                        // succeeded, so one card cannot send a second like.
                        if (holder.tvLike.getCurrentTextColor() != FeedsFragment.this.getResources().getColor(R.color.colorPrimaryDark)) {
                            updateLikes(postKey, holder.tvCommentLike, model.getLikeCount(), commentCount, holder.ivLike, holder.tvLike);
                        } else {
                            Toast.makeText(context, R.string.you_already_liked_this_post, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                holder.post.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFeedDetails(model, postKey, "false");
                    }
                });
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);

                switch (state) {
                    case LOADED:
                    case FINISHED:
                        tvLoading.setVisibility(View.GONE);
                        break;
                    case ERROR:
                        tvLoading.setVisibility(View.GONE);
                        Log.e("LOADING", "LOADING error ");
                        // The error is shown in a snackbar; the list keeps whatever pages it
                        // already holds.
                        WeatherUtils.showErrorSnackbar(context, FeedsFragment.this.getString(R.string.error_while_loading_feeds));
                        break;
                    case LOADING_INITIAL:
                        tvLoading.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
        feedsAdapter.notifyDataSetChanged();
        rvFeeeds.setAdapter(feedsAdapter);
    }

    private void updateCurrentDate() {
        // Day, English month abbreviation and four-digit year. Locale.ENGLISH keeps the month text
        // the same whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        java.util.Date now = Calendar.getInstance().getTime();
        date = dateFormat.format(now);
    }

    /**
     * The card shows the second forecast entry, index 1, not the first. Units are "metric", hence
     * the °C suffix. The forecast is saved to the session only when the list has that entry, and a
     * failed request leaves the loader text as it was.
     */
    private void loadWeather(String city) {
        app.getSessionManager().setCurrentDate(date);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views directly.
        disposables.add(weatherService.getForecast(city, "json", "metric", "hour", country, "YOUR_WEATHER_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ForecastResponse>() {
                    @Override
                    public void onSuccess(ForecastResponse forecastResponse) {
                        // The response can arrive after the fragment has been detached, when
                        // getResources would throw, so such late results are dropped.
                        if (FeedsFragment.this.isAdded()) {
                            if (forecastResponse.getForecastList().size() > 1) {
                                rlTop.setVisibility(View.VISIBLE);
                                tvTextLoaderWeather.setVisibility(View.GONE);
                                String dayName = WeatherUtils.getDayName(context, forecastResponse.getForecastList().get(1).getDtTxt() + "", "yyyy-MM-dd HH:mm:ss");
                                tvDate.setText(dayName);
                                tvTemparature.setText(forecastResponse.getForecastList().get(1).getMain().getTemp() + "\u00B0C");
                                if (forecastResponse.getForecastList().get(1).getRain() != null) {
                                    tvRain.setText(context.getResources().getString(R.string.rain));
                                } else {
                                    tvRain.setText(context.getResources().getString(R.string.no_rain));
                                }
                                // Only the first weather condition of the entry is used to choose
                                // the icon.
                                int conditionId = forecastResponse.getForecastList().get(1).getWeather().get(0).getConditionId();
                                int weatherRes = WeatherUtils.getWeatherIcon(conditionId);
                                ivWeatherIcon.setImageResource(weatherRes);
                                tvWeatherDescription.setText(forecastResponse.getForecastList().get(1).getWeather().get(0).getDescription() + "");

                                // The whole response is kept in the session, not just the entry
                                // shown on the card.
                                app.getSessionManager().setWeatherModel(forecastResponse);
                            } else {
                                tvTextLoaderWeather.setVisibility(View.VISIBLE);
                                tvTextLoaderWeather.setText(FeedsFragment.this.getResources().getString(R.string.no_data_found));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Starts the paging adapter listening; keep it paired with stopListening in onStop().
     */
    @Override
    public void onStart() {
        super.onStart();
        // The adapter is created in onCreateView, which runs before onStart, so it is never null
        // here.
        feedsAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the adapter listening for as long as the fragment is not visible; onStart resumes
        // it.
        feedsAdapter.stopListening();
    }

    /**
     * Drops a pending forecast request, which a new view asks again, and releases the ButterKnife
     * bindings of the fragment's views; the bound fields are unusable afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_ask_que)
    public void onAskQueClick() {
        // The one navigation that sets the redirection flag to "true". Every other screen opened
        // from here sets it to "false".
        app.getSessionManager().setFeedRedirection("true");
        startActivity(new Intent(context, PostFeedActivity.class));
    }

    @OnClick(R.id.iv_coin)
    public void onCoinClick() {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.add_coin_sound);
        // The player releases itself when the sound ends, so nothing here keeps or releases it.
        // The coins screen opens without waiting for the sound to finish.
        mediaPlayer.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
        app.getSessionManager().setFeedRedirection("false");
        startActivity(new Intent(context, MyCoinsActivity.class));
    }

    /**
     * Reads the leading year-month-day of createdAt; DateFormat.parse stops at the end of the
     * pattern and ignores any trailing text. It then takes the words of Date.toString, which are
     * day name, month, day, time, zone and year, and keeps parts 1, 2 and 5 to give "MMM dd, yyyy"
     * in the device's default zone.
     */
    private String formatPostDate(String createdAt) {
        String[] arrSplit = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
        Date date = null;
        try {
            date = formatter.parse(createdAt);
            arrSplit = date.toString().split(" ");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (arrSplit[1]+" "+arrSplit[2]+", "+arrSplit[5]);
    }

    /**
     * Holds the views of one feed card. Its fields are package-private so the binding class can
     * assign them, and they are filled once when the holder is created, then reused as
     * onBindViewHolder rebinds the card for other posts.
     */
    public class FeedsViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_feed_description)
        TextView post;
        @BindView(R.id.tv_time_stamp)
        TextView postedOn;
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @BindView(R.id.tv_comment)
        TextView tvComments;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_cropType)
        TextView tvCropType;
        @BindView(R.id.tvCropText)
        TextView tvCropText;
        @BindView(R.id.tv_comment_like)
        TextView tvCommentLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.iv_feed)
        ImageView ivPostImage;
        @BindView(R.id.iv_no_feed)
        ImageView ivPostNoImage;
        @BindView(R.id.iv_farmer_pic)
        ImageView ivFarmerPic;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.ivLeaf)
        ImageView ivLeaf;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.rl_video_view)
        RelativeLayout rlVideoView;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.rl_like)
        RelativeLayout rlLike;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.cv)
        CardView cView;

        public FeedsViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above from itemView through
            // FeedsFragment$FeedsViewHolder_ViewBinding, which throws if any listed view is
            // missing from layout_feeds.
            ButterKnife.bind(this, itemView);
        }
    }

}
