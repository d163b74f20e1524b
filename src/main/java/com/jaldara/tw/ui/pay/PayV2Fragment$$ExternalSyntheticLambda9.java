/*
 * Runnable posted after the detail section opens, scrolling the scroll view down to where that
 * section sits.
 */
package com.jaldara.tw.ui.pay;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda9 implements Runnable {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda9(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayV2Fragment payV2Fragment = this.f$0;
        int[] location = new int[2];
        // The y value is read in window coordinates once the posted call runs, after the section
        // has been made visible.
        payV2Fragment.detailLayout.getLocationInWindow(location);
        payV2Fragment.scrollView.scrollTo(0, location[1]);
    }
}
