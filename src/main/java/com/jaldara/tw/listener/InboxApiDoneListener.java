/*
 * Declares callbacks for a StoreEventResult list, for completion, and for an error carrying two
 * int values.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.StoreEventResult;

import java.util.ArrayList;

public interface InboxApiDoneListener {
    void onEventsLoaded(ArrayList<StoreEventResult> eventList);
    void onDone();
    void onError(int isLaunched, int isWan);
}
