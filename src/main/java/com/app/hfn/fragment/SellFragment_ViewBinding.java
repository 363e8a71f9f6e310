/*
 * Connects a SellFragment to the views of its inflated layout and sends taps on the sell-now text
 * and the coin image to the fragment's handlers. The constructor looks up every view at once; each
 * required lookup throws if its id is absent or the view has the wrong type. unbind undoes this:
 * it nulls the fragment's view fields and detaches both click listeners, and it may run only once.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view later.
   */
  private View viewSellNow;

  private View viewCoin;

  /**
   * source is the root of the fragment's inflated layout, and every id below is looked up under
   * it.
   */
  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error raised for a missing view
    // reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.tv_sell_now, "field 'tvSellNow' and method 'onSellNowClick'");
    target.tvSellNow = Utils.castView(view, R.id.tv_sell_now, "field 'tvSellNow'", CustomTextViewRegular.class);
    viewSellNow = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps calls onSellNowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellNowClick();
      }
    });
    target.ivFarmerPicSell = Utils.findRequiredViewAsType(source, R.id.iv_farmer_pic_sell, "field 'ivFarmerPicSell'", CircleImageView.class);
    target.etSell = Utils.findRequiredViewAsType(source, R.id.et_sell, "field 'etSell'", MaterialEditText.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RecyclerView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'onCoinClick'");
    target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    viewCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinClick();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", CustomTextViewRegular.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call reaches the
    // null check and fails.
    SellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSellNow = null;
    target.ivFarmerPicSell = null;
    target.etSell = null;
    target.rlTop = null;
    target.rvSell = null;
    target.ivNodata = null;
    target.ivCoin = null;
    target.llNoData = null;
    target.tvLoading = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewSellNow.setOnClickListener(null);
    viewSellNow = null;
    viewCoin.setOnClickListener(null);
    viewCoin = null;
  }
}
