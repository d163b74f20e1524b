/*
 * Forwards onButtonClick to the fragment's scan button by calling that button's click handler.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.listener.MainButton2Listener;

class ScanButtonListener implements MainButton2Listener {

  private HomeV1Fragment fragment;

  ScanButtonListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onButtonClick() {
    fragment.getScanButton().callOnClick();
  }
}
