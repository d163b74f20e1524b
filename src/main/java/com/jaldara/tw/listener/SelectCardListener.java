/*
 * Declares callbacks for selecting an SBKCard and for requesting its detail, each passing the
 * card's position.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardListResult;

public interface SelectCardListener {
    void onCardSelected(QueryCardListResult.SBKCard sbkCard, int position);
    void onCardDetail(QueryCardListResult.SBKCard sbkCard, int position);
}
