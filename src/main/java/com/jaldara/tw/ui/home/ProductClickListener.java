/*
 * Opens a tapped home product's URL through the fragment's activity, logging a trace first.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.adapter.HomeProductAdapter;
import com.jaldara.tw.net.result.HomeProductResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;

class ProductClickListener implements HomeProductAdapter.ItemClickListener {

  private HomeV1Fragment fragment;

  ProductClickListener(HomeV1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(HomeProductResult item) {
    String tag = fragment.className;
    item.getProdNameCht();
    LogUtil.trace();
    GeneralUtils.openUrl(fragment.getActivity(), item.getUrl());
  }
}
