/*
 * onCreate fills the text views from AppPreferences and shows the picture, preferring the local
 * file Uri over the stored download URL. A picture change runs as a chain: the picker dialog, then
 * ImagePickerActivity under request code 100, then onActivityResult decoding the returned file.
 * After that come the Storage upload, the download URL lookup, the session updates and finally the
 * Firestore merge. The progress dialog shown at the upload is dismissed on the final success, or
 * by the shared failure listener at any step.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The user's own details from the session. Tapping the picture picks a new one, uploads it to
 * "profile/<mobile>.jpg" and merges it into the "Profile" map of the user's document.
 */
public class MyProfileActivity extends AppCompatActivity {

    Context context;
    HFNApp app;
    Toolbar toolbar;
    CircleImageView ivProfilePic;
    CustomTextViewMedium tvName;
    CustomTextViewRegular tvGender, tvAge, tvMobile, tvAddress, tvCrops;
    /**
     * Created once in onCreate and shared by the whole upload chain; onDestroy dismisses it if it
     * is still showing.
     */
    private MaterialProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        context = this;
        app = (HFNApp) getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvAge = findViewById(R.id.tv_age);
        tvMobile = findViewById(R.id.tv_mobile);
        tvAddress = findViewById(R.id.tv_address);
        tvCrops = findViewById(R.id.tv_crops);
        progressDialog = new MaterialProgressDialog(context);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppPreferences session = app.getSessionManager();
        UserInfo user = session.getLoggedInUser();
        // With no stored user, name, gender and age keep the layout's default text.
        if (user != null) {
            tvName.setText(user.getFullName());
            tvGender.setText(user.getGender());
            tvAge.setText(user.getAge());
        }
        tvMobile.setText(session.getUserMobileNumber());
        String address = session.getAddress();
        // Falls back to city and state when no full address is stored. For example, city "Pune"
        // with an empty state gives just "Pune".
        if (address.isEmpty()) address = join(session.getCity(), session.getState());
        tvAddress.setText(address);
        String crops = "";
        // Each id is trimmed and mapped to a display name, and the names are joined. For example,
        // ids "1, 4" give the names of crops 1 and 4 separated by ", ".
        for (String id : session.getCropTypes().split(",")) {
            crops = join(crops, WeatherUtils.getCropName(context, id.trim()));
        }
        tvCrops.setText(crops);

        String uri = session.getProfileUri();
        // This screen saves the local Uri only after a successful upload and URL lookup, so a
        // device that changed its picture shows its own copy. Otherwise the remote URL loads, and
        // the placeholder shows until it arrives.
        Glide.with(context)
                .load(!uri.isEmpty() ? Uri.parse(uri) : session.getProfileUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_profile_pic))
                .into(ivProfilePic);

        ivProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivity.showImagePickerOptions(MyProfileActivity.this, new ImagePickerActivity.ImagePickerListener() {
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
        });
    }

    /**
     * Joins with ", " but skips empty sides. For example, join("", "b") is "b", join("a", "") is
     * "a", and join("a", "b") is "a, b".
     */
    private static String join(String a, String b) {
        if (a.isEmpty()) return b;
        return b.isEmpty() ? a : a + ", " + b;
    }

    /**
     * Asks for a 1:1 crop no larger than 1000x1000, with the same extras PostAdActivity sends.
     */
    private void openPicker(int option) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        // Request code 100 is the value onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The picker returns a file Uri in "path". The bitmap decoded from it is shown before
            // the upload starts, so the new picture appears even if the upload fails.
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivProfilePic.setImageBitmap(bitmap);
                upload(bitmap, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses again, in memory, at JPEG quality 80. The object path is keyed only by the mobile
     * number, so each new upload replaces the previous picture object.
     */
    private void upload(Bitmap bitmap, final Uri localUri) {
        progressDialog.show();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        final StorageReference ref = FirebaseStorage.getInstance().getReference()
                .child("profile/" + app.getSessionManager().getUserMobileNumber() + ".jpg");
        ref.putBytes(baos.toByteArray())
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // The download URL can only be fetched after the upload succeeds, hence
                        // the nested listener.
                        ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri url) {
                                // Both addresses are saved before the Firestore write, so the
                                // session keeps the new picture even if that write fails.
                                app.getSessionManager().setProfileUri(localUri.toString());
                                app.getSessionManager().setProfileUrl(url.toString());
                                saveProfile(url.toString());
                            }
                        }).addOnFailureListener(failure);
                    }
                })
                .addOnFailureListener(failure);
    }

    /**
     * Instance wrapper that adds the UI handling on success; failures go to the shared listener.
     */
    private void saveProfile(String url) {
        saveProfile(app.getSessionManager(), url)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        progressDialog.dismiss();
                        Toast.makeText(context, "Profile picture updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(failure);
    }

    /**
     * Merges the session's details into the "Profile" map of the user's document, the map another
     * farmer's profile screen reads. Manage crops writes it too, with the stored picture address.
     */
    public static Task<Void> saveProfile(AppPreferences session, String url) {
        // Requires a stored logged-in user, since its fields are read without a null check.
        UserInfo user = session.getLoggedInUser();
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Farmer Name", user.getFullName());
        profile.put("Farmer Picture", url);
        profile.put("Farmer Gender", user.getGender());
        profile.put("Farmer Age", user.getAge());
        profile.put("Crop Type", session.getCropTypes());
        profile.put("Farmer City", session.getCity());
        profile.put("Farmer State", session.getState());
        profile.put("Farmer Country", session.getCountry());
        profile.put("Farmer Mobile", session.getUserMobileNumber());
        HashMap<String, Object> map = new HashMap<>();
        map.put("Profile", profile);
        // The document id joins the full name and the mobile number, so a changed name writes to a
        // different document. Merge keeps any other fields already in the document.
        return FirebaseFirestore.getInstance().collection("users")
                .document(user.getFullName() + " - " + session.getUserMobileNumber())
                .set(map, SetOptions.merge());
    }

    /**
     * Shared by every step of the chain: it dismisses the dialog and shows the exception message.
     * It is initialised at construction, so it exists before any listener is attached.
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
            // Home finishes directly rather than going through onBackPressed.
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
