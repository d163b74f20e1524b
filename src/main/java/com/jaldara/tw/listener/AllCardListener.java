/*
 * Declares a callback that receives a loaded list of QueryCardListResult.SBKCard entries.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardListResult;

import java.util.ArrayList;

public interface AllCardListener {
    void onCardsLoaded(ArrayList<QueryCardListResult.SBKCard> cards);
}
