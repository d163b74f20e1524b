/*
 * Response listener for a reload card removal request, holding the fragment that its dismiss
 * listener later reads.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.ReloadRemoveCardResult;

class PayV2Fragment$14 implements ResponseListener {
    /**
     * Package-visible because PayV2Fragment$14$$ExternalSyntheticLambda0 reads it directly.
     */
    PayV2Fragment payFragment;

    // Both callbacks always throw a NullPointerException.
    @Override
    public final void onSuccess(Object response) {
        ReloadRemoveCardResult result = (ReloadRemoveCardResult)response;
        throw null;
    }

    @Override
    public final void onFailure(BaseResult result, Throwable error) {
        throw null;
    }
}
