package com.jaldara.tw.ui.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

/**
 * Scan screen of the order popup's scan/deliver option (OrderPopupFragment opens it with no
 * arguments and reads nothing back). It shows the camera preview area and its hint; without the
 * camera permission the hint asks for it. Back closes it.
 */
public class OrderCameraFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permission is read once, when the view is built. Granting it later changes nothing until
        // the view is built again.
        View view = inflater.inflate(R.layout.fragment_order_camera, container, false);
        ImageView backButton = view.findViewById(R.id.backButton);
        SurfaceView previewView = view.findViewById(R.id.camera_preview);
        CustomTextView hintText = view.findViewById(R.id.camera_hint);

        // A fragment with no context counts as not granted.
        boolean granted = getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // INVISIBLE rather than GONE keeps the preview's space in the layout, so the hint does not
        // move between the two states.
        previewView.setVisibility(granted ? View.VISIBLE : View.INVISIBLE);
        hintText.setText(granted ? R.string.order_camera_scan_hint : R.string.order_camera_permission_hint);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that lands after the fragment has left its activity does nothing.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
