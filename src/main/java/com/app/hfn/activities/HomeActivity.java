/*
 * Hosts the app's main screen. A bottom navigation bar swaps one of four fragments into
 * frame_container, while the activity also tracks the device location and keeps profile, coin and
 * push-tag state in the session manager. onCreate works in a set order: it may show the blocking
 * profile dialog, builds the API services and the GoogleApiClient, and starts location updates,
 * which sets locationRequest before checkLocationSettings reads it. It then asks for location
 * permission, grants daily coins and shows the sell tab. Location arrives through locationCallback
 * or the legacy listener request in onConnected, and both paths end in onLocationChanged; onStart
 * and onStop pair connecting and requesting with removing and disconnecting.
 */
package com.app.hfn.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.rating.dialog.FeedbackListener;
import app.rating.dialog.RatingDialog;
import app.rating.dialog.RatingListener;

import butterknife.ButterKnife;

import com.alert.dialog.lib.InfoDialog;
import com.alert.dialog.lib.action.ButtonAction;
import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.fragment.FeedsFragment;
import com.app.hfn.fragment.MarketPriceFragment;
import com.app.hfn.fragment.MenuFragment;
import com.app.hfn.fragment.SellFragment;
import com.app.hfn.model.UserInfo;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.ContextHolder;
import com.app.hfn.utils.DefaultValues;
import com.app.hfn.utils.LocationUtils;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onesignal.OneSignal;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the rating and feedback listeners for the exit rating dialog and the client
 * connection callbacks. It also implements LocationListener so the legacy request in onConnected
 * can call onLocationChanged directly.
 */
