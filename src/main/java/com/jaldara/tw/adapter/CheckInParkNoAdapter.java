/*
 * Lists parking numbers as tappable labels. The number equal to selectedParkNo gets the dark green
 * color resource and white text; the others get the outline color and grey text. A tap reports the
 * number to clickListener and also writes it into the shared OrderUtil.arrivedCurbside request,
 * creating that object when it is null. selectedParkNo is not changed here, so the caller must
 * update it and refresh the list to move the highlight.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class CheckInParkNoAdapter extends RecyclerView.Adapter {

    public interface ChangeParkNoClickListener {
        void onParkNoSelected(String parkNo);
    }

    private Context context;
    public ChangeParkNoClickListener clickListener;
    /**
     * Only the Context constructor creates this list; with the no-argument constructor,
     * getItemCount would throw.
     */
    public ArrayList<String> parkNos;
    /**
     * Starts empty and is compared by equals with each parking number during binding.
     */
    public String selectedParkNo = "";

    public CheckInParkNoAdapter() {}

    public CheckInParkNoAdapter(Context context) {
        this.context = context;
        parkNos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return parkNos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_park_no_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final String parkNo = parkNos.get(position);
        viewHolder.textView.setText(parkNo);
        // hands the text view, context and color resource to GlobalClass
        if (parkNo.equals(selectedParkNo)) {
            // Selected label: the dark green resource goes through dispatch, then the text turns
            // white. The else branch follows the same sequence with the outline color and grey
            // text.
            Object[] args = {viewHolder.textView, context, R.color.darkGreenColor};
            int first = NoiseKey.next();
            int second = NoiseKey.next();
            GlobalClass.dispatch(first, -1691611152, NoiseKey.next(), second, 1691611156,
                    NoiseKey.next(), args);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.white_base));
        } else {
            Object[] args = {viewHolder.textView, context, R.color.outline_with_bg_text_color};
            int first = NoiseKey.next();
            int second = NoiseKey.next();
            GlobalClass.dispatch(first, -1691611152, NoiseKey.next(), second, 1691611156,
                    NoiseKey.next(), args);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.grey_100));
        }

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onParkNoSelected(parkNo);
                    // The number is stored only when a listener is set. An existing Curbside
                    // object is reused, so any other fields on it are kept and only parkingNo
                    // changes.
                    if (OrderUtil.arrivedCurbside == null) {
                        OrderUtil.arrivedCurbside = new RequestArrivedNotify.Curbside();
                    }
                    OrderUtil.arrivedCurbside.parkingNo = parkNo;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item ID, so an ID belongs to the slot rather than to the
        // parking number.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView textView;
        private com.jaldara.tw.adapter.CheckInParkNoAdapter adapter;

        public ViewHolder(View convertView) {
            super(convertView);
            textView = (CustomTextView) convertView.findViewById(R.id.text_park_no);

            adapter = com.jaldara.tw.adapter.CheckInParkNoAdapter.this;
        }

    }
}
