/*
 * Fills the product name text, card and product image fields of a ShopFragment.SellViewHolder from
 * a grid cell's view. No click handlers are bound here, so unbind only nulls those fields, and a
 * second call throws.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class ShopFragment$SellViewHolder_ViewBinding implements Unbinder {
  private ShopFragment.SellViewHolder target;

  /**
   * source is the cell's root view; each lookup throws if its id is absent or has an unexpected
   * type.
   */
  public ShopFragment$SellViewHolder_ViewBinding(ShopFragment.SellViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvName'", CustomTextViewRegular.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopFragment.SellViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cv = null;
    target.ivProduct = null;
  }
}
