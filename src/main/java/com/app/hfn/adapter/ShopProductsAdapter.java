/*
 * Each row is built from one list item, cast to a Firestore DocumentSnapshot, and reads fields by
 * keys that contain spaces. The tap listener holds the snapshot and reads its three fields only
 * when tapped.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.R;
import com.app.hfn.activities.ProductDetailsActivity;
import com.app.hfn.widget.CustomTextViewRegular;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

/**
 * Adapter for shop product rows inflated from layout_shop_products_list: the name of each
 * `Production` document; a tap opens its ProductDetailsActivity.
 */
public class ShopProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Typed as Object, but every item must be a DocumentSnapshot; any other item makes bindItem
     * throw ClassCastException.
     */
    private List<Object> items;

    public ShopProductsAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast to ViewHolder holds.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        final DocumentSnapshot product = (DocumentSnapshot) items.get(position);
        // A missing field reads as null. A field stored as a non-string value throws
        // ClassCastException at this cast.
        holder.tvName.setText((String) product.get("Product Name"));
        // A new listener on each bind replaces the one a recycled card had, so a tap always opens
        // the product now shown.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes product_name, product_manufacturer_name and sku as extras; each is null
                // if the document lacks that field.
                context.startActivity(new Intent(context, ProductDetailsActivity.class)
                        .putExtra("product_name", (String) product.get("Product Name"))
                        .putExtra("product_manufacturer_name", (String) product.get("Product Manufacturer Name"))
                        .putExtra("sku", (String) product.get("SKU")));
            }
        });
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_products_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * ivProduct is bound, but bindItem sets no image on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        CustomTextViewRegular tvName;
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.iv_product)
        ImageView ivProduct;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
