package com.jaldara.tw.ui.inbox;

import com.jaldara.tw.adapter.InboxTabAdapter;
import com.jaldara.tw.adapter.NoticeTabAdapter;
import com.jaldara.tw.listener.InboxApiDoneListener;

/**
 * The notice inbox: InboxFragment with the two notice tabs (promotions or news, then notices).
 */
public class NoticeFragment extends InboxFragment {

    @Override
    protected InboxTabAdapter createTabAdapter(InboxApiDoneListener listener) {
        // The tabs come from NoticeTabAdapter instead of the base adapter, and each tab is given
        // the same listener.
        return new NoticeTabAdapter(getChildFragmentManager(), getContext(), 2, listener);
    }
}
