/*
 * Routes a tap on one home-screen circle item to the matching action, chosen by the item's type.
 * The action is a deep link, a pushed or replacing fragment, a reward or online-store web page,
 * the reload terms dialog, or the reusable-cup code dialog. Each branch reads state held on the
 * home fragment, such as the member level, member result and borrow list, and casts the fragment's
 * activity to MainActivity. A type that matches no branch does nothing.
 */
package com.jaldara.tw.ui.home;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.API;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.CircleItem;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.egift.GiftWebFragment;
import com.jaldara.tw.ui.inbox.InboxFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

class CircleItemClickListener implements View.OnClickListener {

  final HomeV1Fragment homeFragment;
  /**
   * The item whose type picks the branch; its value is passed as the page argument for reward and
   * online-store items.
   */
  private CircleItem item;

  CircleItemClickListener(final HomeV1Fragment homeFragment,
      CircleItem item) {
    this.homeFragment = homeFragment;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // 點選 CircleItem 的動作
    if (item.type == GlobalClass.CircleItemType.MOP) {
      ((MainActivity) homeFragment.getActivity()).handleDeepLink("shopapp://mop");
    } else if (item.type == GlobalClass.CircleItemType.EGIFT) {
      Fragment egift = new GiftWebFragment();
      ((MainActivity) homeFragment.getActivity()).addFragment(egift);
    } else if (item.type == GlobalClass.CircleItemType.GOLD_REWARD_REDEEM) {
      // Gold and lifetime-gold members get the reward page directly, with an encrypted payload
      // built from the reward code. Any other level goes through the dispatch call below with the
      // same activity, item value and code plus a false flag.
      if (homeFragment.memberLevel == GlobalClass.MemberLevel.GOLD
          || homeFragment.memberLevel == GlobalClass.MemberLevel.LIFE_GOLD) {
        RewardUtil.showWebPage((MainActivity) homeFragment.getActivity(), item.value,
            RewardUtil.buildEncryptedPayload(API.rewardCode),
            API.rewardCode);
      } else {
        // 經由 GlobalClass 間接呼叫
        Object[] args = {(MainActivity) homeFragment.getActivity(), item.value, API.rewardCode,
            Boolean.FALSE};
        // Draw order matters: the dispatch receives the draws in the order first, third, second,
        // fourth, because Java evaluates the inline next() calls left to right after these two.
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        GlobalClass.dispatch(first, -1553119606, NoiseKey.next(), second, 1553119626,
            NoiseKey.next(), args);
      }
    } else if (item.type == GlobalClass.CircleItemType.STORE_EVENT) {
      ((MainActivity) homeFragment.getActivity()).replaceFragment(new InboxFragment());
    } else if (item.type == GlobalClass.CircleItemType.ONLINE_STORE) {
      // 經由 GlobalClass 間接呼叫
      Object[] args = {(MainActivity) homeFragment.getActivity(), item.value,
          API.onlineStoreCode, Boolean.FALSE};
      // Same dispatch shape as the non-gold reward branch, with the online-store code in the
      // argument array.
      int first = NoiseKey.next();
      int second = NoiseKey.next();
      GlobalClass.dispatch(first, -1553119606, NoiseKey.next(), second, 1553119626,
          NoiseKey.next(), args);
    } else if (item.type == GlobalClass.CircleItemType.RELOAD) {
      // A logged-in user with a default card number gets that card's reload dialog once its detail
      // is fetched. Without a card or card number, the member is loaded again. Guests get the dialog
      // with no card.
      if (StarbucksApplication.isLoggedIn()) {
        if (homeFragment.memberResult != null) {
          if (homeFragment.memberResult.getDefaultCardVO() != null
              && !TextUtils.isEmpty(homeFragment.memberResult.getDefaultCardVO().getCardNo())) {
            String tag = homeFragment.className;
            LogUtil.trace();
            // The dialog opens only when the card-detail request delivers a card to this callback;
            // its dismiss listener does nothing.
            homeFragment.requestCardDetail(homeFragment.memberResult.getDefaultCardVO().getCardNo(),
                new CardDetailCallback() {
                  @Override
                  public void onCardDetail(final QueryCardResult.OTGCard otgCard) {
                    CardUtil.showPayWebReloadTnc(homeFragment.getContext().getString(2131755858),
                        "https://card.example/MemberAPI/AppReloadRule.html", false, false,
                        ((MainActivity) homeFragment.getActivity()), otgCard,
                        "HomeFragment", new PayDialogDismissListener() {
                          @Override
                          public void onDismiss() {

                          }
                        }, true);
                  }
                });
          } else {
            // This tap opens no dialog; it only calls loadMember.
            homeFragment.loadMember();
          }
        } else {
          homeFragment.loadMember();
        }
      } else {
        // Guests get no card and no dismiss listener, with the same title string, rule page and
        // flags as the logged-in path.
        CardUtil.showPayWebReloadTnc(homeFragment.getContext().getString(2131755858),
            "https://card.example/MemberAPI/AppReloadRule.html", false, false,
            ((MainActivity) homeFragment.getActivity()), null, "HomeFragment",
            null, true);
      }
    } else if (item.type == GlobalClass.CircleItemType.REUSABLE_CUP) {
      // Opens only for a stored member with cup info loaded; otherwise the tap is ignored.
      if (SharedPreferencesHelper.getInstance().getMember() != null) {
        if (homeFragment.borrowList != null) {
          DialogUtil.showReusableCodeDialog((MainActivity) homeFragment.getActivity(),
              homeFragment.borrowList);
        }
      }
    }
  }
}
