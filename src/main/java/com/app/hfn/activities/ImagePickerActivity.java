/*
 * Runs as an invisible step between a calling screen and the camera or gallery. onCreate launches
 * the source, asking for the camera permission first when needed, and onActivityResult takes the
 * returned bitmap through crop, resize and save in that order before finishing. Every failure path
 * ends in cancel(), so the caller gets either RESULT_OK with the Uri or RESULT_CANCELED. These
 * paths are a denied permission, no app for the intent, a cancelled pick, a null bitmap and an
 * IOException. Crop and resize read their settings from the launching intent's extras.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera (option 0) or picks one from the gallery (option 1), crops it to
 * the asked aspect ratio, scales it down to the asked size, saves it as a JPEG in the cache dir and
 * returns that file's Uri in the "path" extra. No content view.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    public interface ImagePickerListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    /**
     * Static helper for calling screens: index 0 maps to onCameraSelected and any other index to
     * onGallerySelected. It does not start this activity itself.
     */
    public static void showImagePickerOptions(Activity activity, final ImagePickerListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Choose a picture")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onCameraSelected();
                        } else {
                            listener.onGallerySelected();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the picker is already open
        // Option 1 is the gallery; any other value takes the camera path, including a missing
        // extra, which defaults to 0.
        if (getIntent().getIntExtra("image_picker_option", 0) == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            start(intent, REQUEST_GALLERY);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // There is no requestCode check because the camera request is the only permission request
        // this activity makes. An empty grant array, as when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            cancel();
        }
    }

    /**
     * Wraps startActivityForResult so that a device with no app for the intent cancels instead of
     * crashing.
     */
    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app available for this action", Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers a user backing out of the camera or gallery as well as a result that carries no
        // data.
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                bitmap = data.getParcelableExtra("data"); // the camera's thumbnail
            } else {
                // The gallery returns a content Uri in data, and the full-size image is decoded
                // from it.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            }
            if (bitmap == null) {
                cancel();
                return;
            }
            Intent result = new Intent();
            // Cropping first means resize scales an image that already has the asked ratio.
            result.putExtra("path", save(resize(crop(bitmap))));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            cancel();
        }
    }

    // Centre crop to aspect_ratio_x : aspect_ratio_Y when lock_aspect_ratio is set
    private Bitmap crop(Bitmap bitmap) {
        Intent intent = getIntent();
        int x = intent.getIntExtra("aspect_ratio_x", 1);
        int y = intent.getIntExtra("aspect_ratio_Y", 1);
        // The defaults are 1:1 but unlocked; a zero or negative ratio also returns the bitmap
        // unchanged.
        if (!intent.getBooleanExtra("lock_aspect_ratio", false) || x <= 0 || y <= 0) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Compares w/h with x/y by cross-multiplying in long, which avoids int overflow. Example:
        // 400x300 at 1:1 gives 400 > 300, so newW = 300 and the crop starts at x = 50, keeping the
        // centre.
        if ((long) w * y > (long) h * x) {
            int newW = (int) ((long) h * x / y);
            return Bitmap.createBitmap(bitmap, (w - newW) / 2, 0, newW, h);
        }
        // Otherwise the image is taller than the ratio or matches it exactly. Example: 300x400 at
        // 1:1 gives newH = 300, starting at y = 50.
        int newH = (int) ((long) w * y / x);
        return Bitmap.createBitmap(bitmap, 0, (h - newH) / 2, w, newH);
    }

    // Scale down to fit max_width x max_height when set_bitmap_max_width_height is set
    private Bitmap resize(Bitmap bitmap) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("set_bitmap_max_width_height", false)) return bitmap;
        int maxW = intent.getIntExtra("max_width", 1000), maxH = intent.getIntExtra("max_height", 1000);
        // The smaller of the two ratios keeps both sides within bounds. Example: 2000x1500 with
        // 1000x1000 gives min(0.5, 0.667) = 0.5, so the result is 1000x750.
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        // Never scales up: an image already within both limits is returned as is.
        if (scale >= 1) return bitmap;
        // Math.max(1, ...) keeps a side of a very thin image from rounding to zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private Uri save(Bitmap bitmap) throws IOException {
        // The file in the cache dir is named by the current millisecond. Uri.fromFile gives a file
        // Uri, which callers read back through their content resolver.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
