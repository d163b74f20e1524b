/*
 * Shows one pickup point's name, description and images in a full-screen dimmed dialog with a
 * swipeable image pager and dot indicator. The caller assigns pickupPoints and optionally
 * selectedPointName before the view is created. onCreateView configures the window, binds the
 * views, then runs config. config picks the point whose name matches selectedPointName ignoring
 * case, otherwise the first one. It collects up to three image paths as full URLs and sizes the
 * pager from the screen width and the app's image aspect ratio.
 */
package com.jaldara.tw.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.adapter.PickupPointImgAdapter;
import com.jaldara.tw.net.result.StoreInfoResult.pickupItem.pickupPointList;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class SelectPickupPointDialog extends BaseDialogFragment {

    public ArrayList<pickupPointList> pickupPoints;
    public String selectedPointName;
    private String simpleName = getClass().getSimpleName();
    private int screenWidth;

    private View rootLayout;
    private CustomViewPager viewPager;
    private DotsIndicator dotsIndicator;
    private CustomTextView pointNameText, pointDescText;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private PickupPointImgAdapter imgAdapter;
    private CustomTextView closeButton;
    private LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //抓螢幕寬度, 用來抓imageview的寬度
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        View view = inflater.inflate(R.layout.dialog_select_pickup_point, null);
        viewPager = view.findViewById(R.id.view_pager);
        dotsIndicator = view.findViewById(R.id.dots_indicator);
        rootLayout = view.findViewById(R.id.layout_root);
        pointNameText = view.findViewById(R.id.text_pickup_point_name);
        pointDescText = view.findViewById(R.id.text_pickup_point_desc);
        closeButton = view.findViewById(R.id.button_close);

        config();

        return view;
    }

    @Override
    public void config(){
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout.getLayoutParams().width = screenWidth;

        // When pickupPoints is null nothing is bound and the close button gets no listener, though
        // an outside touch still cancels the dialog.
        if (pickupPoints!=null){
            // Assumes at least one point: get(0) on an empty list throws
            // IndexOutOfBoundsException.
            pickupPointList model = pickupPoints.get(0);
            //如果有已選取的 pickup point, 找出來並取代預設值
            if (!TextUtils.isEmpty(selectedPointName)){
                for (int i=0; i<pickupPoints.size(); i++){
                    // The first case-insensitive name match wins; if none matches, the first point
                    // stays selected.
                    if (pickupPoints.get(i).getPointName().equalsIgnoreCase(selectedPointName)){
                        model = pickupPoints.get(i);
                        break;
                    }
                }
            }
            pointNameText.setText(model.getPointName());
            pointDescText.setText(model.getPointDesc());

            imageUrls = new ArrayList<>();
            if (pickupPoints!=null){
                // Only non-empty image paths are added, in order 1, 2, 3, so the pager holds zero
                // to three pages.
                if (!model.getPointImage1().isEmpty()){
                    imageUrls.add("https://www.store.example" + model.getPointImage1());
                }
                if (!model.getPointImage2().isEmpty()){
                    imageUrls.add("https://www.store.example" + model.getPointImage2());
                }
                if (!model.getPointImage3().isEmpty()){
                    imageUrls.add("https://www.store.example" + model.getPointImage3());
                }
            }
            // The indicator is hidden only for exactly one image; with zero or several it stays
            // visible.
            if (imageUrls.size()==1){
                dotsIndicator.setVisibility(View.GONE);
            }

            //設定imageview寬高
            int marginDimen = (int) getActivity().getResources().getDimension(R.dimen.margin_s);
            // The shift multiplies the margin by four, for example a screen 1080 px wide with a 16
            // px margin gives 1080 - 64 = 1016 px.
            int imageWidth = GeneralUtils.screenWidth - (marginDimen << 2);
            // Height is computed from the full screen width, multiplying before dividing so
            // integer truncation happens once, for example 1080 * 3 / 4 = 810 if the aspect were 3
            // by 4.
            int imgHeight = (GeneralUtils.screenWidth * GlobalClass.imageAspectHeight)/GlobalClass.imageAspectWidth;

            ViewGroup.LayoutParams imageLayoutParams = viewPager.getLayoutParams();
            imageLayoutParams.width = imageWidth;
            imageLayoutParams.height = imgHeight;
            viewPager.setLayoutParams(imageLayoutParams);

            imgAdapter = new PickupPointImgAdapter(layoutInflater, getContext(), imageUrls);
            // The sizes are assigned before setAdapter so the pages the pager creates use them.
            imgAdapter.imageWidth = imageWidth;
            imgAdapter.imageHeight = imgHeight;
            viewPager.setAdapter(imgAdapter);
            dotsIndicator.setViewPager(viewPager);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel runs any cancel listener and then dismisses, which reaches this
                    // fragment's onDismiss.
                    SelectPickupPointDialog.this.getDialog().cancel();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
