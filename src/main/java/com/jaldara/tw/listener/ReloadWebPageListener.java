/*
 * Declares callbacks for a reload result with its GlobalClass.PaymentStatus, and for completion of
 * the reload.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.items.ReloadResultItem;

public interface ReloadWebPageListener {
    void onReloadResult(ReloadResultItem item, GlobalClass.PaymentStatus paymentStatus);
    void onReloadDone();
}
