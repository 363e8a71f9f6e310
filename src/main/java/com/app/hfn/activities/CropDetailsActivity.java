/*
 * Lets a farmer enter details for one of up to four chosen crops, attach up to four square
 * pictures, and save the details with the first picture to Firebase. onResume builds a fixed crop
 * catalogue, marks the crop ids stored in the session as selected, and shows the first four
 * selected crops as cards. Tapping a card clears the form and makes that card's name the key
 * prefix for the next save. Each picture slot goes through a Dexter permission check, a
 * camera-or-gallery chooser and ImagePickerActivity, and onActivityResult stores the returned
 * bitmap and Uri by request code. Save checks the fields in order, uploads the first bitmap as
 * JPEG to Firebase Storage, reads its download URL and merges the fields into the user's Firestore
 * document, while the returningFromPicker flag stops onResume from resetting the screen after a
 * picker or settings screen returns.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.model.Crop;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewRegular;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CropDetailsActivity extends AppCompatActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null until that call, so
     * nothing may use them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_first_crop)
    CustomTextViewRegular tvFirstCrop;
    @BindView(R.id.cv_first)
    CardView cvFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.tv_second_crop)
    CustomTextViewRegular tvSecondCrop;
    @BindView(R.id.cv_second)
    CardView cvSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.tv_third_crop)
    CustomTextViewRegular tvThirdCrop;
    @BindView(R.id.cv_third)
    CardView cvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.tv_fourth_crop)
    CustomTextViewRegular tvFourthCrop;
    /**
     * Visible only when four or more crops are selected, because the fourth card is otherwise the
     * add-crop entry; refreshSelectedCrops hides it in every other case, and tapping it opens
     * ManageCropsActivity.
     */
    @BindView(R.id.tv_edit)
    CustomTextViewRegular tvEdit;
    @BindView(R.id.cv_fourth)
    CardView cvFourth;
    @BindView(R.id.tv_no_data)
    CustomTextViewRegular tvNoData;
    /**
     * The four picture slots of the form. onCropClick maps them to request codes 100, 121, 122 and
     * 123, and onActivityResult writes each returned bitmap back into the matching slot.
     */
    @BindView(R.id.iv_crop_one)
    ImageView ivCrop;
    @BindView(R.id.iv_crop_two)
    ImageView ivCropTwo;
    @BindView(R.id.iv_crop_three)
    ImageView ivCropThree;
    @BindView(R.id.iv_crop_four)
    ImageView ivCropFour;
    @BindView(R.id.et_crop_variety)
    MaterialEditText etCropVariety;
    @BindView(R.id.et_harvest_date)
    MaterialEditText etHarvestDate;
    @BindView(R.id.et_expected_qty)
    MaterialEditText etExpectedQty;
    /**
     * Offers the two strings held in organicOptions; its text is read both by the Save check and
     * as the Organic Crop value that is stored.
     */
    @BindView(R.id.sp_organic)
    CustomMaterialSpinner spOrganic;
    @BindView(R.id.et_total_acres)
    MaterialEditText etTotalAcres;
    @BindView(R.id.tv_crop)
    CustomTextViewRegular tvCrop;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.tv_crop_description)
    CustomTextViewRegular tvCropDescription;
    @BindView(R.id.cv_description)
    CardView cvDescription;
    @BindView(R.id.tv_crop_title)
    CustomTextViewRegular tvCropTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.root_frame)
    RelativeLayout rootFrame;
    @BindView(R.id.btn_save)
    CustomButtonRegular btnSave;
    @BindView(R.id.mrl_button)
    MaterialRippleLayout mrlButton;

    /**
     * Set to this activity in onCreate and used inside anonymous listeners, where this would refer
     * to the listener.
     */
    Context context;
    /**
     * Gives access to the session manager, which supplies the selected crop ids and the logged-in
     * user's name and mobile number.
     */
    HFNApp hfnApp;
    private FirebaseFirestore firestore;
    /**
     * uploadImage points this at the stored object, and saveCropDetails reads the download URL
     * from the same field, so it must not be reassigned between the two calls.
     */
    private StorageReference imageRef;
    /**
     * Root of the storage bucket; uploads are placed under its crop_details child.
     */
    private StorageReference storageRef;
    /**
     * Shown by Save, updated with the upload percentage, and dismissed on each failure path and
     * once the Firestore write has been started.
     */
    ProgressDialog progressDialog;
    /**
     * One Uri per picture slot, as returned by the picker. Only firstImageUri is used for the
     * upload, where its last path segment becomes the stored file's name.
     */
    private Uri firstImageUri;
    private Uri secondImageUri;
    private Uri thirdImageUri;
    private Uri fourthImageUri;

    /**
     * Bitmaps decoded per slot in onActivityResult; only firstBitmap is compressed and uploaded on
     * Save.
     */
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;
    private Bitmap fourthBitmap;

    FirebaseFirestore firestoreClient;

    /**
     * Today's date, captured once in onCreate. The harvest date picker always opens on this date,
     * not on a date chosen earlier.
     */
    private int pickerYear, pickerMonth, pickerDay;
    SimpleDateFormat dateFormat;
    /**
     * Yes and No labels from string resources, in that order, used as the organic spinner's
     * entries.
     */
    private String[] organicOptions;
    /**
     * The crop catalogue, rebuilt by populateCropList on each full onResume; markSelectedCrops
     * then sets isSelected on entries whose ids appear in the session.
     */
    private List<Crop> allCrops = new ArrayList<>();
    /**
     * String resource ids filled by loadCropNames; the list is cleared first, so repeated resumes
     * do not add the same ids again.
     */
    private List<Integer> cropNameResIds = new ArrayList<>();
    /**
     * Selected subset of allCrops in catalogue order; indices 0 to 3 feed the four cards.
     */
    private List<Crop> selectedCrops = new ArrayList<>();
    /**
     * Name of the active card, used to build the Firestore key on save. refreshSelectedCrops sets
     * it to the first selected crop, and tapping a card sets it to that card's text.
     */
    private String labelPrefix = "";
    // set while another screen is opened for a result, so onResume does not reload the crops
    private boolean returningFromPicker;

    /**
     * An empty firstImagePath means the current card has no first picture yet; this check gates
     * both Save and slots two to four. The other three paths are only recorded.
     */
    private String firstImagePath = "";
    private String secondImagePath = "";
    private String thirdImagePath = "";
    private String fourthImagePath = "";


    HashMap<String, String> cropDetailsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_details);
        // Binding must happen before the toolbar setup and card listeners below, since all of them
        // use bound views.
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        context = this;
        // The application object is cast to HFNApp to reach its session manager.
        hfnApp = (HFNApp) getApplicationContext();
        firestore = FirebaseFirestore.getInstance();
        // Both storage references start at the bucket root; uploadImage later points imageRef at
        // the uploaded file.
        storageRef = FirebaseStorage.getInstance().getReference();
        imageRef = FirebaseStorage.getInstance().getReference();
        firestoreClient = FirebaseFirestore.getInstance();
        progressDialog = new ProgressDialog(this);
        // Each card listener clears the form, which includes the first picture path, and takes the
        // card's text as the prefix for the next save, so values typed for one crop are never
        // saved under another crop's key. This card uses highlightFirstCard, while the other three
        // set the four colours inline.
        cvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightFirstCard();
                clearForm();
                labelPrefix = tvFirstCrop.getText().toString();
            }
        });

        cvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is cleared before the prefix changes, so the picture and fields from
                // the previous card do not carry over to this one.
                clearForm();
                labelPrefix = tvSecondCrop.getText().toString();
                cvFirst.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                cvSecond.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                cvThird.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                cvFourth.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });

        cvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
                labelPrefix = tvThirdCrop.getText().toString();
                cvFirst.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                cvSecond.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                cvThird.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                cvFourth.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });

        cvFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fewer than four selected crops, refreshSelectedCrops turns this card into
                // an Add crop card. Comparing its text with the add_crop string is how the two
                // roles are told apart, so a tap opens ManageCropsActivity instead of selecting
                // the card.
                if (tvFourthCrop.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_crop))) {
                    // Clearing the flag makes the next onResume rebuild the catalogue and cards
                    // from the session after ManageCropsActivity closes.
                    returningFromPicker = false;
                    startActivity(new Intent(context, ManageCropsActivity.class));
                } else {
                    clearForm();
                    labelPrefix = tvFourthCrop.getText().toString();
                    cvFirst.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    cvSecond.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    cvThird.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    cvFourth.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                }
            }
        });

        organicOptions = new String[]{getResources().getString(R.string.yes), getResources().getString(R.string.no)};

        // The same simple dropdown layout serves both the closed spinner and its list.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>
                (context, android.R.layout.simple_spinner_dropdown_item, organicOptions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOrganic.setAdapter(spinnerAdapter);
        // Day and month come first, zero padded. For example, day 5 with month index 2 is
        // formatted as 05-03 followed by the four-digit year, because Calendar months start at 0.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Only the year, month and day of now are kept, to be used as the picker's starting date.
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick({R.id.iv_crop_one, R.id.iv_crop_two, R.id.iv_crop_three, R.id.iv_crop_four})
    public void onCropClick(View view) {
        // Slot one is always allowed. Slots two to four show a toast until the current card has a
        // first picture. The request code chosen here passes through the permission check, the
        // chooser and the picker, and comes back to onActivityResult.
        switch (view.getId()) {
            case R.id.iv_crop_one:
                requestImagePermissions(100);
                break;
            case R.id.iv_crop_two:
                if (!firstImagePath.isEmpty()) {
                    requestImagePermissions(121);
                } else {
                    Toast.makeText(context, getString(R.string.please_upload_first_picture), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_crop_three:
                if (!firstImagePath.isEmpty()) {
                    requestImagePermissions(122);
                } else {
                    Toast.makeText(context, getString(R.string.please_upload_first_picture), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_crop_four:
                if (!firstImagePath.isEmpty()) {
                    requestImagePermissions(123);
                } else {
                    Toast.makeText(context, getString(R.string.please_upload_first_picture), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick(R.id.tv_edit)
    public void onEditCropClick() {
        // Same reset as the add-crop card, so the cards are rebuilt from the session when the user
        // returns.
        returningFromPicker = false;
        startActivity(new Intent(context, ManageCropsActivity.class));
    }

    /**
     * Requesting multiple permissions (storage and camera) at once
     * This uses multiple permission model from dexter
     * On permanent denial opens settings dialog
     */
    private void requestImagePermissions(final int requestCode) {
        // Camera and storage write permissions are requested together. The two report checks below
        // are independent: if all are granted the chooser opens, and if any is permanently denied
        // the settings dialog appears. A plain denial does neither, and the user can tap the slot
        // again to retry.
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    showImageSourceChooser(requestCode);
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showPermissionDeniedDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the system permission prompt appear again without a
                // custom rationale screen first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        // The positive button closes the dialog and opens this app's settings page; the negative
        // button only closes the dialog.
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            cancelDialogAndOpenSettings(dialog, which);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> cancelDialog(dialog, which));
        builder.show();
    }

    private void cancelDialogAndOpenSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Opens the system settings page of this app
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme Uri built from this app's package name tells the settings screen which
        // app to show.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The flag is set so that coming back from system settings does not rebuild the cards and
        // wipe the form. Request code 101 has no branch in onActivityResult, so the result of the
        // settings screen is ignored.
        returningFromPicker = true;
        startActivityForResult(intent, 101);
    }

    /**
     * Lets the user choose between camera and gallery as image source
     */
    private void showImageSourceChooser(int requestCode) {
        // The listener captures requestCode, so whichever source is picked launches the picker for
        // the same slot.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCameraSelected() {
                launchCameraCrop(requestCode);
            }

            @Override
            public void onGallerySelected() {
                launchGalleryCrop(requestCode);
            }
        });
    }

    /**
     * Launching camera app to request image capture
     */
    private void launchCameraCrop(int requestCode) {
        Intent intent = new Intent(CropDetailsActivity.this, ImagePickerActivity.class);
        // Option 0 selects the camera path and option 1 the gallery path; both also lock a 1:1
        // crop ratio through the extras below.
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Only the camera path caps the bitmap, at 1000 by 1000 pixels; the gallery path does not
        // pass these extras.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        // Set just before launching, so the onResume that follows the picker keeps the current
        // card, fields and pictures. onActivityResult does not clear it, so it stays true until
        // the edit link or the add-crop card resets it.
        returningFromPicker = true;
        startActivityForResult(intent, requestCode);
    }

    private void launchGalleryCrop(int requestCode) {
        Intent intent = new Intent(CropDetailsActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // Same flag as in the camera path, so the form also survives a gallery pick.
        returningFromPicker = true;
        startActivityForResult(intent, requestCode);
    }

    private void loadCropNames() {
        // Cleared first because onResume may call this many times; the trailing numbers count
        // positions 1 to 51 in the list.
        cropNameResIds.clear();
        cropNameResIds.add(R.string.bajra);//1
        cropNameResIds.add(R.string.beans);//2
        cropNameResIds.add(R.string.beetroot);//3
        cropNameResIds.add(R.string.bell_pepper);//4
        cropNameResIds.add(R.string.bengal_gram);//5
        cropNameResIds.add(R.string.bitter_gourd);//6
        cropNameResIds.add(R.string.black_gram);//7
        cropNameResIds.add(R.string.bottle_gourd);//8
        cropNameResIds.add(R.string.brinjal);//9
        cropNameResIds.add(R.string.cabbage);//10
        cropNameResIds.add(R.string.carrot);//11
        cropNameResIds.add(R.string.castor);//12
        cropNameResIds.add(R.string.cauliflower);//13
        cropNameResIds.add(R.string.chickpea);//14
        cropNameResIds.add(R.string.coriander);//15
        cropNameResIds.add(R.string.corn);//16
        cropNameResIds.add(R.string.cotton);//17
        cropNameResIds.add(R.string.cucumber);//18
        cropNameResIds.add(R.string.cumin_seeds);//19
        cropNameResIds.add(R.string.drumstick);//20
        cropNameResIds.add(R.string.fennel_seeds);//21
        cropNameResIds.add(R.string.garlic);//22
        cropNameResIds.add(R.string.grapes);//23
        cropNameResIds.add(R.string.green_gram);//24
        cropNameResIds.add(R.string.groundnut);//25
        cropNameResIds.add(R.string.hotpepper);//26
        cropNameResIds.add(R.string.ivy_gourd);//27
        cropNameResIds.add(R.string.lemon);//28
        cropNameResIds.add(R.string.mustard);//29
        cropNameResIds.add(R.string.okra);//30
        cropNameResIds.add(R.string.onion);//31
        cropNameResIds.add(R.string.paddy);//32
        cropNameResIds.add(R.string.pearl_millet);//33
        cropNameResIds.add(R.string.peas);//34
        cropNameResIds.add(R.string.pigeon_pea);//35
        cropNameResIds.add(R.string.pomogranate);//36
        cropNameResIds.add(R.string.potato);//37
        cropNameResIds.add(R.string.radish);//38
        cropNameResIds.add(R.string.ridge_gourd);//39
        cropNameResIds.add(R.string.sesame);//40
        cropNameResIds.add(R.string.sorghum);//41
        cropNameResIds.add(R.string.soyabean);//42
        cropNameResIds.add(R.string.sugercane);//43
        cropNameResIds.add(R.string.sunflower);//44
        cropNameResIds.add(R.string.sweet_potato);//45
        cropNameResIds.add(R.string.tomato);//46
        cropNameResIds.add(R.string.turmeric);//47
        cropNameResIds.add(R.string.watermelon);//48
        cropNameResIds.add(R.string.wheat);//49
        cropNameResIds.add(R.string.flowers);//50
        cropNameResIds.add(R.string.fruits);//51
    }

    @OnClick({R.id.btn_save, R.id.et_harvest_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_harvest_date:
                // A new Calendar is created on each tap and starts at the current time of day. The
                // dd-MM-yyyy format drops the time, so only the picked day, month and year reach
                // the field.
                Calendar calendar = Calendar.getInstance();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker passes a zero-based month, which matches what Calendar.MONTH
                        // expects, so no adjustment is needed.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        etHarvestDate.setText(dateFormat.format(calendar.getTime()));
                    }
                }, pickerYear, pickerMonth, pickerDay);
                // The minimum is one second before now, so today stays selectable while earlier
                // days are disabled.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
                break;

            case R.id.btn_save:

                // Fields are checked in screen order and the check stops at the first empty one,
                // which gets an error and focus. Only text exactly equal to the empty string
                // fails, so a field holding only spaces passes.
                if (etCropVariety.getText().toString().equalsIgnoreCase("")) {
                    etCropVariety.setError(getString(R.string.enter_crop_variety));
                    etCropVariety.requestFocus();
                } else if (etHarvestDate.getText().toString().equalsIgnoreCase("")) {
                    etHarvestDate.setError(getString(R.string.enter_harvesting_date));
                    etHarvestDate.requestFocus();
                } else if (etExpectedQty.getText().toString().equalsIgnoreCase("")) {
                    etExpectedQty.setError(getString(R.string.enter_quantity));
                    etExpectedQty.requestFocus();
                } else if (spOrganic.getText().toString().equalsIgnoreCase("")) {
                    spOrganic.setError(getString(R.string.select_organic));
                    spOrganic.requestFocus();
                } else if (etTotalAcres.getText().toString().equalsIgnoreCase("")) {
                    etTotalAcres.setError(getString(R.string.enter_total_acres));
                    etTotalAcres.requestFocus();
                } else if (!firstImagePath.isEmpty()) {
                    // The dialog stays up through the upload and is dismissed only from the
                    // storage or Firestore callbacks.
                    progressDialog.setTitle(getString(R.string.uploading));
                    progressDialog.show();
                    uploadImage();
                } else {
                    Toast.makeText(context, getString(R.string.add_your_crop_picture), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    private void highlightFirstCard() {
        // The accent colour marks the active card, and the other three are reset to white so that
        // only one card is highlighted at a time.
        cvFirst.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        cvSecond.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        cvThird.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        cvFourth.setCardBackgroundColor(context.getResources().getColor(R.color.white));
    }

    private void refreshSelectedCrops() {
        // A new list is made each time, so crops selected on an earlier resume are not kept.
        selectedCrops = new ArrayList<>();
        // After populateCropList the catalogue is never empty, so this guard only matters if it
        // were; in that case no card is changed.
        if (allCrops.size() > 0) {
            for (int i = 0; i < allCrops.size(); i++) {
                if (allCrops.get(i).isSelected()) {
                    selectedCrops.add(allCrops.get(i));
                }
            }

            // Index i fills card i+1. Only the first four selected crops get a card; any later
            // ones are not shown.
            for (int i = 0; i < selectedCrops.size(); i++) {
                if (i == 0) {
                    cvFirst.setVisibility(View.VISIBLE);
                    highlightFirstCard();
                    Glide.with(context).load(selectedCrops.get(i).getCropImg()).apply(new RequestOptions().placeholder(R.drawable.ic_no_crop)).into(ivFirst);
                    tvFirstCrop.setText(selectedCrops.get(i).getCropName());
                    // The first selected crop becomes the default save prefix, which matches the
                    // highlight set just above.
                    labelPrefix = selectedCrops.get(i).getCropName();
                    tvEdit.setVisibility(View.GONE);
                } else if (i == 1) {
                    cvSecond.setVisibility(View.VISIBLE);
                    Glide.with(context).load(selectedCrops.get(i).getCropImg()).apply(new RequestOptions().placeholder(R.drawable.ic_no_crop)).into(ivSecond);
                    tvSecondCrop.setText(selectedCrops.get(i).getCropName());
                    tvEdit.setVisibility(View.GONE);
                } else if (i == 2) {
                    cvThird.setVisibility(View.VISIBLE);
                    Glide.with(context).load(selectedCrops.get(i).getCropImg()).apply(new RequestOptions().placeholder(R.drawable.ic_no_crop)).into(ivThird);
                    tvThirdCrop.setText(selectedCrops.get(i).getCropName());
                    tvEdit.setVisibility(View.GONE);
                } else if (i == 3) {
                    cvFourth.setVisibility(View.VISIBLE);
                    Glide.with(context).load(selectedCrops.get(i).getCropImg()).apply(new RequestOptions().placeholder(R.drawable.ic_no_crop)).into(ivFourth);
                    tvFourthCrop.setText(selectedCrops.get(i).getCropName());
                    // The edit link appears only when the fourth card holds a real crop, because
                    // the fourth card is otherwise the Add crop entry.
                    tvEdit.setVisibility(View.VISIBLE);
                }
            }

            // With fewer than four selections, the fourth card becomes Add crop. For example, two
            // selected crops fill cards one and two, hide card three and show Add crop in card
            // four, while a single selection also hides card two. With none selected, cards one to
            // three keep the visibility they already had.
            if (selectedCrops.size() < 4) {
                tvEdit.setVisibility(View.GONE);
                if (selectedCrops.size() == 1) {
                    cvSecond.setVisibility(View.GONE);
                    cvThird.setVisibility(View.GONE);
                } else if (selectedCrops.size() == 2) {
                    cvThird.setVisibility(View.GONE);
                }
                cvFourth.setVisibility(View.VISIBLE);
                ivFourth.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline));
                tvFourthCrop.setText(R.string.add_crop);
            }
        }
    }

    private void populateCropList() {
        // Builds a new catalogue of 52 crops with ids "1" to "52", all unselected, so selection
        // state always comes fresh from the session through markSelectedCrops.
        allCrops = new ArrayList<>();
        allCrops.add(new Crop("1", getString(R.string.bajra), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bajra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("2", getString(R.string.beans), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_beans.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("3", getString(R.string.beetroot), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_beetroot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("4", getString(R.string.bell_pepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bell_pepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("5", getString(R.string.bengal_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bengal_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("6", getString(R.string.bitter_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bitter_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("7", getString(R.string.black_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_black_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("8", getString(R.string.bottle_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bottle_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("9", getString(R.string.brinjal), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_brinjal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("10", getString(R.string.cabbage), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cabbage.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("11", getString(R.string.carrot), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_carrot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("12", getString(R.string.castor), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_castor.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("13", getString(R.string.cauliflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cauliflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("14", getString(R.string.chickpea), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_chickpea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("15", getString(R.string.coriander), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_coriander.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("16", getString(R.string.corn), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_corn.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("17", getString(R.string.cotton), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cotton.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("18", getString(R.string.cucumber), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cucumber.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("19", getString(R.string.cumin_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cumin_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("20", getString(R.string.drumstick), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_drumstick.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("21", getString(R.string.fennel_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_fennel_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("22", getString(R.string.garlic), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_garlic.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("23", getString(R.string.gherkins), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_gherkins.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("24", getString(R.string.grapes), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_grapes.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("25", getString(R.string.green_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_green_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("26", getString(R.string.groundnut), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_groundnut.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("27", getString(R.string.hotpepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_hotpepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("28", getString(R.string.ivy_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_ivy_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("29", getString(R.string.lemon), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_lemon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("30", getString(R.string.mustard), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_mustard.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("31", getString(R.string.okra), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_okra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("32", getString(R.string.onion), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_onion.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("33", getString(R.string.paddy), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_paddy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("34", getString(R.string.pearl_millet), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pearl_millet.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("35", getString(R.string.peas), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_peas.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("36", getString(R.string.pigeon_pea), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pigeon_pea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("37", getString(R.string.pomogranate), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pomegranate.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("38", getString(R.string.potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("39", getString(R.string.radish), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_radish.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("40", getString(R.string.ridge_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_ridge_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("41", getString(R.string.sesame), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sesame.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("42", getString(R.string.sorghum), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sorghum.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("43", getString(R.string.soyabean), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_soybean.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("44", getString(R.string.sugercane), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sugarcane.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("45", getString(R.string.sunflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sunflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("46", getString(R.string.sweet_potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sweet_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("47", getString(R.string.tomato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_tomato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("48", getString(R.string.turmeric), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_turmeric.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("49", getString(R.string.watermelon), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_watermelon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("50", getString(R.string.wheat), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_wheat.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("51", getString(R.string.flowers), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_flowers.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        allCrops.add(new Crop("52", getString(R.string.fruits), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_fruits.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
    }

    /**
     * mark all the selected crops
     */
    private void markSelectedCrops() {
        // Session crop types are a comma-separated id string. For example, "3,17" marks the crops
        // with ids 3 and 17. An empty string leaves every crop unselected, ids not in the
        // catalogue match nothing, and a repeated id only sets the same flag again. Ids are not
        // trimmed, so "3, 17" would not match id 17 because of the space.
        if (!hfnApp.getSessionManager().getCropTypes().isEmpty()) {
            List<String> selectedCropIds = Arrays.asList(hfnApp.getSessionManager().getCropTypes().split(","));
            for (int i = 0; i < selectedCropIds.size(); i++) {
                for (int j = 0; j < allCrops.size(); j++) {
                    if (allCrops.get(j).getCropId().equalsIgnoreCase(selectedCropIds.get(i))) {
                        allCrops.get(j).setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: names, then a fresh catalogue, then selections from the session, then
        // the cards, since each step reads what the one before it built. The whole block is
        // skipped after a picker or settings return, so the active card, fields and pictures
        // survive.
        if (!returningFromPicker) {
            loadCropNames();
            populateCropList();
            markSelectedCrops();
            refreshSelectedCrops();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code writes only its own slot. The picker returns the image as a Uri in the
        // "path" extra, and the bitmap is decoded from it, shown, and stored with its path and
        // Uri. If decoding throws an IOException, the slot's stored path and Uri stay as they
        // were. Results other than RESULT_OK are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivCrop.setImageBitmap(firstBitmap);
                // Setting this path is what unlocks slots two to four and Save for the current
                // card.
                firstImagePath = uri.getPath();
                firstImageUri = uri;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Slot two's result; its path and Uri are stored but are not needed for Save.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivCropTwo.setImageBitmap(secondBitmap);
                secondImagePath = uri.getPath();
                secondImageUri = uri;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 122 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivCropThree.setImageBitmap(thirdBitmap);
                thirdImagePath = uri.getPath();
                thirdImageUri = uri;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ivCropFour.setImageBitmap(fourthBitmap);
                fourthImagePath = uri.getPath();
                fourthImageUri = uri;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the views and the first picture's path, so the newly chosen card needs its own first
     * picture before Save or slots two to four.
     */
    private void clearForm() {
        // Only the first path is reset. The stored bitmaps and Uris stay in place until a new
        // picture replaces them, and the non-empty path check keeps them from being uploaded
        // before that.
        firstImagePath = "";
        etCropVariety.setText("");
        etHarvestDate.setText("");
        etExpectedQty.setText("");
        etTotalAcres.setText("");
        spOrganic.setText("");
        // All four slots show the empty-crop drawable again.
        ivCrop.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_crop));
        ivCropTwo.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_crop));
        ivCropThree.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_crop));
        ivCropFour.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_crop));
    }

    private void uploadImage() {
        // The object is stored under crop_details, named after the last segment of the first
        // picture's Uri; the reference is kept in imageRef for saveCropDetails.
        imageRef = storageRef.child("crop_details").child(firstImageUri.getLastPathSegment());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 25 out of 100 gives a smaller upload with less detail; only the compressed
        // copy is sent, and firstBitmap itself is left as it is.
        firstBitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
        byte[] compressedImage = baos.toByteArray();
        UploadTask uploadTask = imageRef.putBytes(compressedImage);
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The Firestore save starts only after the bytes are stored, because it needs the
                // download URL of the object at imageRef.
                saveCropDetails();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On upload failure the dialog closes and the error text is shown, and the form
                // stays filled so Save can be tried again.
                progressDialog.dismiss();
                Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                // The percentage of bytes sent, cut to a whole number. For example, 512 of 2048
                // bytes gives 25.0, which is shown as 25%.
                double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                progressDialog.setMessage(getString(R.string.uploaded) + " " + ((int) progress) + "%");

            }
        });
    }

    private void saveCropDetails() {

        // Runs only after a successful upload. If the URL cannot be fetched, the dialog is
        // dismissed and the error is shown, and the screen stays open.
        imageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Each value is concatenated with an empty string, so every entry is stored as
                // text; the Crop Image entry holds the download URL as a string.
                cropDetailsMap.put("Crop Variety", "" + etCropVariety.getText().toString());
                cropDetailsMap.put("Expected Harvesting Date", "" + etHarvestDate.getText().toString());
                cropDetailsMap.put("Expected Quantity", "" + etExpectedQty.getText().toString());
                cropDetailsMap.put("Organic Crop", "" + spOrganic.getText().toString());
                cropDetailsMap.put("Total Acres", "" + etTotalAcres.getText().toString());
                cropDetailsMap.put("Crop Image", "" + uri);
                // Because the write uses SetOptions.merge, keys for other crops and any other
                // fields already in the user document are kept.
                HashMap<String, HashMap<String, String>> map = new HashMap<>();
                // All fields go under a single key made from the chosen crop's name (labelPrefix)
                // followed by " Crop Details", the key the profile's crop share reads. Writing
                // again with the same prefix replaces that entry's values.
                map.put(labelPrefix + " Crop Details", cropDetailsMap);

                // The document id joins the user name and the mobile number with " - ".
                // cropDetailsMap is a field, so each save overwrites the same keys.
                firestore.collection("users").document(hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - " + hfnApp.getSessionManager().getUserMobileNumber()).set(map, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The outcome of the write is only logged; by this time the screen
                                // may already be closed.
                                Log.e("Crop Details", "DocumentSnapshot successfully written!");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                Log.e("Crop Details", "Error writing document", exception);
                            }
                        });
                // The dismiss, the success snackbar and the back navigation run right after set is
                // called, without waiting for the write's result, which is reported only in the
                // log.
                progressDialog.dismiss();
                WeatherUtils.showAccentSnackbar(context, getString(R.string.crop_details_stored_successfully));
                onBackPressed();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Same handling as an upload failure: the dialog closes, the message is shown, and
                // the filled form stays for another try.
                progressDialog.dismiss();
                Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
