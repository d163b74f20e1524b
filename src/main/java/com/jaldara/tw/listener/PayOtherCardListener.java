/*
 * Declares four card callbacks: pick an SBKCard with its position, pick an OTGCard with or without
 * a position, or add a card.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;

public interface PayOtherCardListener {
    void onSbkCardSelected(QueryCardListResult.SBKCard sbkCard, int position);
    void onOtgCardSelected(QueryCardResult.OTGCard otgCard);
    void onCardSelected(int position, QueryCardResult.OTGCard otgCard);
    void onAddCard();
}
