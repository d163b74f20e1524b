/*
 * Runs a five-minute countdown for the displayed payment code, ticking once a second. On each tick
 * it writes the remaining time as mm:ss into the fragment's timer view. When the countdown ends,
 * it shows the timeout error. It then shows the not-used alert only if no dialog is active or
 * queued.
 */
package com.jaldara.tw.ui.pay;

import android.os.CountDownTimer;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;

import java.util.ArrayList;
import java.util.Objects;

class PayV2Fragment$11 extends CountDownTimer {
    private PayV2Fragment payFragment;

    PayV2Fragment$11(PayV2Fragment fragment) {
        // 300000 ms total (five minutes) with a 1000 ms tick interval.
        super(300000L, 1000L);
        this.payFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            long totalSeconds = millisUntilFinished / 1000L;
            int minutes = (int)(totalSeconds / 60L);
            // seconds starts as the total remaining seconds. It is reduced to the part within the
            // current minute only when it is 60 or more. For 299000 ms: minutes 4, seconds 299 -
            // 240 = 59, giving "04:59".
            int seconds = (int)(millisUntilFinished / 1000L);
            if (seconds >= 60) {
                seconds -= minutes * 60;
            }

            String text;
            StringBuilder builder;
            // Single digits get a leading zero: 3 minutes and 7 seconds print as "03:07".
            if (minutes > 9) {
                text = "";
            } else {
                builder = new StringBuilder("0");
                text = builder.toString();
            }

            text = text + minutes;
            if (seconds > 9) {
                builder = (new StringBuilder("")).append(seconds);
            } else {
                builder = (new StringBuilder("0")).append(seconds);
            }

            text = text + ":" + builder.toString();
            PayV2Fragment.getTimerView(this.payFragment).setText(text);
        } catch (Exception e) {
            // Any failure while formatting leaves the previous text in place.
            e.getMessage();
        }

    }

    @Override
    public void onFinish() {
        LogUtil.log();
        try {

            if (payFragment.getContext() != null) {

                PayV2Fragment payV2Fragment = payFragment;
                PayV2Fragment.showError(payV2Fragment, payV2Fragment.getString(R.string.qrcode_timeout_txt));
                // Null dialog lists count as empty. Any active or queued dialog suppresses the
                // alert, though the timeout error above has already been shown.
                if (Objects.requireNonNullElse(DialogUtil.activeDialogs, new ArrayList<>(0)).size() > 0
                        || Objects.requireNonNullElse(DialogUtil.queuedDialogs, new ArrayList<>(0)).size() > 0) {
                    return;
                }

                // The dismiss listener does nothing, so closing the alert has no further effect.
                MessageDialogUtil.showMessage(payFragment.getActivity(), payFragment.getContext().getString(R.string.common_not_uesd_alert),
                        new DialogDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
