/*
 * Binds ShopFragment's product grid and coin icon from its inflated layout and sends coin taps to
 * onCoinClick through a debouncing listener. unbind may run only once: it nulls both fields, which
 * ShopFragment's load callback checks before using the grid, and it removes the coin listener.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View viewCoin;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'onCoinClick'");
    target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    // Kept so that unbind can detach the listener, which holds the fragment.
    viewCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.ivCoin = null;

    viewCoin.setOnClickListener(null);
    viewCoin = null;
  }
}
