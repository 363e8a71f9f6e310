/*
 * Thanks the user after an order and, when Continue is tapped, returns to HomeActivity and closes
 * this screen.
 */
package com.app.hfn.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;

/**
 * End of an order: a thank-you text; Continue goes back to Home, closing the screens above it.
 */
public class ThankyouActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_continue)
    CustomButtonRegular btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.btn_continue)
    public void onClickButton() {
        // CLEAR_TOP together with SINGLE_TOP brings back a Home already in the task, closes the
        // screens above it and reuses that instance instead of making a new one.
        startActivity(new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
