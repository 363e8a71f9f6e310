/*
 * Lets a user compose a feed post with text, an optional watermarked image and an optional crop
 * type, then stores it in Firestore. An image comes either from the in-app picker, once Dexter
 * grants camera and storage access, or from a share intent read in onCreate. Both paths decode the
 * image, stamp a logo watermark on it and keep the result in processedBitmap, with imagePath and
 * imageUri. On submit, a text-only post goes straight to createFeedWithoutImage. An image post is
 * first JPEG-compressed and uploaded to Firebase Storage, and only after that does
 * createFeedWithImage write the post using the download URL. A successful write awards coins and
 * reports the crop type to the backend through registerPost, and each submission also sends a
 * notification mail on a background task.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.model.StatusResponse;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.DefaultValues;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkImage;
import com.watermark.androidwm.bean.WatermarkText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class PostFeedActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so that anonymous callbacks can show toasts and snackbars against
     * the activity.
     */
    Context context;
    @BindView(R.id.et_message)
    MaterialEditText etMessage;
    @BindView(R.id.btn_submit)
    CustomButtonRegular btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sp_croptype)
    CustomMaterialSpinner spCroptype;
    @BindView(R.id.tv_share)
    CustomTextViewRegular tvShare;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.ivUploadedPic)
    ImageView ivUploadedPic;

    HFNApp app;
    private WatermarkImage logoWatermark;
    private WatermarkText textWatermark;
    /**
     * imagePath stays empty until an image is loaded, and onSubmit treats an empty path as a
     * text-only post.
     */
    private String imagePath = "", postCity = "";
    /**
     * The watermarked copy of the chosen image. This bitmap, not the original file, is what gets
     * compressed and uploaded.
     */
    private Bitmap processedBitmap;
    /**
     * The same map is reused for each write. Both create methods set every key they use, and the
     * document is written with merge.
     */
    private HashMap<String,String> postData = new HashMap<>();
    /**
     * Starts at the storage root. onSubmit points it at the upload target before putBytes, and
     * createFeedWithImage reads the download URL from that same reference, so the reassignment has
     * to happen first.
     */
    private StorageReference uploadRef;
    ProgressDialog progressDialog;
    private Uri imageUri;
    FirebaseFirestore firestore;
    private StorageReference storage;
    Uri shareLink;
    /**
     * postedOn is the post timestamp. It forms part of the feed document id and of the postId sent
     * by registerPost.
     */
    private String pendingMessage = "", postDetail = "", postedOn = "";
    private String[] cropTypes;
    /**
     * 0 means no crop was chosen. Any other value is the 1-based position in cropTypes.
     */
    private int cropType = 0;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApiService apiService;
    /**
     * Both are read from the launching intent's type. onBackPressed uses them to tell whether the
     * screen was opened by a share.
     */
    private String mimeType = "", textMimeType = "";
    private HashMap<String,String> coinsData = new HashMap<>();
    /**
     * Built in onSubmit just before SendMailTask runs. The task reads it, so it must be set first.
     */
    Session mailSession;
    private MaterialProgressDialog progressBar;

    /**
     * Tells the backend about a post only when a crop type was picked. The id param "<full name> -
     * <mobile>" matches the users document id, and postId "<mobile> <postedOn>" matches the feed
     * document id. The call runs on the io scheduler and reports a non-Success status or an error
     * on the main thread. The subscription is held in disposables.
     */
    private void registerPost(String postId) {
        if (cropType != 0) {
            Map<String,String> params = new HashMap<>();
            params.put("id", app.getSessionManager().getLoggedInUser().getFullName()+" - "+app.getSessionManager().getUserMobileNumber());
            params.put("cropType", String.valueOf(cropType));
            params.put("postId", app.getSessionManager().getUserMobileNumber()+" "+postId);
            disposables.add(
                    apiService.notifyInterestingPost(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<StatusResponse>() {
                                @Override
                                public void onSuccess(StatusResponse statusResponse) {
                                    if (!statusResponse.getStatus().equalsIgnoreCase("Success")) {
                                        WeatherUtils.showErrorSnackbar(context, statusResponse.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    WeatherUtils.handleError(e, context);
                                }
                            })
            );
        }
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Positive button of the permission dialog: closes the dialog, then opens this app's system
     * settings page.
     */
    private void cancelAndOpenSettings(DialogInterface dialog, int id) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Writes a text-only post. City becomes "city, state" only when both are set, e.g. "Pune" and
     * "Maharashtra" give "Pune, Maharashtra", and it is "" if either is empty. A dynamic link
     * carrying the mobile number and timestamp is built locally and stored as Link. Post Image is
     * stored as an empty string.
     */
    private void createFeedWithoutImage() {
        String City = !app.getSessionManager().getCity().isEmpty() && !app.getSessionManager().getState().isEmpty() ? app.getSessionManager().getCity()+", "+app.getSessionManager().getState() : "";
        postedOn = WeatherUtils.getCurrentTimestamp();
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.app.hfn&hl=en_US "+ app.getSessionManager().getUserMobileNumber()+" "+ postedOn))
                .setDomainUriPrefix("https://share-links.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildDynamicLink();
        shareLink = dynamicLink.getUri();
        Log.d("Link",shareLink.toString());
        postData.put("Link", ""+shareLink.toString());
        postData.put("Posted On", ""+postedOn);
        postData.put("Post Detail", ""+postDetail);
        postData.put("Post Image", "");
        postData.put("Post City", ""+City);
        postData.put("Farmer Image", ""+app.getSessionManager().getProfileUrl());
        postData.put("Farmer Name", ""+app.getSessionManager().getLoggedInUser().getFullName());
        if (cropType != 0) postData.put("cropType", String.valueOf(cropType));

        // The document id is "<mobile> <postedOn>", so two posts by one user collide only if their
        // timestamps match, and merge then combines them.
        firestore.collection("feeds").document(app.getSessionManager().getUserMobileNumber() + " " + postedOn)
                .set(postData, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.wtf("Feed", "DocumentSnapshot successfully written!");
                        registerPost(postedOn);
                        // Adds the per-post reward to the coin total held in the session; with 40
                        // earned and a feedPostCoins of 10 the total becomes 50. The total is then
                        // mirrored to the user's Coins field.
                        int total = app.getSessionManager().getEarnedCoins() + DefaultValues.feedPostCoins;
                        app.getSessionManager().setEarnedCoins(total);
                        coinsData.put("Total Coins", ""+app.getSessionManager().getEarnedCoins());
                        firestore.collection("users").document(app.getSessionManager().getLoggedInUser().getFullName()+" - "+app.getSessionManager().getUserMobileNumber()).update("Coins", coinsData);
                        // The shared completion listener releases the player once the sound has
                        // finished.
                        MediaPlayer mp = MediaPlayer.create(PostFeedActivity.this, R.raw.add_coin_sound);
                        mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
                        mp.start();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.wtf("Feed", "Error writing document", e);
                    }
                });
        // These run as soon as the write is issued, not after it completes. The success and
        // failure callbacks above fire later, after the screen may already be closing.
        progressDialog.dismiss();
        onBackPressed();
    }

    /**
     * Called only after the upload succeeds. It fetches the download URL of uploadRef and stores
     * it as Post Image; the rest of the document is built as in createFeedWithoutImage. If the URL
     * lookup fails, the dialog is closed, a toast is shown and no feed document is written.
     */
    private void createFeedWithImage() {
        uploadRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                String City = !app.getSessionManager().getCity().isEmpty() && !app.getSessionManager().getState().isEmpty() ? app.getSessionManager().getCity()+", "+app.getSessionManager().getState() : "";
                postedOn = WeatherUtils.getCurrentTimestamp();
                final DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.app.hfn&hl=en_US "+ app.getSessionManager().getUserMobileNumber()+" "+ postedOn))
                        .setDomainUriPrefix("https://share-links.example")
                        .setAndroidParameters(
                                new DynamicLink.AndroidParameters.Builder()
                                        .build())
                        .buildDynamicLink();
                shareLink = dynamicLink.getUri();
                Log.d("Link",shareLink.toString());
                postData.put("Link", ""+shareLink.toString());
                postData.put("Posted On", ""+postedOn);
                postData.put("Post Detail", ""+postDetail);
                postData.put("Post City", ""+City);
                postData.put("Post Image", ""+uri);
                postData.put("Farmer Image", ""+app.getSessionManager().getProfileUrl());
                postData.put("Farmer Name", ""+app.getSessionManager().getLoggedInUser().getFullName());
                if (cropType != 0) postData.put("cropType", String.valueOf(cropType));

                firestore.collection("feeds").document(app.getSessionManager().getUserMobileNumber() + " " + postedOn)
                        .set(postData, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.d("Feed", "DocumentSnapshot successfully written!");
                                registerPost(postedOn);
                                int total = app.getSessionManager().getEarnedCoins() + DefaultValues.feedPostCoins;
                                app.getSessionManager().setEarnedCoins(total);
                                coinsData.put("Total Coins", ""+app.getSessionManager().getEarnedCoins());
                                firestore.collection("users").document(app.getSessionManager().getLoggedInUser().getFullName()+" - "+app.getSessionManager().getUserMobileNumber()).update("Coins", coinsData);
                                MediaPlayer mp = MediaPlayer.create(PostFeedActivity.this, R.raw.add_coin_sound);
                                mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
                                mp.start();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.w("Feed", "Error writing document", e);
                            }
                        });
                // Closes the screen once the write is issued, without waiting for its result.
                progressDialog.dismiss();
                onBackPressed();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                Toast.makeText(context, "Failed "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests camera and storage access through Dexter. The picker opens only when both are
     * granted. If either is permanently denied, a dialog offers the settings page instead. When a
     * rationale is due, the request simply continues without showing an explanation.
     */
    private void checkPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePicker();
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void showImagePicker() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }

    /**
     * Launches the picker in camera mode (option 0), locked to a 1:1 crop and capped at 1000 by
     * 1000. Request code 100 routes the result to onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Same as openCamera, but in gallery mode (option 1) and without the size cap.
     */
    private void openGallery() {
        Intent intent = new Intent(PostFeedActivity.this, com.app.hfn.activities.ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, id) -> cancelAndOpenSettings(dialog, id));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, id) -> cancelDialog(dialog, id));
        builder.show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package Uri with this app's own name targets its details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Positions are fractions of the image size. The logo lands at 90% across and 65% down and is
     * scaled to a tenth of the image, fully opaque and unrotated.
     */
    private void initWatermarks() {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_watermark);
        textWatermark = new WatermarkText("Green Valley Growers")
                .setPositionX(0.4)
                .setPositionY(0.9)
                .setTextColor(Color.WHITE)
                .setTextAlpha(255)
                .setRotation(0d)
                .setTextSize(6d);
        logoWatermark = new WatermarkImage(logo)
                .setImageAlpha(255)
                .setPositionX(0.9)
                .setPositionY(0.65)
                .setRotation(0d)
                .setSize(0.1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful results from the picker (code 100). The picker returns the
        // cropped image's Uri under "path".
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                initWatermarks();
                // Stamps the logo once, not tiled, and keeps the output for both display and
                // upload.
                processedBitmap = WatermarkBuilder.create(this, bitmap)
                        .loadWatermarkImage(logoWatermark)
                        .setTileMode(false)
                        .getWatermark()
                        .getOutputImage();
                ivUploadedPic.setImageBitmap(processedBitmap);
                ivUploadedPic.setVisibility(View.VISIBLE);

                // Setting imagePath marks the post as carrying an image. imageUri supplies the
                // storage file name in onSubmit.
                imagePath = uri.getPath();
                imageUri = uri;

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Failed "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A launch without a type leaves these null, so both are reset to "" and the startsWith
        // checks below cannot throw.
        if (mimeType == null || textMimeType == null) {
            mimeType = "";
            textMimeType = "";
        }
        // When the screen was opened by a share of an image or of text, HomeActivity is started
        // before finishing. After a normal launch the activity only finishes.
        if (mimeType.startsWith("image/") || textMimeType.startsWith("text/")) {
            startActivity(new Intent(context, HomeActivity.class));
        }
        finish();
    }

    @OnClick(R.id.iv_camera)
    public void onClickImg(View view) {
        // The camera icon starts with the permission check, and the picker opens from that check's
        // callback.
        checkPermissions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed);
        // bind the views using ButterKnife
        ButterKnife.bind(this);
        context = this;
        // Cast to HFNApp to reach the session manager, which holds the user, city, coins and
        // profile data.
        app = (HFNApp) getApplicationContext();

        progressBar = new MaterialProgressDialog(context);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        firestore = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance().getReference();
        uploadRef = FirebaseStorage.getInstance().getReference();
        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // For a normal launch the type and extras are null. For a share they describe the shared
        // content.
        mimeType = intent.getType();
        Uri inputUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        Intent intent1 = getIntent();
        textMimeType = intent1.getType();
        String sharedTxt = intent1.getStringExtra(Intent.EXTRA_TEXT);

        if (inputUri != null) {
            // A shared image goes through the same decode and watermark steps as a picked one.
            if (mimeType.startsWith("image/")) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), inputUri);

                    initWatermarks();
                    processedBitmap = WatermarkBuilder.create(this, bitmap)
                            .loadWatermarkImage(logoWatermark)
                            .setTileMode(false)
                            .getWatermark()
                            .getOutputImage();
                    ivUploadedPic.setVisibility(View.VISIBLE);
                    ivUploadedPic.setImageBitmap(processedBitmap);

                    imagePath = inputUri.getPath();
                    imageUri = inputUri;

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Shared text pre-fills the message and enables the share button directly. The TextWatcher
        // that normally does this is attached only later in this method.
        if (sharedTxt != null) {
            if (textMimeType.startsWith("text/")) {
                etMessage.setText(sharedTxt);
                tvShare.setFocusable(true);
                tvShare.setEnabled(true);
                tvShare.setTextColor(getResources().getColor(R.color.white));
            }
        }

        apiService = RetrofitClient.getBackendRetrofit(getApplicationContext()).create(ApiService.class);
        // The order matters: cropType is the position plus one, so this array's order defines the
        // numbers sent to Firestore and the backend. Reordering the array changes the meaning of
        // values already stored.
        cropTypes = new String[]{getString(R.string.bajra),getString(R.string.beans),getString(R.string.beetroot),getString(R.string.bell_pepper),getString(R.string.bengal_gram),getString(R.string.bitter_gourd),getString(R.string.black_gram),getString(R.string.bottle_gourd),getString(R.string.brinjal),getString(R.string.cabbage),getString(R.string.carrot),getString(R.string.castor),getString(R.string.cauliflower),getString(R.string.chickpea),getString(R.string.coriander),getString(R.string.corn),getString(R.string.cotton),getString(R.string.cucumber),getString(R.string.cumin_seeds),getString(R.string.drumstick),getString(R.string.fennel_seeds),getString(R.string.garlic),getString(R.string.gherkins),getString(R.string.grapes),getString(R.string.green_gram),getString(R.string.groundnut),getString(R.string.hotpepper),getString(R.string.ivy_gourd),getString(R.string.lemon),getString(R.string.mustard),getString(R.string.okra),getString(R.string.onion),getString(R.string.paddy),getString(R.string.pearl_millet),getString(R.string.peas),getString(R.string.pigeon_pea),getString(R.string.pomogranate),getString(R.string.potato),getString(R.string.radish),getString(R.string.ridge_gourd),getString(R.string.sesame),getString(R.string.sorghum),getString(R.string.soyabean),getString(R.string.sugercane),getString(R.string.sunflower),getString(R.string.sweet_potato),getString(R.string.tomato),getString(R.string.turmeric),getString(R.string.watermelon),getString(R.string.wheat),getString(R.string.flowers),getString(R.string.fruits)};
        ArrayAdapter ad
                = new ArrayAdapter(context,
                android.R.layout.simple_spinner_dropdown_item,
                cropTypes);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCroptype.setAdapter(ad);
        spCroptype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the first entry gives cropType 1. If nothing is picked, cropType stays 0
                // and no crop type is saved.
                cropType = position+1;
            }
        });

        etMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The share button is enabled only while the message has text, and is greyed out
                // when the message is cleared.
                if (!s.toString().equalsIgnoreCase("")) {
                    tvShare.setFocusable(true);
                    tvShare.setEnabled(true);
                    tvShare.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvShare.setFocusable(false);
                    tvShare.setEnabled(false);
                    tvShare.setTextColor(getResources().getColor(R.color.font_black_5));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still up, so it is not left attached to a destroyed
        // window.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button goes through onBackPressed, so it gets the same HomeActivity
            // handling.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @OnClick(R.id.tv_share)
    public void onSubmit() {
        postDetail = etMessage.getText().toString();

        // An empty message stops here with an error on the field, and nothing is uploaded or
        // mailed.
        if (postDetail.isEmpty()) {
            etMessage.setError(getString(R.string.enter_question_about_your_crop));
            etMessage.requestFocus();
            return;
        }

        progressDialog.setTitle(getString(R.string.uploading));
        // Whichever path finishes (create method, upload failure or URL failure) dismisses this
        // dialog.
        progressDialog.show();

        //check whether the request includes an image
        if (imagePath.isEmpty()) {
            //otherwise create a feed without an image
            createFeedWithoutImage();
        } else {
            //upload the image to storage, then create the feed linked to the stored image
            uploadRef = storage.child("farmer_post").child(imageUri.getLastPathSegment());
            Bitmap photo = processedBitmap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The watermarked bitmap is compressed to JPEG at quality 25 in memory and uploaded as
            // raw bytes.
            photo.compress(Bitmap.CompressFormat.JPEG, 25, baos);
            byte[] data = baos.toByteArray();

            //uploading the file
            uploadRef.putBytes(data)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            //creating the feed as the image has been uploaded
                            createFeedWithImage();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            progressDialog.dismiss();
                            Toast.makeText(context, "Failed "+exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot snapshot) {
                    //displaying the upload progress
                    double progress = (100.0 * snapshot.getBytesTransferred()) / snapshot.getTotalByteCount();
                    // For example, 512 of 2048 bytes gives 25.0, which shows as "25%". The cast
                    // truncates, so 99.9 shows as 99.
                    progressDialog.setMessage(getString(R.string.uploaded) + " " + ((int) progress) + "%");
                }
            });
        }

        //SMTP session for the notification mail
        Properties props = new Properties();
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // Host and port come from the system properties when set. Otherwise they default to the
        // values shown, with authentication and STARTTLS enabled.
        props.put("mail.smtp.host", System.getProperty("hfn.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("hfn.smtp.port", "587"));

        mailSession = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("", "");
            }
        });
        // The mail is sent for every submission that passes the empty check. It runs alongside the
        // upload and feed write, not after them.
        new SendMailTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    class SendMailTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return sendAdminMail();
        }

        /**
         * Builds a plain-text message from the logged-in user's name and mobile number and sends
         * it through mailSession. Address and messaging errors are only printed. The method always
         * returns null, so callers learn nothing about failure.
         */
        private String sendAdminMail() {
            try {
                Message message = new MimeMessage(mailSession);
                message.setFrom(new InternetAddress("admin@mail.example"));
                message.setRecipient(Message.RecipientType.TO, new InternetAddress("admin@mail.example"));
                message.setSubject("test msg");
                message.setText("A new user has joined the app-" + "\nName: " + app.getSessionManager().getLoggedInUser().getFullName() + "\nPhone no.: " + app.getSessionManager().getUserMobileNumber());
                Transport.send(message);
            } catch (AddressException e) {
                e.printStackTrace();
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
}
