/*
 * Lists pickup points by name and description and highlights the one whose name equals
 * selectedPointName. Tapping a row reports its position to itemClickListener. The tap also
 * rebuilds the image pager passed to the constructor with up to three image URLs for that point.
 * Callers fill pickupPoints, set selectedPointName and refresh the list.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class PickupPointAdapter extends RecyclerView.Adapter {
    private Context context;
    public ItemClickListener itemClickListener;
    /**
     * Starts empty in the four-argument constructor; its size is the row count.
     */
    public ArrayList<StoreInfoResult.pickupItem.pickupPointList> pickupPoints;
    private String emptyText = "";
    /**
     * Matched by exact name, so every row sharing that name is highlighted; a tap does not change
     * this field, so the caller updates it and refreshes.
     */
    public String selectedPointName = "";

    PickupPointImgAdapter imgAdapter;
    CustomViewPager viewPager;
    DotsIndicator dotsIndicator;
    ArrayList<String> imageUrls = new ArrayList<>();

    public PickupPointAdapter() {

    }

    public PickupPointAdapter(Context ctx,
                              PickupPointImgAdapter imgAdapter,
                              CustomViewPager viewPager,
                              DotsIndicator dotsIndicator) {

        context = ctx;
        pickupPoints = new ArrayList<>();
        this.imgAdapter = imgAdapter;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_up_point, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private PickupPointAdapter adapter;

        private CustomTextView nameView;
        private CustomTextView descView;
        private LinearLayout container;

        public ViewHolder(View v) {
            super(v);
            adapter = PickupPointAdapter.this;

            nameView = v.findViewById(R.id.name);
            descView = v.findViewById(R.id.desc);
            container = v.findViewById(R.id.container);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final StoreInfoResult.pickupItem.pickupPointList item = pickupPoints.get(position);
        viewHolder.nameView.setText(item.getPointName());
        viewHolder.descView.setText(item.getPointDesc());

        // getPointName must not be null, since equals is called on it.
        if(item.getPointName().equals(selectedPointName)) {
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.base_secondary_100));
        } else {
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.base_white));
        }

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so itemClickListener must be set before any row can
                // be tapped.
                itemClickListener.onItemClick(position);

                StoreInfoResult.pickupItem.pickupPointList item = pickupPoints.get(position);
                // A new list on each tap replaces the one held by imgAdapter rather than changing
                // it. Empty image paths are skipped and the order is kept, so a point with only
                // images 1 and 3 gives two URLs: image 1, then image 3.
                imageUrls = new ArrayList<>();
                if(!item.getPointImage1().isEmpty()) {
                    imageUrls.add("https://www.cafe.example" + item.getPointImage1());
                }

                if(!item.getPointImage2().isEmpty()) {
                    imageUrls.add("https://www.cafe.example" + item.getPointImage2());
                }

                if(!item.getPointImage3().isEmpty()) {
                    imageUrls.add("https://www.cafe.example" + item.getPointImage3());
                }

                imgAdapter.images = imageUrls;
                imgAdapter.notifyDataSetChanged();
                // Setting the adapter again and re-linking the dots makes the pager and indicator
                // match the new page count.
                viewPager.setAdapter(imgAdapter);
                dotsIndicator.setViewPager(viewPager);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pickupPoints.size();
    }
}
