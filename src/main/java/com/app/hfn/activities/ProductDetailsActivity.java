/*
 * Shows one product, lets the user pick a quantity from 1 to 5, and opens the order screen with
 * that choice. onCreate binds the views, fills the quantity spinner and reads the name,
 * manufacturer and sku from the launching intent. The spinner listener and the buy handler share
 * quantity and finalPrice. The listener rewrites both whenever a row is picked, and onViewClicked
 * reads them to build the order intent, so the last pick before the tap is what gets ordered. The
 * unit price is fixed in code; it is not read from the intent or the database.
 */
package com.app.hfn.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewAwesome;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.firestore.FirebaseFirestore;

public class ProductDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    CustomTextViewRegular tvProductName;
    @BindView(R.id.tv_rupee)
    CustomTextViewAwesome tvRupee;
    @BindView(R.id.tv_price)
    CustomTextViewRegular tvPrice;
    @BindView(R.id.tv_stock)
    CustomTextViewRegular tvStock;
    @BindView(R.id.iv_original)
    ImageView ivOriginal;
    @BindView(R.id.tv_original)
    CustomTextViewRegular tvOriginal;

    @BindView(R.id.ll_original_prod)
    LinearLayout llOriginalProd;
    @BindView(R.id.iv_free_delivery)
    ImageView ivFreeDelivery;
    @BindView(R.id.tv_free_delivery)
    CustomTextViewRegular tvFreeDelivery;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.tv_bill)
    CustomTextViewRegular tvBill;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_seller_name)
    CustomTextViewRegular tvSellerName;
    @BindView(R.id.tv_rating)
    CustomTextViewRegular tvRating;
    @BindView(R.id.sp_qty)
    CustomMaterialSpinner spQty;
    @BindView(R.id.tv_sel_qty)
    CustomTextViewRegular tvSelQty;
    @BindView(R.id.tv_cal_rupee)
    CustomTextViewAwesome tvCalRupee;
    @BindView(R.id.tv_cal_price)
    CustomTextViewRegular tvCalPrice;
    @BindView(R.id.rl_item_price)
    RelativeLayout rlItemPrice;
    @BindView(R.id.tv_equal)
    CustomTextViewRegular tvEqual;
    @BindView(R.id.tv_cal_final_rupee)
    CustomTextViewAwesome tvCalFinalRupee;
    @BindView(R.id.tv_cal_final_price)
    CustomTextViewRegular tvCalFinalPrice;
    @BindView(R.id.rl_item_final_price)
    RelativeLayout rlItemFinalPrice;
    @BindView(R.id.btn_buy)
    CustomButtonRegular btnBuy;
    @BindView(R.id.mrl_buy)
    MaterialRippleLayout mrlBuy;
    @BindView(R.id.tv_item_description)
    CustomTextViewRegular tvItemDescription;
    Context context;
    HFNApp hfnApp;
    FirebaseFirestore database;
    ProgressDialog progressDialog;
    /**
     * Spinner labels, where the row at position p stands for quantity p + 1.
     */
    private String[] quantityOptions;
    private int unitPrice = 0;
    /**
     * Starts at 1 so the total shown before any pick equals one unit.
     */
    private int quantity = 1;

    private String sku = "";
    private String productNameText = "";
    private String manufacturerName = "";
    private String productDescription = "";
    private String rating = "";
    /**
     * Total as text, equal to unitPrice times quantity; it is also sent as the price extra on buy.
     */
    private String finalPrice = "";
    private String sellerName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        // An empty title keeps the action bar from showing the activity label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        context = this;
        hfnApp = (HFNApp) getApplicationContext();
        database = FirebaseFirestore.getInstance();
        progressDialog = new ProgressDialog(this);

        quantityOptions = new String[]{"1", "2", "3", "4", "5"};

        // Uses the same platform dropdown layout for the closed spinner and for its list.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, quantityOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spQty.setAdapter(adapter);

        // With quantity still 1, this shows "250" until the user picks a row.
        unitPrice = 250;
        finalPrice = String.valueOf(unitPrice * quantity);
        tvCalFinalPrice.setText(finalPrice);
        // getStringExtra yields null for any key the caller left out, and that null is shown and
        // forwarded as is.
        productNameText = getIntent().getStringExtra("product_name");
        manufacturerName = getIntent().getStringExtra("product_manufacturer_name");
        sku = getIntent().getStringExtra("sku");
        tvProductName.setText(productNameText);
        spQty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position is zero-based: picking the third row, position 2, gives quantity 3, and
                // then the total 250 * 3 = 750 is shown as "750".
                quantity = position + 1;
                Toast.makeText(context, quantity + "", Toast.LENGTH_LONG).show();
                if (quantity > 0) {
                    finalPrice = String.valueOf(unitPrice * quantity);
                    tvCalFinalPrice.setText(finalPrice);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked() {
        // Quantity and price go as strings, for example "3" and "750"; sku, name and manufacturer
        // are passed on unchanged from the launching intent.
        startActivity(new Intent(context, PlaceOrderActivity.class).putExtra("qty", quantity + "")
                .putExtra("price", finalPrice + "").putExtra("sku", sku)
                .putExtra("product_name", productNameText).putExtra("product_manufacturer_name", manufacturerName));
        // Closing this screen means back from the order screen skips it.
        finish();
    }
}