public class HomeActivity extends AppCompatActivity
        implements FeedbackListener, RatingListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    Context context;
    HFNApp app;
    BottomNavigationView bottomNavigation;

    private final String tag = HomeActivity.class.getSimpleName();

    /**
     * Built once in onCreate. onStart and onStop connect and disconnect it, and both
     * locationCallback and onConnected check isConnected before using a location.
     */
    protected GoogleApiClient googleApiClient;
    Location lastLocation;
    /**
     * Replaced with a new high-accuracy request on every startLocationUpdates call and null before
     * the first one, so checkLocationSettings and onConnected depend on that call having run.
     */
    public LocationRequest locationRequest;
    // One callback for every request, so a repeated request replaces the last and onStop can remove it.
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            // Results that arrive after onStop has disconnected the client are dropped instead of
            // being written to the session.
            if (googleApiClient.isConnected())
                onLocationChanged(locationResult.getLastLocation());
        }

    };
    private ContextHolder contextHolder;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ApiService apiService;
    private ApiService cropsApiService;
    private String[] genderOptions;
    UserInfo userProfile;
    /**
     * Both stay 0.0 until the first fix reaches onLocationChanged.
     */
    private double longitude = 0.0, latitude = 0.0;
    private int count = 0;
    private String address = "", city = "", state = "", name, gender, age;
    FirebaseFirestore coinsFirestore, firestore;
    /**
     * Time of the back press that showed the exit toast. It starts at 0, so the first press always
     * falls outside the 5000 ms window.
     */
    private long lastBackPressTime;
    Toast exitToast;
    Fragment currentFragment;
    /**
     * Kept across calls and holds only the Total Coins entry, which each daily grant overwrites
     * before the merge write.
     */
    private HashMap<String, String> coinsData = new HashMap<>();
    RatingDialog ratingDialog;

    /**
     * replace drops whatever fragment frame_container held, so each tab switch shows a fresh
     * instance. The tag lets onResume find the sell or feeds fragment again later.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        fragmentTransaction.commit();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each tab builds a new fragment instance and records it in currentFragment. An
            // unknown id returns false, so the bar does not mark that item as selected.
            switch (item.getItemId()) {
                case R.id.navigation_sell:
                    currentFragment = new SellFragment();
                    showFragment(currentFragment, "sellFragment");
                    return true;
                case R.id.navigation_feeds:
                    currentFragment = new FeedsFragment();
                    showFragment(currentFragment, "feedsFragment");
                    return true;
                case R.id.navigation_market:
                    currentFragment = new MarketPriceFragment();
                    showFragment(currentFragment, "marketFragment");
                    return true;
                case R.id.navigation_menu:
                    currentFragment = new MenuFragment();
                    showFragment(currentFragment, "menuFragment");
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) getApplicationContext();
        contextHolder = new ContextHolder(context);
        firestore = FirebaseFirestore.getInstance();
        coinsFirestore = FirebaseFirestore.getInstance();

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // The profile dialog cannot be cancelled, so a user without a completed profile must
        // submit it first. Its submit path runs the same coin and crop steps that the block below
        // runs for completed profiles.
        if (!app.getSessionManager().isProfileCompleted())
            showProfileDialog();

        apiService = RetrofitClient.getGoogleApisRetrofit(getApplicationContext()).create(ApiService.class);
        cropsApiService = RetrofitClient.getBackendRetrofit(getApplicationContext()).create(ApiService.class);
        // The activity receives both connection callbacks. onConnected fires only once connect has
        // finished, not at build time.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // A freshly built client is not connected yet, so this branch runs on every create. It
        // makes startLocationUpdates set locationRequest before checkLocationSettings uses it
        // below.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
            startLocationUpdates();
        }
        // If permission is granted later, the listener repeats startLocationUpdates and
        // onConnected, both of which returned early without it.
        requestLocationPermission();

        checkLocationSettings();
        // Profile-complete users get their daily coins here. If they have no saved crop types they
        // are sent to ManageCropsActivity; new users reach the same steps from the profile
        // dialog's submit button.
        if (app.getSessionManager().isProfileCompleted()) {
            updateDailyCoins();
            if (app.getSessionManager().getCropTypes().isEmpty()) {
                startActivity(new Intent(context, ManageCropsActivity.class));
                WeatherUtils.showMessage(context, getString(R.string.select_crops_you_produce));
            }
        }
        // Always tags the user as logged in here, using the stored mobile number.
        updateOneSignalTags(true);
        // Sell is shown first under the tag sellFragment, which onResume looks up by that exact
        // string.
        currentFragment = new SellFragment();
        showFragment(currentFragment, "sellFragment");
    }

    /**
     * Asks whether the current locationRequest can be met. Only RESOLUTION_REQUIRED shows a
     * prompt; SUCCESS and every other status do nothing.
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                builder.build());

        // The result comes back on this callback, not inline.
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                LocationSettingsStates states = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        break;
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // The status is captured so that the positive button can launch the
                        // system's own location-settings resolution.
                        new InfoDialog(context)
                                .setTitle(R.string.use_location)
                                .setMessage(R.string.please_turn_on_location)
                                .setCircleColor(R.color.colorPrimaryDark)
                                .setIcon(R.drawable.ic_dialog_info, R.color.white)
                                .setCancelable(true)
                                .setPositiveText(getString(R.string.turn_on))
                                .setPositiveBackground(R.color.colorPrimaryDark)
                                .setPositiveTextColor(R.color.white)
                                .setNegativeText(getString(R.string.no))
                                .setNegativeBackground(R.color.dialogInfoBackgroundColor)
                                .setNegativeTextColor(R.color.white)
                                .setPositiveAction(new ButtonAction() {
                                    @Override
                                    public void onClick() {
                                        try {
                                            // Starts the system resolution with request code 1000,
                                            // and its outcome is delivered to onActivityResult.
                                            status.startResolutionForResult(HomeActivity.this, 1000);
                                        } catch (IntentSender.SendIntentException e) {
                                            // Ignore the error.
                                        }
                                    }
                                })
                                .setNegativeAction(new ButtonAction() {
                                    // Declining only closes the dialog and changes no setting.
                                    @Override
                                    public void onClick() {

                                    }
                                })
                                .show();
                        break;
                }
            }
        });

    }

    /**
     * Asks for the location permission; once either location permission is granted, the location
     * work that returned early without it starts.
     */
    private void requestLocationPermission() {
        // Fine and coarse are requested together. A grant of either is enough, because
        // startLocationUpdates and onConnected return early only when both are denied.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (!report.getGrantedPermissionResponses().isEmpty()) {
                            startLocationUpdates();
                            // onConnected ignores its bundle, so null is passed to rerun the
                            // last-location lookup it skipped for lack of permission.
                            if (googleApiClient.isConnected())
                                onConnected(null);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown. The system request simply goes ahead.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onLocationChanged(Location location) {
        // state and city are read from LocationUtils fields right after getAddress, so they must
        // follow that call to belong to this fix.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = LocationUtils.getAddress(context, latitude, longitude);
        state = LocationUtils.state;
        city = LocationUtils.city;
        // Session location is written only while the stored locality is empty. The first fix that
        // stores a non-empty locality therefore stays in the session, and later fixes update only
        // this activity's fields.
        if (app.getSessionManager().getLocality().isEmpty()) {
            app.getSessionManager().setLocality(LocationUtils.locality);
            app.getSessionManager().setAddress(address);
            app.getSessionManager().setState(state);
            app.getSessionManager().setCity(city);
            app.getSessionManager().setDistrict(LocationUtils.district);
            // Coordinates are stored as strings by concatenation; for example, 12.5 becomes
            // "12.5".
            app.getSessionManager().setLat(latitude + "");
            app.getSessionManager().setLong(longitude + "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStop disconnects, so returning to the screen reconnects and re-requests updates. Right
        // after onCreate the connection may still be pending, so this can run again, and reusing
        // locationCallback keeps it to one active request.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
            startLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a redirection flag is "true" and its own tab is selected, detaching and reattaching
        // the tagged fragment rebuilds that fragment's view.
        if (app.getSessionManager().isProfileCompleted()) {
            // This local variable shadows the field of the same name, so the field keeps pointing
            // at the fragment last picked from the bar.
            Fragment currentFragment = null;
            if (app.getSessionManager().getSellRedirection().equalsIgnoreCase("true")
                    && bottomNavigation.getSelectedItemId() == R.id.navigation_sell)
                currentFragment = getSupportFragmentManager().findFragmentByTag("sellFragment");
            // Each check also tests the selected tab, so at most one of the two lookups can match
            // at a time.
            if (app.getSessionManager().getFeedRedirection().equalsIgnoreCase("true")
                    && bottomNavigation.getSelectedItemId() == R.id.navigation_feeds)
                currentFragment = getSupportFragmentManager().findFragmentByTag("feedsFragment");
            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.detach(currentFragment);
                fragmentTransaction.attach(currentFragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // onStart requests the updates again.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        // Updates are removed before the client is disconnected. Once it is disconnected,
        // locationCallback also ignores any result still in flight.
        if (googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    // Requests location updates
    private void startLocationUpdates() {
        // The returned client is not kept; each later use fetches it again.
        LocationServices.getFusedLocationProviderClient(this);

        // Create the location request to start receiving updates
        locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // The task this check returns is not observed. The prompt the user sees comes from
        // checkLocationSettings in onCreate.
        settingsClient.checkLocationSettings(locationSettingsRequest);


        // Returns early unless fine or coarse location is granted. locationRequest is still set
        // before this point, so later callers can rely on it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Results are delivered on the calling thread's looper, and a repeated call with the same
        // callback replaces the earlier request.
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Uses the last known location when there is one. Otherwise it falls back to the legacy
     * listener request, whose fixes call onLocationChanged directly without the isConnected check
     * in locationCallback.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

        if (lastLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } else {

            if (googleApiClient.isConnected()) {
                onLocationChanged(lastLocation);
            } else
                Toast.makeText(this, "Google Api is not connected", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(tag, "onConnectionSuspended" + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(tag, "onConnectionFailed" + connectionResult);
    }

    /**
     * Shows a non-cancellable dialog that collects name, gender and age. The close icon is hidden,
     * so submitting valid input is the only way out.
     */
    private void showProfileDialog() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_profile, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Dims the screen strongly behind the dialog, and the transparent window background lets
        // the layout's own shape show through.
        layoutParams.dimAmount = 0.9f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final CustomButtonRegular tvSubmit = view.findViewById(R.id.btn_submit);
        final ImageView ivClose = view.findViewById(R.id.iv_close);
        final MaterialEditText etAge = view.findViewById(R.id.et_age);
        final MaterialEditText etName = view.findViewById(R.id.et_name);
        final CustomMaterialSpinner sGender = view.findViewById(R.id.sp_gender);
        // The options come from string resources, so the saved gender text is the localized label.
        genderOptions = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female)};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, genderOptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sGender.setAdapter(dataAdapter);
        ivClose.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims the name and strips / . # $ [ ] before validating. For example, " A.B/C "
                // becomes "ABC", which then fails the 6-character minimum.
                name = etName.getText().toString().trim().replace("/", "").replace(".", "")
                        .replace("#", "").replace("$", "").replace("[", "")
                        .replace("]", "");
                gender = sGender.getText().toString();
                age = etAge.getText().toString();
                if (name.isEmpty()) {
                    etName.setError(getString(R.string.enter_your_full_name));
                    etName.requestFocus();
                } else if (name.length() > 40 || name.length() < 6) {
                    etName.setError(getString(R.string.enter_valid_full_name));
                    etName.requestFocus();
                } else if (gender.isEmpty()) {
                    sGender.setError(getString(R.string.select_gender));
                    sGender.requestFocus();
                } else if (age.isEmpty()) {
                    etAge.setError(getString(R.string.enter_age));
                    etAge.requestFocus();
                } else {
                    WeatherUtils.hideKeyboard(HomeActivity.this);
                    dialog.dismiss();
                    // The profile must be saved and marked completed before updateDailyCoins runs,
                    // because that method builds the Firestore document id from the logged-in
                    // user.
                    userProfile = new UserInfo(name, gender, age);
                    app.getSessionManager().setLoggedInUser(userProfile);
                    app.getSessionManager().setProfileCompleted(true);
                    updateDailyCoins();
                    startActivity(new Intent(context, ManageCropsActivity.class));
                    WeatherUtils.showToast(context, getString(R.string.select_crops_you_produce));
                }
            }
        });
        dialog.show();

    }

    /**
     * A new dialog is built on every first back press and shown at once. This activity receives
     * both the rating and the feedback callbacks.
     */
    private void showRatingDialog() {
        ratingDialog = new RatingDialog(this, "support@app.example");
        ratingDialog.setRateText(getString(R.string.please_rate_app))
                .setTitle(getString(R.string.app_rating))
                .setForced(false)
                .setThreshold(3)
                .setFeedbackListener(this)
                .setRatingListener(this)
                .showAfter(0);
    }

    /**
     * Grants DefaultValues.dailyCoins at most once per calendar day by comparing the stored
     * last-launch string with today's yyyy/MM/dd string. Any difference, however many days have
     * passed, adds a single grant.
     */
    public void updateDailyCoins() {
        String sharedDate = app.getSessionManager().getLastLaunchDate();
        // Locale.US keeps the digits in ASCII, so the string compares equal whatever the device
        // locale is.
        String currentDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
        if (!sharedDate.equals(currentDate)) {
            int coins = app.getSessionManager().getEarnedCoins();
            coins += DefaultValues.dailyCoins;
            app.getSessionManager().setEarnedCoins(coins);
            coinsData.put("Total Coins", "" + app.getSessionManager().getEarnedCoins());
            HashMap<String, Object> coinsField = new HashMap<>();
            coinsField.put("Coins", coinsData);
            // The merge touches only the Coins field and leaves the rest of the user's document in
            // place. The write is not awaited.
            coinsFirestore.collection("users")
                    .document(app.getSessionManager().getLoggedInUser().getFullName() + " - " + app.getSessionManager().getUserMobileNumber())
                    .set(coinsField, SetOptions.merge());
            // Stores today's date so later launches on the same day skip the grant, then shows the
            // coin splash screen.
            app.getSessionManager().setLastLaunchDate(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()));
            startActivity(new Intent(context, CoinSplashActivity.class));
        }
    }

    /**
     * Both branches send the active_user_id tag: the mobile number when logged in and 0 otherwise.
     * The subscription follows the same flag.
     */
    public void updateOneSignalTags(boolean isLoggedIn) {
        JSONObject tags = new JSONObject();
        if (isLoggedIn) {
            try {
                tags.put("active_user_id", app.getSessionManager().getUserMobileNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OneSignal.sendTags(tags);
        } else {
            try {
                tags.put("active_user_id", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OneSignal.sendTags(tags);
        }
        OneSignal.setSubscription(isLoggedIn);
    }

    /**
     * The rating is only logged.
     */
    @Override
    public void onRating(int rating) {
        Log.d(tag, "Review " + rating);
    }

    /**
     * Opens an email chooser addressed to the support mailbox, with a fixed subject and an empty
     * body; the which argument is not used.
     */
    @Override
    public void onFeedback(int which) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Report (Agri Market)");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    /**
     * Two presses within 5000 ms exit the screen, and the first press shows the toast and the
     * rating dialog. For example, presses at 0 ms and 3000 ms exit, while presses at 0 ms and 6000
     * ms show the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 5000) {
            exitToast = Toast.makeText(getBaseContext(), getResources().getString(R.string.press_back_again_to_exit),
                    Toast.LENGTH_LONG);
            exitToast.show();
            showRatingDialog();
            lastBackPressTime = currentTime;
        } else {
            // Cancels the toast so it does not linger after the activity closes.
            if (exitToast != null) {
                exitToast.cancel();
            }
            super.onBackPressed();
        }
    }
}
