/*
 * Connects the menu fragment to its inflated layout. The constructor finds fourteen views by id
 * and stores them into the fragment's fields; eleven of them also get a click listener, eight
 * forwarding the tapped view to onViewClicked, the coin icon calling onCoinClick, and the
 * contact-us and WhatsApp texts both calling onWhatsAppSupport. Each clickable view is also kept
 * in its own field here so that unbind, which may run once, can clear the fragment fields and then
 * detach every listener.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class MenuFragment_ViewBinding implements Unbinder {
    private MenuFragment target;

    /**
     * One field per clickable view, eleven in all, each read only by unbind to remove that view's
     * listener.
     */
    private View myProfileView;

    private View inviteFriendsView;

    private View settingsView;

    private View helpView;

    private View manageCropsView;

    private View weatherView;

    private View logoutView;

    private View coinView;

    private View cropDetailsView;

    private View contactUsView;

    private View whatsappView;

    /**
     * Lookups stop at the first missing id with an exception naming the field and its handler, so
     * the constructor never finishes with a partly bound fragment.
     */
    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.rl_my_profile, "field 'rlMyProfile' and method 'onViewClicked'");
        target.rlMyProfile = Utils.castView(view, R.id.rl_my_profile, "field 'rlMyProfile'", RelativeLayout.class);
        myProfileView = view;
        // The clicked view p0 is passed through so onViewClicked can switch on its id; the next
        // six rows and the crop-details row do the same.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_friends, "field 'rlInviteFriends' and method 'onViewClicked'");
        target.rlInviteFriends = Utils.castView(view, R.id.rl_invite_friends, "field 'rlInviteFriends'", RelativeLayout.class);
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rlSettings' and method 'onViewClicked'");
        target.rlSettings = Utils.castView(view, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manage_crops, "field 'rlManageCrops' and method 'onViewClicked'");
        target.rlManageCrops = Utils.castView(view, R.id.rl_manage_crops, "field 'rlManageCrops'", RelativeLayout.class);
        manageCropsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weather, "field 'rlWeather' and method 'onViewClicked'");
        target.rlWeather = Utils.castView(view, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
        weatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
        target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the rows, the coin handler takes no argument, so the clicked view is not passed
        // on.
        view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'onCoinClick'");
        target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
        coinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClick();
            }
        });
        // The crop-details label is bound as a field only; taps go to the rl_crop_details row
        // bound next.
        target.tvCropDetails = Utils.findRequiredViewAsType(source, R.id.tv_crop_details, "field 'tvCropDetails'", CustomTextViewRegular.class);
        view = Utils.findRequiredView(source, R.id.rl_crop_details, "field 'rlCropDetails' and method 'onViewClicked'");
        target.rlCropDetails = Utils.castView(view, R.id.rl_crop_details, "field 'rlCropDetails'", RelativeLayout.class);
        cropDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Contact-us and WhatsApp are two separate views that both lead to onWhatsAppSupport, so
        // each needs its own listener and its own kept field for unbind.
        view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'onWhatsAppSupport'");
        target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", CustomTextViewRegular.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWhatsAppSupport();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'tvWhatsapp' and method 'onWhatsAppSupport'");
        target.tvWhatsapp = Utils.castView(view, R.id.tv_whatsapp, "field 'tvWhatsapp'", CustomTextViewRegular.class);
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWhatsAppSupport();
            }
        });
        // The logout label and the root frame are fields only; logout taps reach the rl_logout
        // row.
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", CustomTextViewRegular.class);
        target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        // Nulling target first makes a repeat unbind throw instead of reaching the already-cleared
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMyProfile = null;
        target.rlInviteFriends = null;
        target.rlSettings = null;
        target.rlHelp = null;
        target.rlManageCrops = null;
        target.rlWeather = null;
        target.rlLogout = null;
        target.ivCoin = null;
        target.tvCropDetails = null;
        target.rlCropDetails = null;
        target.tvContactUs = null;
        target.tvWhatsapp = null;
        target.tvLogout = null;
        target.rootFrame = null;

        // Each kept view drops its listener, which holds the fragment through the captured target,
        // and its field is then cleared, in the same order the constructor bound them.
        myProfileView.setOnClickListener(null);
        myProfileView = null;
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        manageCropsView.setOnClickListener(null);
        manageCropsView = null;
        weatherView.setOnClickListener(null);
        weatherView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        coinView.setOnClickListener(null);
        coinView = null;
        cropDetailsView.setOnClickListener(null);
        cropDetailsView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
    }
}
