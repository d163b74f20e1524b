/*
 * Declares a callback that receives a chosen OTGCard together with its int position.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardResult;

public interface SelectCardForTransferListener {
    void onCardSelected(QueryCardResult.OTGCard otgCard, int position);
}
