package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.QueryCardResult;

/**
 * The chosen target card comes with its auto-reload flag; cancel is a separate callback.
 */
public interface PayTransferListener {
    void onTransferCardSelected(QueryCardResult.OTGCard toOTGCard, boolean hasAutoReload);
    void onCancel();

    /** After the confirm sheet's own transfer: the target card, and whether the whole amount went. */
    default void onTransferComplete(QueryCardResult.OTGCard toOTGCard, boolean wholeAmount) {
    }
}
