/*
 * Five-minute countdown that ticks each second and writes the remaining time as mm:ss into the
 * fragment's countdown text. When it finishes and the fragment still has a context, it shows an
 * expiry toast. A password-expired dialog with a no-op dismiss follows only if both of
 * DialogUtil's pending queues are null or empty.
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

class PayCountDownTimer extends CountDownTimer {

    private PayV1Fragment fragment;

    PayCountDownTimer(PayV1Fragment fragment) {
        // 300000 ms total with a 1000 ms interval gives five minutes of one-second ticks.
        super(300000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String minute;
        String second;

        try {
            // Example: 125000 ms left gives 2 minutes and 125 seconds; the step below trims this
            // to 5, shown as 02:05.
            int minutes = (int) (millisUntilFinished / 1000 / 60);
            int seconds = (int) (millisUntilFinished / 1000);

            // Below one minute the total seconds already equal the remainder, so nothing is
            // subtracted.
            if (seconds >= 60) {
                seconds -= minutes * 60;
            }

            // Values of 9 or less get a leading zero to keep two digits, e.g. 4 becomes "04".
            minute = (minutes > 9 ? "" : "0") + minutes;
            second = (seconds > 9 ? "" : "0") + seconds;
            PayV1Fragment.getCountdownText(fragment).setText(minute + ":" + second);
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    @Override
    public void onFinish() {
        LogUtil.logEntry();

        try {
            // A null context means the fragment is detached, so no toast or dialog is attempted.
            if (fragment.getContext() != null) {
                PayV1Fragment.showToast(fragment, fragment.getString(R.string.expired));

                // the expiry dialog is only shown when no other dialog is queued
                if (Objects.requireNonNullElse(DialogUtil.pendingDialogs, new ArrayList<DialogUtil.QueueDialogItem>(0)).size() <= 0) {
                    if (Objects.requireNonNullElse(DialogUtil.pendingAlerts, new ArrayList<DialogUtil.QueueDialogItem>(0)).size() <= 0) {
                        MessageDialogUtil.showSimpleDialog(fragment.getActivity(),
                                fragment.getContext().getString(R.string.passwordExpired),
                                new DialogDismissListener() {
                                    @Override
                                    public final void onDismiss() {}
                                });
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
