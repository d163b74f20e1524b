/*
 * Shows the stored email code both as a QR image and as text. onCreateView sets the toolbar title
 * and top bar, reads the code from SharedPreferencesHelper, encodes it as a square QR bitmap and
 * fills both views; the lifecycle overrides only call their superclass.
 */
package com.jaldara.tw.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class EmailCodeFragment extends BaseFragment {



    private CollapsingToolbarLayout toolbarLayout;
    private View loadingView;
    private ImageView qrImageView;
    private CustomTextView codeText;

    private String barcodeContent = "";
    /**
     * Width and height in pixels of the generated QR bitmap; the same value is passed for both
     * sides.
     */
    private int qrSize = 800;
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.fragment_email_code, container, false);

        qrImageView =  view.findViewById(R.id.qr_image);
        codeText =  view.findViewById(R.id.code_text);
        toolbarLayout = view.findViewById(R.id.toolbar_layout);
        loadingView = view.findViewById(R.id.loading_view);


        GlobalClass.setToolbarTitle(toolbarLayout, getString(R.string.account_history_email));
        // drawable resource shown in the top bar
        GlobalClass.setupTopBar(loadingView, (BaseActivity) getActivity(), null, 2131231065, null, null, 0, null);

        // The code is read again each time the view is created, so it shows the current stored
        // value.
        String gateCode = SharedPreferencesHelper.getInstance().getEmailCode();
        try {
            barcodeContent = String.valueOf(gateCode);
            // If encoding throws WriterException, the text below is not set either, so the screen
            // shows neither the image nor the code, yet the view is still returned.
            Bitmap bitmap = PDF417BarCodeUtils.createBarcode(barcodeContent, BarcodeFormat.QR_CODE, qrSize, qrSize);
            qrImageView.setImageBitmap(bitmap);
            codeText.setText(gateCode);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return view;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
