/*
 * Inflates the order check-in sheet layout and otherwise adds nothing to BaseFragment: it returns
 * null for both the page name and the button listener. The public checkInBackListener field is
 * left for creators or subclasses to assign.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.CheckInBackListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;

public class OrderCheckInBaseFragment extends BaseFragment {
    public CheckInBackListener checkInBackListener;

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public MainButtonListener getButtonListener() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_order_checkin_sheet, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
