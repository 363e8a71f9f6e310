/*
 * Shows one farmer's profile from intent extras: photo, name, gender and age, an address built
 * from whichever of city, state and country are present, up to four crop cards, and a two-tab
 * pager. onCreate reads the extras, wires the tabs to the pager, then calls loadCropList before
 * populateProfile, because the crop cards are found by matching the comma-separated ids in crops
 * against that catalogue. When the signed-in user owns the profile, tapping a card chains
 * loadCropDetails, shareCropDetails and saveAndShareImage. That chain reads the crop's saved
 * details from the Firestore "users" document named by farmerId, asks for storage permissions,
 * downloads the crop image, writes it to external storage and opens a share chooser with the
 * details as text.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.adapter.UserSellPagerAdapter;
import com.app.hfn.model.Crop;
import com.app.hfn.widget.CustomTextViewMedium;
import com.app.hfn.widget.CustomTextViewRegular;
import com.alert.dialog.lib.InfoDialog;
import com.alert.dialog.lib.action.ButtonAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserProfileActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used for Glide requests, toasts and the permission
     * dialog.
     */
    Context context;
    /**
     * Application object, cast in onCreate; its session manager supplies the signed-in user's
     * mobile number and name and stores the share status.
     */
    HFNApp app;
    private UserSellPagerAdapter adapter;
    /**
     * Created in onCreate and added in this order, so feedTab is position 0 and sellingTab
     * position 1, matching the pager pages.
     */
    TabLayout.Tab feedTab, sellingTab;
    /**
     * Profile values from the launching intent; onCreate overwrites each of these with
     * getStringExtra, so the "" defaults only hold until then.
     */
    private String age = "", name = "", gender = "", picture = "", crops = "", city = "", state = "", country = "",
            from = "", farmerId = "", phone = "";
    /**
     * Catalogue of known crops that showCropCards searches by id; loadCropList replaces it with a
     * new list each time it runs.
     */
    private List<Crop> cropList = new ArrayList<>();
    private FirebaseFirestore firestore;
    /**
     * ButterKnife fills these views in onCreate, in ButterKnife.bind after setContentView; they
     * are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.rl_profile)
    RelativeLayout rlProfile;
    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_name)
    CustomTextViewMedium tvName;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_gender)
    CustomTextViewRegular tvGender;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.tv_mobile)
    CustomTextViewRegular tvMobile;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    CustomTextViewRegular tvAddress;
    @BindView(R.id.tv_crops)
    CustomTextViewRegular tvCrops;
    /**
     * Four crop card slots. showCropCards only ever sets them VISIBLE, and nothing in this class
     * hides them again.
     */
    @BindView(R.id.cv_first)
    CardView cvFirst;
    @BindView(R.id.cv_second)
    CardView cvSecond;
    @BindView(R.id.cv_third)
    CardView cvThird;
    @BindView(R.id.cv_fourth)
    CardView cvFourth;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    /**
     * Each slot's crop name label. onViewClicked passes this text to loadCropDetails as the prefix
     * of the Firestore field key, so the displayed name must match the stored key.
     */
    @BindView(R.id.tv_first_crop)
    CustomTextViewRegular tvFirstCrop;
    @BindView(R.id.tv_second_crop)
    CustomTextViewRegular tvSecondCrop;
    @BindView(R.id.tv_third_crop)
    CustomTextViewRegular tvThirdCrop;
    @BindView(R.id.tv_fourth_crop)
    CustomTextViewRegular tvFourthCrop;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    /**
     * The tab strip and the pager are kept in sync both ways by the listeners set in onCreate.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /* Function use for to load the crop details of the farmer from firestore and share them. */
    private void loadCropDetails(final String cropName) {
        // Reads the whole farmerId document from the "users" collection without blocking; the
        // result arrives later in onComplete. A failed read or a missing document is only logged,
        // and nothing is shown to the user.
        firestore.collection("users").document(farmerId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.e("DATAP", "DocumentSnapshot data: " + document.getData());
                        // The new map is thrown away at once, because the next line replaces it
                        // with the stored field.
                        HashMap<String, String> cropDetails = new HashMap<>();
                        // The key is the card's crop name plus " Crop Details", so a card labelled
                        // "Wheat" reads the field "Wheat Crop Details". The value is cast
                        // unchecked to a map of strings, keyed by entries such as "Crop Image" and
                        // "Total Acres".
                        cropDetails = (HashMap<String, String>) document.getData().get(cropName + " Crop Details");
                        // A crop whose details were never saved has no field: nothing to share.
                        if (cropDetails != null)
                            shareCropDetails(cropDetails);
                    } else {
                        Log.e("DATAP", "No such document");
                    }
                } else {
                    Log.e("DATAP", "get failed with ", task.getException());
                }
            }
        });
    }

    private void shareCropDetails(final HashMap<String, String> cropDetails) {
        // Dexter asks for read and write external storage together. The image is only downloaded
        // and saved after both are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Continuing the request lets the system permission prompt show again, without a
                // custom explanation first.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // If only one of the two permissions is granted, nothing is downloaded or shared.
                if (report.areAllPermissionsGranted()) {
                    // Loads the "Crop Image" URL as a Bitmap; the share starts only in
                    // onResourceReady, once the download has finished.
                    Glide.with(context)
                            .asBitmap()
                            .load(cropDetails.get("Crop Image"))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    // The file name is fixed, so each share overwrites the image
                                    // saved by the previous one.
                                    saveAndShareImage(resource, "hfn_crop.png",
                                            cropDetails.get("Crop Variety"), cropDetails.get("Expected Harvesting Date"),
                                            cropDetails.get("Expected Quantity"), cropDetails.get("Organic Crop"),
                                            cropDetails.get("Total Acres"));

                                }
                            });
                }

                // This check is separate from the grant check above. A plain denial does nothing,
                // while a permanent denial opens the dialog that points to app settings, since the
                // system will no longer prompt.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionRationale();
                }
            }


        }).check();

    }

    /**
     * Entry i of cropIds fills card slot i, so size must not exceed 4; showCrops caps it. Each entry
     * is compared case-insensitively with crop ids. An entry with no matching id leaves its slot
     * hidden while later entries keep their own slots, so gaps can appear between shown cards.
     */
    private void showCropCards(List<String> cropIds, int size) {
        // Outer loop over slots, inner loop over the whole catalogue. For example, ids
        // ["2","99","5"] with size 3 fill slot 0 with catalogue id "2", leave slot 1 untouched
        // because nothing matches "99", and fill slot 2 with id "5".
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < cropList.size(); j++) {
                if (cropIds.get(i).equalsIgnoreCase(cropList.get(j).getCropId())) {
                    // Each branch below sets tvCrop. Because size is at most 4, i is always 0 to 3
                    // here, so a matched slot always has a label to write to.
                    CustomTextViewRegular tvCrop = null;
                    if (i == 0) {
                        cvFirst.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(cropList.get(j).getCropImg())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_no_crop))
                                .into(ivFirst);
                        tvCrop = tvFirstCrop;
                    } else if (i == 1) {
                        cvSecond.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(cropList.get(j).getCropImg())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_no_crop))
                                .into(ivSecond);
                        tvCrop = tvSecondCrop;
                    } else if (i == 2) {
                        cvThird.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(cropList.get(j).getCropImg())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_no_crop))
                                .into(ivThird);
                        tvCrop = tvThirdCrop;
                    } else if (i == 3) {
                        cvFourth.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(cropList.get(j).getCropImg())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_no_crop))
                                .into(ivFourth);
                        tvCrop = tvFourthCrop;
                    }
                    // The label shows the catalogue's localized name, not the id from the profile;
                    // that name is later the Firestore key prefix used on a tap.
                    tvCrop.setText(cropList.get(j).getCropName());
                }
            }
        }
    }

    /* Function use for to load all profile details. */
    private void populateProfile() {
        // The profile picture URL loads without blocking; the placeholder stays if it is empty or
        // fails to load.
        Glide.with(context)
                .load(picture)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_profile_pic))
                .into(ivProfile);
        tvName.setText("" + name);
        // Gender and age are joined with a comma, for example "Male, 34".
        tvGender.setText(gender + ", " + age);

        // The mobile row is shown only when the signed-in user's number equals one of these two
        // fixed values. For every other viewer, the row keeps its layout visibility and the number
        // is not written.
        if (app.getSessionManager().getUserMobileNumber().equals("5550100001")
                || app.getSessionManager().getUserMobileNumber().equals("5550100002")
                ) {
            rlMobile.setVisibility(View.VISIBLE);
            tvMobile.setText("" + phone);
        }


        // If all three parts are non-empty, the address is "city, state, country". If exactly two
        // are present, that pair is shown, with country before state when city is missing; for
        // example, city "", state "Goa" and country "India" give "India, Goa". With one part or
        // none, the no-address string is shown.
        if (city.equalsIgnoreCase("") || state.equalsIgnoreCase("") || country.equalsIgnoreCase("")) {
            if (!city.equalsIgnoreCase("") && !state.equalsIgnoreCase("")) {
                tvAddress.setText(city + ", " + state);
            } else if (!city.equalsIgnoreCase("") && !country.equalsIgnoreCase("")) {
                tvAddress.setText(city + ", " + country);
            } else if (!country.equalsIgnoreCase("") && !state.equalsIgnoreCase("")) {
                tvAddress.setText(country + ", " + state);
            } else {
                tvAddress.setText(R.string.no_address_found);
            }
        } else {
            tvAddress.setText(city + ", " + state + ", " + country);
        }
        // Runs last, after the text fields are set, and relies on cropList already holding the
        // catalogue.
        showCrops();
    }

    /* Function use for to load crop images in card view. */
    private void showCrops() {
        // Only filled in the branch with more than four ids.
        List<String> firstFourCropIds = new ArrayList<>();
        // Splits on commas and trims spaces next to each comma, so "3 , 12,7" gives
        // ["3","12","7"]. An empty crops string splits to [""], which goes to the size-1 branch,
        // matches no id, and shows no card.
        List<String> cropIds = Arrays.asList(crops.split("\\s*,\\s*"));
        // Lists of one to four ids pass their own size, so every slot that is filled comes from
        // its own list position.
        if (cropIds.size() == 4) {
            showCropCards(cropIds, 4);
        } else if (cropIds.size() == 3) {
            showCropCards(cropIds, 3);
        } else if (cropIds.size() == 2) {
            showCropCards(cropIds, 2);
        } else if (cropIds.size() == 1) {
            showCropCards(cropIds, 1);
        } else if (cropIds.size() > 4) {
            for (int i = 0; i < 4; i++) {
                firstFourCropIds.add(cropIds.get(i));
            }
            showCropCards(firstFourCropIds, 4);
        }
    }

    /* Function use for to load crop list for image. */
    private void loadCropList() {
        // Builds the id-to-name-and-image catalogue fresh. The names come from string resources,
        // so the card labels follow the app's locale.
        cropList = new ArrayList<>();
        // Ids are string numbers compared case-insensitively in showCropCards. Any id with no
        // entry in this list, such as "23", never matches, and its card slot stays hidden.
        cropList.add(new Crop("1", getString(R.string.bajra), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_bajra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("2", getString(R.string.beans), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_beans.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("3", getString(R.string.beetroot), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_beetroot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("4", getString(R.string.bell_pepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_bell_pepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("5", getString(R.string.bengal_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_bengal_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("6", getString(R.string.bitter_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_bitter_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("7", getString(R.string.black_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_black_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("8", getString(R.string.bottle_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_bottle_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("9", getString(R.string.brinjal), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_brinjal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("10", getString(R.string.cabbage), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_cabbage.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("11", getString(R.string.carrot), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_carrot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("12", getString(R.string.castor), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_castor.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("13", getString(R.string.cauliflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_cauliflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("14", getString(R.string.chickpea), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_chickpea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("15", getString(R.string.coriander), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_coriander.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("16", getString(R.string.corn), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_corn.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("17", getString(R.string.cotton), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_cotton.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("18", getString(R.string.cucumber), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_cucumber.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("19", getString(R.string.cumin_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_cumin_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("20", getString(R.string.drumstick), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_drumstick.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("21", getString(R.string.fennel_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_fennel_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("22", getString(R.string.garlic), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_garlic.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("24", getString(R.string.grapes), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_grapes.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("25", getString(R.string.green_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_green_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("26", getString(R.string.groundnut), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_groundnut.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("27", getString(R.string.hotpepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_hotpepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("28", getString(R.string.ivy_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_ivy_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("29", getString(R.string.lemon), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_lemon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("30", getString(R.string.mustard), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_mustard.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("31", getString(R.string.okra), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_okra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("32", getString(R.string.onion), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_onion.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("33", getString(R.string.paddy), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_paddy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("34", getString(R.string.pearl_millet), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_pearl_millet.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("35", getString(R.string.peas), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_peas.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("36", getString(R.string.pigeon_pea), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_pigeon_pea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("37", getString(R.string.pomogranate), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_pomegranate.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("38", getString(R.string.potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("39", getString(R.string.radish), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_radish.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("40", getString(R.string.ridge_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_ridge_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("41", getString(R.string.sesame), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_sesame.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("42", getString(R.string.sorghum), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_sorghum.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("43", getString(R.string.soyabean), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_soybean.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("44", getString(R.string.sugercane), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_sugarcane.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("45", getString(R.string.sunflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_sunflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("46", getString(R.string.sweet_potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_sweet_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("47", getString(R.string.tomato), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_tomato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("48", getString(R.string.turmeric), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_turmeric.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("49", getString(R.string.watermelon), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_watermelon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("50", getString(R.string.wheat), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_wheat.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("51", getString(R.string.flowers), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_flowers.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropList.add(new Crop("52", getString(R.string.fruits), "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/crop_images%2Fic_fruits.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
    }

    private void showPermissionRationale() {
        // Shown only after a permanent denial. The dialog can be cancelled, and its negative
        // button simply closes it.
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
                        // The positive button leads to this app's system settings page, where the
                        // storage permissions can be turned on by hand.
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

    private void openAppSettings() {
        // The details-settings action, with a "package:" URI naming this app, opens this app's
        // page rather than the general settings list.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // Started for a result with request code 101.
        startActivityForResult(intent, 101);
    }

    /* This function share post in to other user end. */
    public void saveAndShareImage(Bitmap finalBitmap, String imageName, String variety, String harvesting, String quantity,
                                  String organic, String acres) {
        // Saves under the external storage root, in a "Screenshots" folder. mkdirs returns false
        // when the folder already exists, and that result is ignored.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/Screenshots");
        myDir.mkdirs();
        File file = new File(myDir, imageName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 85 for this format.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The share stream points at the saved file through a file-scheme URI.
        Uri uri = Uri.fromFile(file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Missing detail values show up as "null" in the text. The result reads like "Crop Variety
        // - X, Expected Harvesting Date - Y, Expected Quantity - 20(Quintal), Organic Crop - Yes,
        // Acres - 3".
        String shareText = "Crop Variety - " + variety + ", "
                + "Expected Harvesting Date - " + harvesting + ", "
                + "Expected Quantity - " + quantity + "(Quintal), "
                + "Organic Crop - " + organic + ", "
                + "Acres - " + acres;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String chooserTitle = getString(R.string.share_hfn_post);
        try {
            // The share status is set to "false" before the chooser opens, whether or not the user
            // then picks a target.
            app.getSessionManager().setShareStatus("false");
            // The chooser always lists the matching apps instead of reusing a remembered default.
            // Only ActivityNotFoundException is caught here.
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_available, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Must follow setContentView, so that ButterKnife can find the bound views in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) getApplicationContext();
        // An empty title stops the action bar from drawing the activity label over the custom
        // toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        firestore = FirebaseFirestore.getInstance();
        // Each extra that was not supplied becomes null here, replacing the field's "" default.
        from = getIntent().getStringExtra("from");
        name = getIntent().getStringExtra("name");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        picture = getIntent().getStringExtra("picture");
        crops = getIntent().getStringExtra("crops");
        city = getIntent().getStringExtra("city");
        state = getIntent().getStringExtra("state");
        country = getIntent().getStringExtra("country");
        farmerId = getIntent().getStringExtra("farmer_id");
        phone = getIntent().getStringExtra("phone");

        feedTab = tabLayout.newTab().setText("My Feeds");
        sellingTab = tabLayout.newTab().setText("I am Selling");
        tabLayout.addTab(feedTab);
        tabLayout.addTab(sellingTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter receives the tab count (2 here), the profile name and the from value, so its
        // pages can be built for this user.
        adapter = new UserSellPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), name, from);
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab; the listener below does the reverse and
        // moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The catalogue must be loaded first, because populateProfile ends in showCrops, which
        // matches ids against cropList.
        loadCropList();
        populateProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts like the back button and closes this screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.cv_first, R.id.cv_second, R.id.cv_third, R.id.cv_fourth})
    public void onViewClicked(View view) {
        // Each card passes its own label text, so a card that was never filled sends an empty name
        // and reads a " Crop Details" field that does not exist.
        switch (view.getId()) {
            case R.id.cv_first:
                // Crop details load only for the farmer whose profile this is: the signed-in user's
                // document id ("<name> - <mobile>") equals farmerId. For anyone else, tapping a card
                // does nothing.
                if (farmerId.equals(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber()))
                    loadCropDetails(tvFirstCrop.getText().toString());
                break;
            // The same owner check as the first card, applied to the second slot's label.
            case R.id.cv_second:
                if (farmerId.equals(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber()))
                    loadCropDetails(tvSecondCrop.getText().toString());
                break;
            // The same owner check, applied to the third slot's label.
            case R.id.cv_third:
                if (farmerId.equals(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber()))
                    loadCropDetails(tvThirdCrop.getText().toString());
                break;
            // The same owner check, applied to the fourth slot's label.
            case R.id.cv_fourth:
                if (farmerId.equals(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber()))
                    loadCropDetails(tvFourthCrop.getText().toString());
                break;
        }
    }
}
