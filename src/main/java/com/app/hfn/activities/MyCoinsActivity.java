/*
 * Shows the user's earned coin count and three cards leading to friend invites, the profile screen
 * and a loan screen. The count is read from the session manager once, in onCreate. Each card tap
 * opens its screen and closes this one.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.utils.ContextHolder;
import com.app.hfn.widget.CustomTextViewMedium;

public class MyCoinsActivity extends AppCompatActivity {

    @BindView(R.id.tv_total_coins)
    CustomTextViewMedium tvTotalCoins;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cv_invite_friends)
    CardView cvInviteFriends;
    @BindView(R.id.cv_upload_profile_pic)
    CardView cvUploadProfilePic;
    @BindView(R.id.cv_apply_loan)
    CardView cvApplyLoan;
    @BindView(R.id.rl_coins)
    RelativeLayout rlCoins;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_upload_pic)
    ImageView ivUploadPic;
    @BindView(R.id.iv_apply_loan)
    ImageView ivApplyLoan;

    Context context;
    HFNApp app;
    ContextHolder contextHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coins);
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) getApplicationContext();
        contextHolder = new ContextHolder(context);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Appending to "" turns the value into a String, so setText shows it as text. An int
        // passed on its own would be taken as a string resource id.
        tvTotalCoins.setText(app.getSessionManager().getEarnedCoins()+"");
    }

    /**
     * The toolbar's home item acts as Back. Any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Example: tapping cv_invite_friends builds an InviteFriendsActivity intent with "from" set to
     * "-", starts it and then finishes. Back from that screen therefore does not return here. Any
     * other id returns early without starting or finishing anything.
     */
    @OnClick({R.id.cv_invite_friends, R.id.cv_upload_profile_pic, R.id.cv_apply_loan})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cv_invite_friends:
                intent = new Intent(context, InviteFriendsActivity.class).putExtra("from", "-");
                break;
            case R.id.cv_upload_profile_pic:
                intent = new Intent(context, MyProfileActivity.class);
                break;
            case R.id.cv_apply_loan:
                intent = new Intent(context, InstantLoanActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        finish();
    }
}
