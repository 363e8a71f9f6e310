/*
 * Collects a loan request made of an amount, a reason, a farm size and a photo of an ID proof,
 * plus a land-document photo that is only displayed. Images are picked through ImagePickerActivity
 * with request code 100, and previewView remembers which ImageView the result belongs to; only the
 * ID-proof image is encoded into aadharImage. onApplyLoan validates the fields and writes the
 * attempt under a numbered key in the user's Firestore document along with the coin total. It then
 * posts one coin to the backend through claimCoins and shows a dialog that leads to
 * InviteFriendsActivity. Camera permission is requested on create and asked again after each
 * denial until it is marked permanently denied.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.model.PointsResponse;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstantLoanActivity extends AppCompatActivity {
    Context context;
    private ApiService apiService;

    @BindView(R.id.btn_loanApply)
    CustomButtonRegular btnLoanApply;

    @BindView(R.id.et_amount)
    MaterialEditText etAmount;
    @BindView(R.id.et_farmSize)
    MaterialEditText etFarmSize;
    @BindView(R.id.et_reason)
    MaterialEditText etReason;
    @BindView(R.id.ivLang_doc)
    ImageView ivLangDoc;
    @BindView(R.id.ivProofId)
    ImageView ivProofId;
    @BindView(R.id.iv_pickImg)
    ImageView ivPickImg;
    @BindView(R.id.iv_pickLand)
    ImageView ivPickLand;
    @BindView(R.id.mrl_button)
    MaterialRippleLayout mrlButton;
    @BindView(R.id.rl_aadhar)
    RelativeLayout rlAadharImg;
    @BindView(R.id.rl_langd_doc)
    RelativeLayout rlLangDocImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set once shouldShowRequestPermissionRationale reports false after a denial, which stops
     * further re-requests.
     */
    private boolean permissionPermanentlyDenied = false;
    HFNApp app;
    private String unusedText = "";
    /**
     * Base64 JPEG of the ID proof. It stays empty until one is picked, and onApplyLoan refuses to
     * submit while it is empty.
     */
    private String aadharImage = "";
    /**
     * Target of the pending picker result. openPicker sets it before the picker starts, and
     * onActivityResult reads it.
     */
    private ImageView previewView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    // Firestore
    FirebaseFirestore firestore;
    MaterialProgressDialog progressDialog;
    /**
     * Reused on every submit, so each attempt overwrites the same map's entries before it is
     * written.
     */
    HashMap<String, Object> loanDetails = new HashMap<String, Object>();
    HashMap<String, Object> attempts = new HashMap<String, Object>();
    private int attemptCount = 0;
    /**
     * Holds only Total Coins, which is written as the Coins field.
     */
    private HashMap<String, String> coinsData = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_loan);
        ButterKnife.bind(this);
        app = (HFNApp) getApplicationContext();
        context = this;

        progressDialog = new MaterialProgressDialog(context);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        /*getFirestore*/
        firestore = FirebaseFirestore.getInstance();
        // Camera permission is asked up front, before any picker can open the camera.
        requestCameraPermission();
        apiService = RetrofitClient.getBackendRetrofit(getApplicationContext()).create(ApiService.class);
    }

    /**
     * Each image has two triggers, the pick icon and the preview itself. Both land-document
     * triggers target ivLangDoc, and both ID triggers target ivProofId.
     */
    @OnClick({R.id.iv_pickImg, R.id.iv_pickLand, R.id.ivLang_doc, R.id.ivProofId})
    public void onDocPicker(View view) {
        switch (view.getId()) {
            case R.id.iv_pickImg:
                previewImage(ivProofId);
                break;
            case R.id.iv_pickLand:
                previewImage(ivLangDoc);
                break;
            case R.id.ivLang_doc:
                previewImage(ivLangDoc);
                break;
            case R.id.ivProofId:
                previewImage(ivProofId);
                break;
        }
    }

    /**
     * Runs only on API 23 and above, where runtime permissions exist. Request code 4 routes the
     * answer to onRequestPermissionsResult, and nothing is requested when the camera is already
     * granted.
     */
    private void requestCameraPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int cameraPermissionState = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissionsList = new ArrayList<String>();
            if (cameraPermissionState != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.CAMERA);

            if (!permissionsList.isEmpty()) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        4);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // When request is cancelled, the results array are empty
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Permission is granted
                        Log.d("Permissions", "Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Asks again after a denial, then checks the rationale flag. A false value
                        // right after a denial means the user chose not to be asked again, so the
                        // flag stops the loop at the next denial.
                        if (!permissionPermanentlyDenied) {
                            // ask for permission if not already permanently denied.
                            requestCameraPermission();
                            // Check if user has denied the permission and checked Never ask again
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                if (!shouldShowRequestPermissionRationale(permission)) {
                                    permissionPermanentlyDenied = true;
                                }
                            }

                            Log.d("Permissions", "Permission Denied: " + permissions[i]);
                        }
                    }
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry the image Uri in the path extra; cancelled results and other
        // request codes are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The bitmap is shown in whichever view started the pick.
                previewView.setImageBitmap(bitmap);
                if (previewView == ivProofId) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Only the ID proof is encoded: as JPEG at quality 80, then as Base64 without
                    // line breaks. A failed read leaves the previous image and aadharImage
                    // unchanged.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    aadharImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the user choose camera or gallery, passing option 0 for camera and 1 for gallery to the
     * picker.
     */
    private void previewImage(final ImageView imageView) {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCameraSelected() {
                openPicker(imageView, 0);
            }

            @Override
            public void onGallerySelected() {
                openPicker(imageView, 1);
            }
        });
    }

    /**
     * previewView must be set before the picker starts, because onActivityResult uses it to know
     * where the image goes.
     */
    private void openPicker(ImageView imageView, int option) {
        previewView = imageView;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        intent.putExtra("set_bitmap_max_width_height", true);
        // Asks the picker to limit the bitmap to 800 by 800.
        intent.putExtra("max_width", 800);
        intent.putExtra("max_height", 800);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_loanApply)
    public void onApplyLoan() {
        // The attempt counter is incremented and saved before validation, so a rejected tap still
        // uses up a number. For example, a stored "2" gives key Attempt 3, and a rejected tap
        // followed by a valid one writes Attempt 4. A non-numeric stored value makes parseInt
        // throw.
        int attempt = Integer.parseInt(app.getSessionManager().getLoanAttempt()) + 1;
        app.getSessionManager().setLoanAttempt(String.valueOf(attempt));

        if (etAmount.getText().toString().isEmpty()) {
            etAmount.setError(getString(R.string.enter_loan_amount));
            etAmount.requestFocus();
        } else if (etReason.getText().toString().isEmpty()) {
            etReason.setError(getString(R.string.enter_why_do_you_need_loan));
            etReason.requestFocus();
        } else if (etFarmSize.getText().toString().isEmpty()) {
            etFarmSize.setError(getString(R.string.enter_farm_size));
            etFarmSize.requestFocus();
        } else if (aadharImage.isEmpty()) {
            WeatherUtils.showErrorSnackbar(context, getString(R.string.upload_aadhar_card));
        } else {
            // Values are stored as strings. The map is written under the dotted path Loan
            // Details.Attempt N, which sets only that nested entry and leaves earlier attempts in
            // place. Firestore's update requires the document to exist already.
            loanDetails.put("Amount Requested", "" + etAmount.getText().toString());
            loanDetails.put("Loan Reason", "" + etReason.getText().toString());
            loanDetails.put("Farm Size", "" + etFarmSize.getText().toString());
            loanDetails.put("Aadhar Picture", "" + aadharImage.replace("\\n", ""));
            loanDetails.put("Loan Time Stamp", "" + getTimestamp());
            attempts.put("Attempt " + attempt, loanDetails);
            // One coin is added locally right away, so coinsData carries the new total in the same
            // write.
            int coins = app.getSessionManager().getEarnedCoins();
            coins += 1;
            app.getSessionManager().setEarnedCoins(coins);
            coinsData.put("Total Coins", "" + app.getSessionManager().getEarnedCoins());

            /*updateCoins and this attempt's loan details in firestore*/
            firestore.collection("users")
                    .document(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber())
                    .update("Coins", coinsData, "Loan Details.Attempt " + attempt, loanDetails);
            // The backend is told about the same coin, and its reply can overwrite the local
            // total.
            claimCoins();
            showLoanDialog();
        }
    }

    /**
     * Non-cancellable, with the close icon hidden. Both buttons open InviteFriendsActivity with
     * from=loan and finish this screen, so back does not return to the form.
     */
    private void showLoanDialog() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_loan, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.9f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final CustomButtonRegular tvSubmit = view.findViewById(R.id.btn_submit);
        final ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(context, InviteFriendsActivity.class).putExtra("from", "loan"));
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(context, InviteFriendsActivity.class).putExtra("from", "loan"));
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Uses the device's default locale and time zone, and returns null only if formatting throws.
     */
    private String getTimestamp() {
        String timestamp = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timestamp = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Posts one coin for an id built the same way as the Firestore document id. On success the
     * server's total replaces the local count: a local 11 and a server "12" leave 12. An empty
     * total, a failure status or an error keeps the local value, and the last two also show a
     * message.
     */
    private void claimCoins() {
        Map<String, String> params = new HashMap<>();
        params.put("id", app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber());
        params.put("coins", "1");
        // The request runs on the io scheduler and the result arrives on the main thread. The
        // subscription is held in compositeDisposable.
        compositeDisposable.add(apiService.updatePoints(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PointsResponse>() {
                    @Override
                    public void onSuccess(PointsResponse pointsResponse) {
                        if (pointsResponse.getStatus().equalsIgnoreCase("Success")) {
                            if (!pointsResponse.getData().getTotalCoins().isEmpty()) {
                                app.getSessionManager().setEarnedCoins(Integer.parseInt(pointsResponse.getData().getTotalCoins()));
                            }
                        } else {
                            WeatherUtils.showErrorSnackbar(context, pointsResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WeatherUtils.handleError(e, context);
                    }
                }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
