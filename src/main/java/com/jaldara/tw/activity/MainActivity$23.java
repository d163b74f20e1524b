/*
 * Completes an add-to-order step. It notifies the listener, hides the hint view, resets the order
 * button with false, and then hides the loading view. Each of these is checked for null first, so
 * a missing one is skipped.
 */
package com.jaldara.tw.activity;

import android.view.View;

import com.jaldara.tw.listener.AddOrderItemListener;

public class MainActivity$23 implements Runnable {

    private MainActivity activity;
    private AddOrderItemListener listener;

    public MainActivity$23(MainActivity activity, AddOrderItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null listener is allowed, and the view updates still run.
        if (listener != null) {
            listener.onAdded();
        }
        if (MainActivity.getHintView(activity) != null) {
            MainActivity.getHintView(activity).setVisibility(View.GONE);
            activity.updateOrderButton(MainActivity.getOrderButton(activity), false);
        }
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
