/*
 * Screen where the user writes a support request. Submitting checks that subject and message are
 * filled in, then hands both to an email app through a chooser. The up arrow and the back key both
 * just close the screen.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

public class HelpSupportActivity extends AppCompatActivity {

  @BindView(R.id.et_subject)
  MaterialEditText etSubject;
  @BindView(R.id.et_message)
  MaterialEditText etMessage;
  @BindView(R.id.btn_submit)
  CustomButtonRegular btnSubmit;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbarTitle)
  CustomTextViewRegular tvToolbarTitle;
  /**
   * Rebuilt on each successful submit.
   */
  Intent emailIntent;
  Context context;
  HFNApp app;

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_support);

    // Must follow setContentView, because the bindings search the layout that call inflated.
    ButterKnife.bind(this);
    context = this;
    app = (HFNApp) getApplicationContext();

    // The empty title keeps the action bar's default title from showing on the toolbar.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    switch (id) {
      // The toolbar's up arrow arrives as android.R.id.home and is treated like the back key.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.btn_submit)
  public void onSubmitClick() {
    String strSubject = etSubject.getText().toString();
    String strMessage = etMessage.getText().toString();

    // Only a truly empty field fails, so whitespace alone passes; subject is checked first, so at
    // most one error shows at a time.
    if (strSubject.isEmpty()) {
      etSubject.setError(getResources().getString(R.string.enter_subject));
      etSubject.requestFocus();
      return;
    }

    if (strMessage.isEmpty()) {
      etMessage.setError(getResources().getString(R.string.enter_message));
      etMessage.requestFocus();
      return;
    }

    // ACTION_SENDTO with a mailto URI limits the choices to apps that handle mailto; the recipient
    // address is fixed.
    emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@helpdesk.example", null));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + strSubject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, "" + strMessage);
    // The chooser lets the user pick the email app each time instead of using a remembered
    // default.
    startActivity(Intent.createChooser(emailIntent, "Send email..."));
  }
}
