/*
 * Handles the reply to a card-list query for MainActivity. It stores the returned cards and
 * selects the first card whose number contains the pending search text. When a bind is pending, it
 * then chains a card-detail query. CardUtil and the activity's list are updated before any
 * matching, so the search scans the fresh list. A failure only clears progress and passes the
 * error to the activity.
 */
package com.jaldara.tw.activity;

import android.text.TextUtils;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;

class MainActivity$7 implements ResponseListener {

    final MainActivity this$0;

    MainActivity$7(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onSuccess(Object obj) {
        QueryCardListResult result = (QueryCardListResult)obj;
        CardUtil.onSuccess(result);
        MainActivity.updateCardList(this.this$0, result.getCardList());
        // Search is skipped when no search number is set, and cards with an empty number are never
        // matched; e.g. search "1234" matches card "98761234" and the loop stops at that first
        // hit.
        if (!TextUtils.isEmpty(MainActivity.getSearchCardNo(this.this$0))) {
            for (int i = 0; i < MainActivity.getCardList(this.this$0).size(); i++) {
                if (!TextUtils.isEmpty(((QueryCardListResult.SBKCard)MainActivity.getCardList(this.this$0).get(i)).getCardNo()) && ((QueryCardListResult.SBKCard)MainActivity.getCardList(this.this$0).get(i)).getCardNo().contains(MainActivity.getSearchCardNo(this.this$0))) {
                    MainActivity.onCardMatched(this.this$0);
                    MainActivity activity = this.this$0;
                    QueryCardListResult.SBKCard sbkCard = (QueryCardListResult.SBKCard)MainActivity.getCardList(activity).get(i);
                    MainActivity.selectCard(activity, sbkCard);
                    break;
                }
            }
        }
        if (MainActivity.shouldBindCard(this.this$0)) {
            String cardNo = this.this$0.cardNo;
            // The flag is cleared before the detail request is sent, so a later list reply does
            // not start a second bind; getSelectedCard is dereferenced here and must be non-null.
            MainActivity.setShouldBindCard(this.this$0, false);
            LogUtil.init();
            WebServiceModel.getInstance(this.this$0).queryCardDetail(MainActivity.getSelectedCard(this.this$0).getCardNo(), new MainActivity$7$1(this));
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable throwable) {
        this.this$0.dismissProgress();
        this.this$0.handleError(baseResult, throwable);
    }
}
