/*
 * Binds a ShopProductsAdapter.ViewHolder's name text, card and product image by id from the row,
 * and nulls them on unbind. unbind runs once; a repeat call finds the holder gone and throws.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class ShopProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopProductsAdapter.ViewHolder holder;

    public ShopProductsAdapter$ViewHolder_ViewBinding(ShopProductsAdapter.ViewHolder target, View source) {
        this.holder = target;
        // Field tvName binds to id tv_product_name; the quoted name in the error message is the
        // field's, not the id's.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvName'", CustomTextViewRegular.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopProductsAdapter.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the holder first is what makes the repeat-call check fire.
            this.holder = null;
            target.tvName = null;
            target.cv = null;
            target.ivProduct = null;
        }
    }
}
