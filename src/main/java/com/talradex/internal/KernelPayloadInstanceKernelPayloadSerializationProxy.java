/*
 * Handler bound to the given Looper that treats each Message's obj as a MatchConfigMatch and
 * passes it to MatchConfig.getInstance().dispatch on that looper's thread. A null obj is skipped.
 * An obj of any other type throws ClassCastException.
 */
package com.talradex.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class KernelPayloadInstanceKernelPayloadSerializationProxy extends Handler {
    private static int handlerSeed;
    private static int handlerState = 1;

    public KernelPayloadInstanceKernelPayloadSerializationProxy(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        handlerState = (handlerSeed + 73) % 128;
        MatchConfigMatch match = (MatchConfigMatch) message.obj;
        if (match != null) {
            handlerState = (handlerSeed + 35) % 128;
            MatchConfig.getInstance().dispatch(match);
            handlerSeed = (handlerState + 51) % 128;
        }
    }
}
