/*
 * When the save request succeeds, writes the new common carrier into the member stored in shared
 * preferences. It reads the stored member, sets its carrier to the value given at construction,
 * and saves the member back as JSON built with Gson. Failure leaves the stored member unchanged.
 */
package com.jaldara.tw.ui.home;

import com.google.gson.Gson;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.util.SharedPreferencesHelper;

class SaveCommonCarrierListener implements ResponseListener {

  private HomeV1Fragment fragment;

  private String commonCarrier;

  SaveCommonCarrierListener(HomeV1Fragment fragment, String commonCarrier) {
    this.fragment = fragment;
    this.commonCarrier = commonCarrier;
  }

  @Override
  public final void onSuccess(Object result) {
    BaseResult baseResult = (BaseResult) result;
    QueryMember member = SharedPreferencesHelper.getInstance().getMember();
    member.getMemberVO().setCommonCarrier(commonCarrier);
    SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(member));
  }

  @Override
  public final void onFailure(BaseResult result, Throwable throwable) {

  }
}
