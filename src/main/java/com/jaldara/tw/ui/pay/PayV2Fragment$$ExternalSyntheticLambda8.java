/*
 * Runnable posted after the detail section collapses; it scrolls the scroll view back to its
 * top-left origin.
 */
package com.jaldara.tw.ui.pay;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda8 implements Runnable {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda8(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0.scrollView.scrollTo(0, 0);
    }
}
