/*
 * Connects a ProductDetailsActivity to the views of its inflated layout and later disconnects it.
 * The constructor looks up each id under source, checks the view type and stores the view in the
 * matching activity field. btn_buy also gets a click listener that calls onViewClicked. unbind
 * undoes all of this in one go: it clears the stored target, nulls every field it set and detaches
 * the buy listener. The two calls pair up, so a binding is used once and a second unbind fails.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewAwesome;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ProductDetailsActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after the fields
   * are nulled.
   */
  private View btnBuyView;

  /**
   * Every lookup is required: a missing id or a view of another type stops binding with an
   * exception whose message names the field from the description string.
   */
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    // Holds the view that gets both a field and a click listener.
    View view;
    // Fields are filled in layout-id order; the order only decides which missing view is reported
    // first.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", CustomTextViewRegular.class);
    target.tvRupee = Utils.findRequiredViewAsType(source, R.id.tv_rupee, "field 'tvRupee'", CustomTextViewAwesome.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextViewRegular.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", CustomTextViewRegular.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", ImageView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", CustomTextViewRegular.class);
    target.llOriginalProd = Utils.findRequiredViewAsType(source, R.id.ll_original_prod, "field 'llOriginalProd'", LinearLayout.class);
    target.ivFreeDelivery = Utils.findRequiredViewAsType(source, R.id.iv_free_delivery, "field 'ivFreeDelivery'", ImageView.class);
    target.tvFreeDelivery = Utils.findRequiredViewAsType(source, R.id.tv_free_delivery, "field 'tvFreeDelivery'", CustomTextViewRegular.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", CustomTextViewRegular.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", CustomTextViewRegular.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", CustomTextViewRegular.class);
    target.spQty = Utils.findRequiredViewAsType(source, R.id.sp_qty, "field 'spQty'", CustomMaterialSpinner.class);
    target.tvSelQty = Utils.findRequiredViewAsType(source, R.id.tv_sel_qty, "field 'tvSelQty'", CustomTextViewRegular.class);
    target.tvCalRupee = Utils.findRequiredViewAsType(source, R.id.tv_cal_rupee, "field 'tvCalRupee'", CustomTextViewAwesome.class);
    target.tvCalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cal_price, "field 'tvCalPrice'", CustomTextViewRegular.class);
    target.rlItemPrice = Utils.findRequiredViewAsType(source, R.id.rl_item_price, "field 'rlItemPrice'", RelativeLayout.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", CustomTextViewRegular.class);
    target.tvCalFinalRupee = Utils.findRequiredViewAsType(source, R.id.tv_cal_final_rupee, "field 'tvCalFinalRupee'", CustomTextViewAwesome.class);
    target.tvCalFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cal_final_price, "field 'tvCalFinalPrice'", CustomTextViewRegular.class);
    target.rlItemFinalPrice = Utils.findRequiredViewAsType(source, R.id.rl_item_final_price, "field 'rlItemFinalPrice'", RelativeLayout.class);
    // The buy button is fetched once as a plain View and then cast, so the same instance serves as
    // the field, the stored listener view and the click source.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", CustomButtonRegular.class);
    btnBuyView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mrlBuy = Utils.findRequiredViewAsType(source, R.id.mrl_buy, "field 'mrlBuy'", MaterialRippleLayout.class);
    target.tvItemDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_description, "field 'tvItemDescription'", CustomTextViewRegular.class);
  }

  @Override
  public void unbind() {
    // Copied locally because the field is cleared before the views are released.
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvRupee = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.ivOriginal = null;
    target.tvOriginal = null;
    target.llOriginalProd = null;
    target.ivFreeDelivery = null;
    target.tvFreeDelivery = null;
    target.llDelivery = null;
    target.ivBill = null;
    target.tvBill = null;
    target.llBill = null;
    target.tvSellerName = null;
    target.tvRating = null;
    target.spQty = null;
    target.tvSelQty = null;
    target.tvCalRupee = null;
    target.tvCalPrice = null;
    target.rlItemPrice = null;
    target.tvEqual = null;
    target.tvCalFinalRupee = null;
    target.tvCalFinalPrice = null;
    target.rlItemFinalPrice = null;
    target.btnBuy = null;
    target.mrlBuy = null;
    target.tvItemDescription = null;

    // Removes the listener so a late click cannot call back into the activity, then forgets the
    // view.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
