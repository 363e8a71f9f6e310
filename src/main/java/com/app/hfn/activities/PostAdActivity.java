/*
 * onSubmit runs validation, the optional upload and the Firestore write in sequence. The ad id and
 * timestamp are fixed first, and the picture, if any, is uploaded under that id. saveAd then
 * builds the document with the resulting download URL, or with an empty one. The progress dialog
 * opened in onSubmit closes on the final success, which also finishes the screen, or through the
 * shared failure listener at any step. The picture comes back from ImagePickerActivity under
 * request code 100 and is held in memory until submit.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Form for a new ad: text, price, category and an optional picture. Submit uploads the picture,
 * then writes the "sell" document "<mobile> <timestamp>" with the fields the Sell list reads.
 */
public class PostAdActivity extends AppCompatActivity {

    Context context;
    HFNApp app;
    Toolbar toolbar;
    MaterialEditText etAdDetail;
    MaterialEditText etPrice;
    CustomMaterialSpinner spCategory;
    ImageView ivCamera;
    ImageView ivUploadedPic;
    CustomButtonRegular btnSubmit;
    private MaterialProgressDialog progressDialog;
    /**
     * The decoded picker result; null means the ad is saved without an image.
     */
    private Bitmap picture;
    /**
     * 0 means no choice yet. A pick sets it to the spinner position plus one, giving 1 to 4, which
     * matches the category codes used for the labels.
     */
    private int category = 0;
    /**
     * Both are set together in onSubmit, so the Storage path, the document id and the "Posted On"
     * field share one timestamp.
     */
    private String adId = "", postedOn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ad);
        context = this;
        app = (HFNApp) getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        etAdDetail = findViewById(R.id.et_ad_detail);
        etPrice = findViewById(R.id.et_price);
        spCategory = findViewById(R.id.sp_category);
        ivCamera = findViewById(R.id.iv_camera);
        ivUploadedPic = findViewById(R.id.ivUploadedPic);
        btnSubmit = findViewById(R.id.btn_submit);
        progressDialog = new MaterialProgressDialog(context);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String[] categories = new String[4];
        // Labels come from codes "1" to "4", so position i shows category i + 1.
        for (int i = 0; i < 4; i++) categories[i] = WeatherUtils.getCategoryName(context, String.valueOf(i + 1));
        spCategory.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, categories));
        // Uses item click rather than item selection, and clears any error that onSubmit set.
        spCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category = position + 1;
                spCategory.setError(null);
            }
        });

        // One listener serves both image views, so tapping either the camera icon or the shown
        // picture reopens the picker.
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivity.showImagePickerOptions(PostAdActivity.this, new ImagePickerActivity.ImagePickerListener() {
                    @Override
                    public void onCameraSelected() {
                        openPicker(0);
                    }

                    @Override
                    public void onGallerySelected() {
                        openPicker(1);
                    }
                });
            }
        };
        ivCamera.setOnClickListener(pick);
        ivUploadedPic.setOnClickListener(pick);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    private void openPicker(int option) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // A new pick replaces the held bitmap; a decode failure only logs and leaves the
                // previous bitmap in place.
                picture = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivUploadedPic.setImageBitmap(picture);
                ivUploadedPic.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSubmit() {
        // Checks run in the order detail, price, category and stop at the first failure. Text
        // fields are judged after trimming, so spaces alone count as empty.
        if (etAdDetail.getText().toString().trim().isEmpty()) {
            etAdDetail.setError("Enter details of what you are selling");
            etAdDetail.requestFocus();
            return;
        }
        if (etPrice.getText().toString().trim().isEmpty()) {
            etPrice.setError("Enter price");
            etPrice.requestFocus();
            return;
        }
        // The spinner's text is not checked; only the category set by an item click counts.
        if (category == 0) {
            spCategory.setError("Select category");
            return;
        }
        postedOn = WeatherUtils.getCurrentTimestamp();
        // Recomputed on each submit, so a retry after a failure gets a new id and timestamp.
        adId = app.getSessionManager().getUserMobileNumber() + " " + postedOn;
        progressDialog.show();
        // Without a picture the upload is skipped and "AD Image" is stored empty.
        if (picture == null) {
            saveAd("");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80, in memory; the object is stored at "sell/<adId>.jpg".
        picture.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        final StorageReference ref = FirebaseStorage.getInstance().getReference().child("sell/" + adId + ".jpg");
        ref.putBytes(baos.toByteArray())
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // The download URL is requested only after the upload succeeds.
                        ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                saveAd(uri.toString());
                            }
                        }).addOnFailureListener(failure);
                    }
                })
                .addOnFailureListener(failure);
    }

    private void saveAd(String imageUrl) {
        String city = app.getSessionManager().getCity();
        String state = app.getSessionManager().getState();
        // The "/sell" prefix path sends a shared ad link to AdDetailsActivity (its intent filter).
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.app.hfn&hl=en_US " + adId))
                .setDomainUriPrefix("https://share-links.example/sell")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildDynamicLink();

        HashMap<String, Object> ad = new HashMap<>();
        ad.put("AD Detail", etAdDetail.getText().toString().trim());
        ad.put("AD Image", imageUrl);
        ad.put("AD Price", etPrice.getText().toString().trim());
        // City and state are joined only when both are present. "Pune" and "Maharashtra" give
        // "Pune, Maharashtra", and an empty state gives "Pune". An empty city gives an empty value
        // even if a state is stored.
        ad.put("AD City", !city.isEmpty() && !state.isEmpty() ? city + ", " + state : city);
        // Stored as a string code, for example "2" for the second spinner item.
        ad.put("Category Type", String.valueOf(category));
        // Requires a logged-in user. The name and picture URL are copied into the ad at posting
        // time.
        ad.put("Farmer Name", app.getSessionManager().getLoggedInUser().getFullName());
        ad.put("Farmer Image", app.getSessionManager().getProfileUrl());
        ad.put("Posted On", postedOn);
        // buildDynamicLink assembles the long form on the device, so no network call is needed
        // before the write.
        ad.put("Link", dynamicLink.getUri().toString());

        // set without merge writes the whole document under the id built in onSubmit.
        FirebaseFirestore.getInstance().collection("sell").document(adId).set(ad)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        progressDialog.dismiss();
                        // Stores the string "true" in the session's sell redirection setting
                        // before the screen closes.
                        app.getSessionManager().setSellRedirection("true");
                        Toast.makeText(context, "Your ad is posted", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .addOnFailureListener(failure);
    }

    /**
     * Handles a failure at any step: it dismisses the dialog and shows the exception message. The
     * form stays filled, so the user can submit again.
     */
    private final OnFailureListener failure = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            progressDialog.dismiss();
            Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes directly instead of going through onBackPressed.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so that a dialog still showing does not outlive the activity's window.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }
}
