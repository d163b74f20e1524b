/*
 * Acts as the callback for the report-lost web page. When that page signals a loss, it shows a
 * confirmation dialog. The dialog body joins two strings with a blank line and appends the
 * selected card's number as formatted by CardUtil.formatCardNo. Only confirmation leads on, to
 * PayManageFragment.onReportLostConfirmed.
 */
package com.jaldara.tw.ui.pay;

import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PayReportLostListener;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.MessageDialogUtil;

class PayManageFragment$7$1 implements PayReportLostListener {
    final PayManageFragment$7 outer;

    PayManageFragment$7$1(PayManageFragment$7 outer) {
        this.outer = outer;
    }

    @Override
    public final void onReportLost() {
        // The card number is read when the callback fires, not when the web page opened, so it
        // reflects the fragment's selected card at that moment.
        MessageDialogUtil.showMessageDialog(this.outer.fragment.getActivity(), this.outer.fragment.getContext().getString(2131755819), new StringBuilder().append(this.outer.fragment.getString(2131755973)).append("\n\n").append(this.outer.fragment.getString(2131755971)).append(CardUtil.formatCardNo(PayManageFragment.getSelectedCard(this.outer.fragment).getCardNo())).toString(), this.outer.fragment.getContext().getString(2131755068), null, this.outer.fragment.getContext().getString(2131755069), new MsgDialogBtnListener() {
            private PayManageFragment$7$1 owner;

            {
                this.owner = PayManageFragment$7$1.this;
            }

            @Override
            public final void onConfirm() {
                // onConfirm is the only button callback overridden here, so only confirming hands
                // control back to the fragment's lost-card handling.
                PayManageFragment.onReportLostConfirmed(this.owner.outer.fragment);
            }
        });
    }
}
