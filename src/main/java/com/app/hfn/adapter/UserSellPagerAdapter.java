package com.app.hfn.adapter;

import android.os.Bundle;

import androidx.e.a.d_2;
import androidx.e.a.i;
import androidx.e.a.n;

import com.app.hfn.fragment.UserSellFragment;

public class UserSellPagerAdapter extends n {
  int tabCount;
  String userName, sourceScreen;

  /**
   * tabCount is returned unchanged from b(). Positions above 1 fall to the default branch.
   */
  public UserSellPagerAdapter(i fragmentManager, int tabCount, String userName, String sourceScreen) {
    super(fragmentManager);
    this.tabCount = tabCount;
    this.userName = userName;
    this.sourceScreen = sourceScreen;
  }

  @Override
  public d_2 a(int position) {
    d_2 fragment;
    Bundle arguments;
    // Position 0, position 1 and any other position all build the same fragment type with the same
    // "from" and "name" values.
    switch (position) {
      default:
      case 0:
        // A fresh Bundle on every call, so fragments never share one argument object.
        arguments = new Bundle();
        arguments.putString("from", sourceScreen);
        arguments.putString("name", userName);
        fragment = new UserSellFragment();
        fragment.g(arguments);
        return fragment;
      case 1:
        arguments = new Bundle();
        arguments.putString("from", sourceScreen);
        arguments.putString("name", userName);
        fragment = new UserSellFragment();
        fragment.g(arguments);
        return fragment;
    }
  }

  @Override
  public int b() {
    return tabCount;
  }
}
