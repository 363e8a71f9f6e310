/*
 * Binds the five views of a MarketRatesAdapter.MyViewHolder by id: crop image, crop name, date and
 * the two prices. unbind nulls them. The stored holder also serves as the guard: once unbind
 * clears it, a further unbind throws IllegalStateException.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class MarketRatesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MarketRatesAdapter.MyViewHolder holder;

    public MarketRatesAdapter$MyViewHolder_ViewBinding(MarketRatesAdapter.MyViewHolder target, View source) {
        this.holder = target;
        // Each lookup throws if the id is missing from the row or the view has another class, and
        // the quoted field name goes into that error.
        target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
        target.tvCropName = Utils.findRequiredViewAsType(source, R.id.tv_crop_name, "field 'tvCropName'", CustomTextViewRegular.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextViewRegular.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tvMinPrice, "field 'tvMinPrice'", CustomTextViewRegular.class);
        target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tvMaxPrice, "field 'tvMaxPrice'", CustomTextViewRegular.class);
    }

    @Override
    public void unbind() {
        MarketRatesAdapter.MyViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so this binding cannot release the fields twice.
            this.holder = null;
            target.ivCrop = null;
            target.tvCropName = null;
            target.tvDate = null;
            target.tvMinPrice = null;
            target.tvMaxPrice = null;
        }
    }
}
