/*
 * Handles the reply to a card query. Both outcomes call write and then access$1100 on the
 * fragment, and a failure also calls access$1300 after them. The success body itself is never
 * read.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardResult;

class PayV2Fragment$6 implements ResponseListener<QueryCardResult> {
    private PayV2Fragment fragment;

    PayV2Fragment$6(PayV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(BaseResult result, Throwable th) {
        PayV2Fragment.write(this.fragment);
        PayV2Fragment.access$1100(this.fragment);
        PayV2Fragment.access$1300(this.fragment);
    }

    @Override
    public final void onSuccess(QueryCardResult queryCardResult) {
        PayV2Fragment.write(this.fragment);
        PayV2Fragment.access$1100(this.fragment);
    }
}
