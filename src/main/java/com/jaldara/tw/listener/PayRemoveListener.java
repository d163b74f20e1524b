/*
 * Declares a removal callback that receives two OTGCard values, topCard and otgCard.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardResult;

public interface PayRemoveListener {
    void onRemove(QueryCardResult.OTGCard topCard, QueryCardResult.OTGCard otgCard);
}
