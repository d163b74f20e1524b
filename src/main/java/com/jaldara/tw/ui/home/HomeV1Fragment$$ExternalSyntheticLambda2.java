/*
 * MainButton2Listener that, on click, calls CardUtil.showPayWebAutoReloadTnc for the captured card
 * and hands it a Lambda9 built from the same fragment and card.
 */
package com.jaldara.tw.ui.home;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.PayReloadListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;

public final class HomeV1Fragment$$ExternalSyntheticLambda2 implements MainButton2Listener {
    private final HomeV1Fragment fragment;
    private final QueryCardResult.OTGCard card;

    public HomeV1Fragment$$ExternalSyntheticLambda2(HomeV1Fragment homeV1Fragment, QueryCardResult.OTGCard card) {
        this.fragment = homeV1Fragment;
        this.card = card;
    }

    @Override
    public final void onButtonClick() {
        // The first argument is a string resource read from the fragment's context, false is
        // passed boxed as Boolean, and Lambda9's onReloadFinished later posts Lambda0 for this
        // same card.
        CardUtil.showPayWebAutoReloadTnc(this.fragment.getContext().getString(2131755799), "https://www.coffee-member.example/MemberWebsite/AutoReloadTerms_for_App.html", (Boolean) false, (MainActivity) this.fragment.getActivity(), this.card, (PayReloadListener) new HomeV1Fragment$$ExternalSyntheticLambda9(this.fragment, this.card));
    }
}
