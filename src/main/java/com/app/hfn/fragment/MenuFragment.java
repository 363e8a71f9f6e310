/*
 * Shows the menu screen and turns taps on its rows into navigation. onCreateView inflates the
 * layout, caches the host activity and the application object, and binds the views through
 * ButterKnife; onDestroyView releases that binding. Eight rows share onViewClicked, which picks a
 * target activity by view id and starts it, with logout also clearing the session and the task
 * stack. The coin icon plays a sound and starts MyCoinsActivity, and the two support entries open
 * a WhatsApp chat when that app is installed.
 */
package com.app.hfn.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.activities.CropDetailsActivity;
import com.app.hfn.activities.HelpSupportActivity;
import com.app.hfn.activities.HomeActivity;
import com.app.hfn.activities.InviteFriendsActivity;
import com.app.hfn.activities.ManageCropsActivity;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.activities.MyProfileActivity;
import com.app.hfn.activities.SettingsActivity;
import com.app.hfn.activities.SplashActivity;
import com.app.hfn.activities.WeatherActivity;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewRegular;

import java.net.URLEncoder;

public class MenuFragment extends Fragment {
    private static final String TAG = "MenuFragment";
    /**
     * Set in onCreateView from getActivity(), so these are usable only once the view exists; the
     * click handlers rely on them.
     */
    Context context;
    Unbinder unbinder;
    HFNApp app;
    @BindView(R.id.rl_my_profile)
    RelativeLayout rlMyProfile;
    @BindView(R.id.rl_invite_friends)
    RelativeLayout rlInviteFriends;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_manage_crops)
    RelativeLayout rlManageCrops;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.tv_crop_details)
    CustomTextViewRegular tvCropDetails;
    @BindView(R.id.rl_crop_details)
    RelativeLayout rlCropDetails;
    @BindView(R.id.tv_contact_us)
    CustomTextViewRegular tvContactUs;
    @BindView(R.id.tv_whatsapp)
    CustomTextViewRegular tvWhatsapp;
    @BindView(R.id.tv_logout)
    CustomTextViewRegular tvLogout;
    @BindView(R.id.root_frame)
    RelativeLayout rootFrame;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_menu, container, false);
        context = getActivity();
        // The cast requires the application class to be HFNApp, which supplies the session manager
        // used by logout and the coin handler.
        app = (HFNApp) context.getApplicationContext();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view creation binds once and each destruction unbinds once; a second unbind on the
        // same binder throws.
        unbinder.unbind();
    }

    /**
     * The eight ids here must match the cases below; the tapped row's id selects the activity.
     */
    @OnClick({R.id.rl_my_profile, R.id.rl_invite_friends, R.id.rl_settings, R.id.rl_help,
            R.id.rl_manage_crops, R.id.rl_weather, R.id.rl_logout, R.id.rl_crop_details})
    public void onViewClicked(View view) {
        Intent redirectIntent = null;
        switch (view.getId()) {
            case R.id.rl_my_profile:
                redirectIntent = new Intent(getActivity(), MyProfileActivity.class);
                break;
            case R.id.rl_invite_friends:
                redirectIntent = new Intent(getActivity(), InviteFriendsActivity.class)
                        .putExtra("from", "-");
                break;
            case R.id.rl_settings:
                redirectIntent = new Intent(getActivity(), SettingsActivity.class);
                break;
            case R.id.rl_help:
                redirectIntent = new Intent(getActivity(), HelpSupportActivity.class);
                break;
            case R.id.rl_manage_crops:
                redirectIntent = new Intent(getActivity(), ManageCropsActivity.class);
                break;
            case R.id.rl_weather:
                redirectIntent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.rl_crop_details:
                redirectIntent = new Intent(getActivity(), CropDetailsActivity.class);
                break;
            case R.id.rl_logout:
                ((HomeActivity) getActivity()).updateOneSignalTags(false);
                app.getSessionManager().clear();
                // The two flags start SplashActivity in a new task and drop every existing
                // activity in the app's task, so back navigation cannot return to screens from the
                // cleared session.
                redirectIntent = new Intent(getActivity(), SplashActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            default:
                // Unreachable for the eight annotated ids, each of which has a case; it keeps
                // startActivity from getting a null intent.
                return;
        }
        startActivity(redirectIntent);
    }

    @OnClick(R.id.iv_coin)
    public void onCoinClick() {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.add_coin_sound);
        // Each tap makes its own player, so each lets go of its resources once it has played.
        mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
        mp.start();
        // The flag is written as the string "false" before leaving for the coins screen.
        app.getSessionManager().setFeedRedirection("false");
        Intent myCoinsIntent = new Intent(context, MyCoinsActivity.class);
        startActivity(myCoinsIntent);
    }

    @OnClick({R.id.tv_contact_us, R.id.tv_whatsapp})
    public void onWhatsAppSupport() {
        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // The message is URL-encoded so spaces and commas survive in the query string;
            // encoding with a named charset declares a checked exception, which the catch below
            // absorbs.
            String whatsappUrl = "https://api.whatsapp.com/send?phone=910000000000&text=" + URLEncoder.encode("Hello, Help me I am from Acme Agro", "UTF-8");
            // Pinning the package sends the link only to WhatsApp rather than a browser, and
            // resolveActivity returns null when that package is missing, in which case the tap
            // does nothing.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(whatsappUrl));
            if (sendIntent.resolveActivity(pm) != null) {
                context.startActivity(sendIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
