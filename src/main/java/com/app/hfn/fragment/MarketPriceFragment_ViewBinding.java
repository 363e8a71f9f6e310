/*
 * Binds the market-price fragment's list and its state, district and market spinners from the
 * inflated root into the fragment's fields, failing if any id is missing, and clears those four
 * fields on unbind.
 */
package com.app.hfn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomMaterialSpinner;

public class MarketPriceFragment_ViewBinding implements Unbinder {
    private MarketPriceFragment target;

    public MarketPriceFragment_ViewBinding(MarketPriceFragment target, View source) {
        this.target = target;

        target.rvMarketRates = Utils.findRequiredViewAsType(source, R.id.rv_market_rates, "field 'rvMarketRates'", RecyclerView.class);
        target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", CustomMaterialSpinner.class);
        target.spDistrict = Utils.findRequiredViewAsType(source, R.id.sp_district, "field 'spDistrict'", CustomMaterialSpinner.class);
        target.spMarket = Utils.findRequiredViewAsType(source, R.id.sp_market, "field 'spMarket'", CustomMaterialSpinner.class);
    }

    @Override
    public void unbind() {
        MarketPriceFragment target = this.target;
        // A binding can be cleared once; target is nulled before the fields so a repeat call
        // throws rather than touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMarketRates = null;
        target.spState = null;
        target.spDistrict = null;
        target.spMarket = null;
    }
}
