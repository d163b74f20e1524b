/*
 * Forwards a click to the fragment's menu button, so both views run the same click handler.
 */
package com.jaldara.tw.ui.home;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

  private HomeV1Fragment fragment;

  MenuClickListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.getMenuButton().callOnClick();
  }
}
