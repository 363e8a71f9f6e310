/*
 * Binds PlaceOrderActivity's toolbar, address inputs, buy button and ripple layout from an
 * inflated layout, and clears them again in unbind. Only the buy button gets a listener: a
 * debouncing one that calls onViewClicked without passing the view.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  private View viewBtnBuy;

  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.et_address_1, "field 'etAddress1'", MaterialEditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address_2, "field 'etAddress2'", MaterialEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", MaterialEditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", MaterialEditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", MaterialEditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", MaterialEditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'etPincode'", MaterialEditText.class);
    // Looked up as a plain View first so that one object serves both as the btnBuy field and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", CustomButtonRegular.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mrlBuy = Utils.findRequiredViewAsType(source, R.id.mrl_buy, "field 'mrlBuy'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // Calling unbind a second time throws here, because the first call nulls target before
    // clearing the eleven fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etState = null;
    target.etCountry = null;
    target.etPincode = null;
    target.btnBuy = null;
    target.mrlBuy = null;

    // The listener is detached through the kept view reference, because the activity's btnBuy
    // field was already set to null above.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
