/*
 * Shows a single order history entry, received as JSON under the "HistoryDetail" argument, as a
 * one-row list over a background image. onCreateView finds the image and list views and then calls
 * initData. initData parses the argument, sets the background, makes the image act as a back
 * button, and fills the list only when parsing gave a non-null entry. Row clicks go through the
 * listener from newItemClickListener of OrderPreviousFragment, which reaches pickOrderCodePage;
 * that opens an outdoor or curbside check-in fragment and passes the same entry on as JSON.
 * onResume hides the default UI and onPause shows it again.
 */
package com.jaldara.tw.ui.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderHistoryAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.util.OrderUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderProcessingStatusFragment extends OrderPreviousFragment {

    private ImageView imageView;
    private Bitmap backgroundBitmap;
    private RecyclerView recyclerView;
    private OrderHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private OrderHistoryResult.HistoryDetail historyDetail;

    @Override
    public final String getPageName() {
        // This screen gives no page name and, below, no main button listener.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131492992, container, false);
        imageView = v.findViewById(R.id.imageView);
        recyclerView = v.findViewById(2131297235);
        // Runs after both views are found, because initData uses imageView and
        // recyclerView directly.
        initData();
        return v;
    }

    @Override
    public final void bindViews(View rootView) {
        imageView = rootView.findViewById(R.id.imageView);
        recyclerView = rootView.findViewById(2131297235);
    }

    @Override
    public final void initData() {
        // Without arguments historyDetail stays null, and the list below never gets an adapter.
        if (getArguments() != null) {
            try {
                Gson gson = new Gson();
                String historyString = getArguments().getString("HistoryDetail");
                Type type = new TypeToken<OrderHistoryResult.HistoryDetail>() {
                }.getType();

                // Gson returns null for a missing string, and any parse failure is swallowed by
                // the empty catch. Either way historyDetail stays null and the list is left empty.
                historyDetail = gson.fromJson(historyString, type);
            } catch (Exception e) {

            }
        }

        try {
            // Uses the shared bitmap from GlobalClass when one is set, otherwise a fixed color.
            // Any exception here only prints a stack trace.
            backgroundBitmap = GlobalClass.backgroundBitmap;
            if (backgroundBitmap != null) {
                imageView.setImageBitmap(backgroundBitmap);
            } else {
                imageView.setBackgroundColor(getResources().getColor(2131099968));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always created, but only attached to the list when there is an entry.
        layoutManager = new LinearLayoutManager(getActivity());

        // Sets the location client field inherited from OrderPreviousFragment, using the host
        // activity.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background image leaves the screen the same way the system back
                // button does.
                getActivity().onBackPressed();
            }
        });

        if (historyDetail != null) {
            // adapter listener from OrderPreviousFragment
            itemClick = newItemClickListener();

            // The adapter works on a list, so the single entry is wrapped in a one-element list.
            ArrayList<OrderHistoryResult.HistoryDetail> resultList = new ArrayList<>();
            resultList.add(historyDetail);

            adapter = new OrderHistoryAdapter(getActivity());

            recyclerView.setItemAnimator(null);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            // Rows on this screen hide their action button, so only the row click listener remains
            // for interaction.
            adapter.showActionButton = false;
            adapter.items = resultList;
            adapter.notifyDataSetChanged();
            adapter.listener = itemClick;

            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public final void pickOrderCodePage(OrderHistoryResult.HistoryDetail historyDetail) {
        if (getActivity() != null) {
            Fragment f;

            // Only an exact match with the outdoor ordinal opens the outdoor screen. Every other
            // value, including unknown ones, falls through to curbside.
            if (historyDetail.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                f = new OrderCheckInOutdoorFragment();
            } else {
                f = new OrderCheckInCurbsideFragment();
            }

            Bundle b = new Bundle();
            Gson gson = new Gson();
            // The check-in fragment receives the entry under the same "HistoryDetail" key and JSON
            // format that this fragment reads.
            b.putString("HistoryDetail", gson.toJson(historyDetail));
            f.setArguments(b);
            ((MainActivity) getActivity()).addFragment(f);
        }
    }

    @Override
    public final void showMainActivityView() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause so the default UI stays hidden only while this fragment is resumed.
        setDefaultUiVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        setDefaultUiVisible(true);
    }
}
