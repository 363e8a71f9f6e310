/*
 * Collects a delivery address for one product order and writes the order to the Firestore "order"
 * collection. Product details arrive as intent extras in onCreate. The buy button checks the
 * required address fields, then shows a confirmation dialog; confirming shows a progress dialog
 * and calls placeOrder. placeOrder fills the shared orderData map from the session, the extras and
 * the form, then writes it. On success it opens the thank-you screen and finishes; on failure it
 * shows the error message and keeps the form open.
 */
package com.app.hfn.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

public class PlaceOrderActivity extends AppCompatActivity {

    Context context;
    HFNApp app;
    ProgressDialog progressDialog;
    FirebaseFirestore firestore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.et_address_1)
    MaterialEditText etAddress1;
    @BindView(R.id.et_address_2)
    MaterialEditText etAddress2;
    @BindView(R.id.et_city)
    MaterialEditText etCity;
    @BindView(R.id.et_district)
    MaterialEditText etDistrict;
    @BindView(R.id.et_state)
    MaterialEditText etState;
    @BindView(R.id.et_country)
    MaterialEditText etCountry;
    @BindView(R.id.et_pincode)
    MaterialEditText etPincode;
    @BindView(R.id.btn_buy)
    CustomButtonRegular btnBuy;
    @BindView(R.id.mrl_buy)
    MaterialRippleLayout mrlBuy;

    private String orderTime = "";
    /**
     * orderData is kept across attempts, so a retry after a failed write overwrites the same keys
     * with the current form values.
     */
    private HashMap<String, String> orderData = new HashMap<>();
    /**
     * Set from the intent in onCreate. A missing extra stays null and is stored as the text
     * "null", because placeOrder prefixes each value with "".
     */
    private String productName = "", manufacturerName = "", quantity= "", price= "", placeholderText= "", sku = "";

    private void showConfirmDialog() {

        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_confirm, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        // Not cancelable, so back or an outside tap does not close it; only the cross, No or Yes
        // buttons do.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to 90 percent. The transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        lp.dimAmount = 0.90f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomButtonRegular btnYes = view.findViewById(R.id.btn_yes);
        CustomButtonRegular btnNo = view.findViewById(R.id.btn_no);
        ImageView ivCross = view.findViewById(R.id.iv_close);

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is closed before the progress dialog is shown; both result
                // callbacks in placeOrder dismiss the progress dialog.
                dialog.dismiss();
                progressDialog.setTitle("Order processing...");
                progressDialog.show();
                placeOrder();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void placeOrder() {

        orderData.put("Buyer Name", "" + app.getSessionManager().getLoggedInUser().getFullName());
        orderData.put("Buyer Mobile Number", "" + app.getSessionManager().getUserMobileNumber());
        orderData.put("Order Item", "" +productName);
        orderData.put("Order Item Manufacturer", "" +manufacturerName);
        orderData.put("Order Quantity", "" +quantity);
        orderData.put("Item SKU", "" +sku);
        orderData.put("Order Price", "" +price);
        // The two address lines are joined with one space, so an empty second line leaves a
        // trailing space, as in "12 Main St ".
        orderData.put("Order Address", etAddress1.getText().toString()+" "+etAddress2.getText().toString());
        orderData.put("Order City", ""+etCity.getText().toString());
        orderData.put("Order District", ""+etDistrict.getText().toString());
        orderData.put("Order State", ""+etState.getText().toString());
        orderData.put("Order Country", ""+etCountry.getText().toString());
        orderData.put("Order Pincode", ""+etPincode.getText().toString());
        orderTime = WeatherUtils.getCurrentTimestamp();
        orderData.put("Order Time", "" + orderTime);

        // The document ID is the user's mobile number, a space, and a second call to
        // getCurrentTimestamp, so its time may not equal the stored Order Time. merge writes these
        // fields into the document if it already exists instead of replacing it.
        firestore.collection("order").document(app.getSessionManager().getUserMobileNumber() + " " + WeatherUtils.getCurrentTimestamp()).set(orderData, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Order", "DocumentSnapshot successfully written!");
                        progressDialog.dismiss();
                        // The snackbar is raised just before this activity finishes;
                        // ThankyouActivity is started from the activity context without extra
                        // flags.
                        WeatherUtils.showAccentSnackbar(context, context.getString(R.string.order_placed_successfully));
                        context.startActivity(new Intent(context, ThankyouActivity.class));
                        finish();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("Order", "Error writing document", e);
                        progressDialog.dismiss();
                        WeatherUtils.showErrorSnackbar(context, "" + e.getMessage());
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        context = this;
        app = (HFNApp) this.getApplicationContext();
        firestore = FirebaseFirestore.getInstance();

        // The same ProgressDialog is reused for every attempt and is given its title only when Yes
        // is tapped.
        progressDialog = new ProgressDialog(this);

        productName = getIntent().getStringExtra("product_name");
        manufacturerName = getIntent().getStringExtra("product_manufacturer_name");
        quantity = getIntent().getStringExtra("qty");
        price = getIntent().getStringExtra("price");
        sku = getIntent().getStringExtra("sku");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked() {

        // Checks run in form order, and only the first empty field is flagged and focused: if both
        // address 1 and city are empty, only address 1 gets the error. Address 2 is never checked.
        if (etAddress1.getText().toString().isEmpty()){
            etAddress1.setError("Please enter address");
            etAddress1.requestFocus();
        }else if (etCity.getText().toString().isEmpty()){
            etCity.setError("Please enter city");
            etCity.requestFocus();
        }else if (etDistrict.getText().toString().isEmpty()){
            etDistrict.setError("Please enter district");
            etDistrict.requestFocus();
        }else if (etState.getText().toString().isEmpty()){
            etState.setError("Please enter state");
            etState.requestFocus();
        }else if (etCountry.getText().toString().isEmpty()){
            etCountry.setError("Please enter country");
            etCountry.requestFocus();
        }else if (etPincode.getText().toString().isEmpty()){
            etPincode.setError("Please enter pincode");
            etPincode.requestFocus();
        }else {
            showConfirmDialog();
        }

    }
}
