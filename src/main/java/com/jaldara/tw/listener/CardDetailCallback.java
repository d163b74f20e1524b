/*
 * Declares one callback, onCardDetail, that receives a single QueryCardResult.OTGCard.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardResult;

public interface CardDetailCallback {
    void onCardDetail(QueryCardResult.OTGCard otgCard);
}
