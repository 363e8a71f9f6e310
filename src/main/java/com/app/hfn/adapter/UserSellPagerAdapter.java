package com.app.hfn.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.hfn.fragment.UserFeedFragment;
import com.app.hfn.fragment.UserSellFragment;

public class UserSellPagerAdapter extends FragmentStatePagerAdapter {
  int tabCount;
  String userName, sourceScreen;

  /**
   * tabCount is returned unchanged from getCount(). Positions above 1 fall to the default branch.
   */
  public UserSellPagerAdapter(FragmentManager fragmentManager, int tabCount, String userName, String sourceScreen) {
    super(fragmentManager);
    this.tabCount = tabCount;
    this.userName = userName;
    this.sourceScreen = sourceScreen;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment;
    Bundle arguments;
    // Position 0 and any other position build the feeds fragment, position 1 the sell fragment, each
    // with the same "from" and "name" values.
    switch (position) {
      default:
      case 0:
        // A fresh Bundle on every call, so fragments never share one argument object.
        arguments = new Bundle();
        arguments.putString("from", sourceScreen);
        arguments.putString("name", userName);
        fragment = new UserFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
      case 1:
        arguments = new Bundle();
        arguments.putString("from", sourceScreen);
        arguments.putString("name", userName);
        fragment = new UserSellFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
  }

  @Override
  public int getCount() {
    return tabCount;
  }
}
