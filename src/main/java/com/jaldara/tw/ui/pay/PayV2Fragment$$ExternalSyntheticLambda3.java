/*
 * Click handler for the payment history header. Once expanded is true it only toggles detailLayout
 * and scrolls. While expanded is false it clears the history and asks the web service for the
 * payment history of every SBK card, with PayV2Fragment$13 handling the reply.
 */
package com.jaldara.tw.ui.pay;

import android.view.View;

import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;

import java.util.ArrayList;
import java.util.Objects;

public final /* synthetic */ class PayV2Fragment$$ExternalSyntheticLambda3 implements View.OnClickListener {
    private final /* synthetic */ PayV2Fragment f$0;

    public /* synthetic */ PayV2Fragment$$ExternalSyntheticLambda3(PayV2Fragment payV2Fragment) {
        this.f$0 = payV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PayV2Fragment payV2Fragment = this.f$0;
        if (payV2Fragment.expanded) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a visible detail section collapses and
            // swaps the arrow image, while an invisible or gone one opens.
            if (payV2Fragment.detailLayout.getVisibility() == 0) {
                payV2Fragment.detailLayout.setVisibility(8);
                payV2Fragment.arrowIcon.setImageResource(2131231019);
                // Scrolling is posted so it runs after the visibility change, returning to the top
                // on collapse and scrolling to the detail section on expand.
                payV2Fragment.scrollView.post(new PayV2Fragment$$ExternalSyntheticLambda8(payV2Fragment));
                return;
            }
            payV2Fragment.detailLayout.setVisibility(0);
            payV2Fragment.arrowIcon.setImageResource(2131231020);
            payV2Fragment.scrollView.post(new PayV2Fragment$$ExternalSyntheticLambda9(payV2Fragment));
            return;
        }
        payV2Fragment.resetHistory();
        payV2Fragment.expanded = false;
        ArrayList<String> cardNos = new ArrayList<>();
        // A null sbkCards counts as empty, so no card numbers are sent; with two cards the request
        // carries both numbers in list order.
        for (int i = 0; i < Objects.requireNonNullElse(payV2Fragment.sbkCards, new ArrayList<>(0)).size(); i++) {
            cardNos.add(payV2Fragment.sbkCards.get(i).getCardNo());
        }
        RequestPaymentTransactionHistory requestPaymentTransactionHistory = new RequestPaymentTransactionHistory();
        requestPaymentTransactionHistory.cardNoList = cardNos;
        WebServiceModel.getInstance(payV2Fragment.getActivity()).queryPaymentHistory(requestPaymentTransactionHistory, new PayV2Fragment$13(payV2Fragment));
    }
}
