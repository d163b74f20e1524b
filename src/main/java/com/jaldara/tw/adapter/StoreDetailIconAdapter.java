/*
 * An adapter for a store's detail icons. It inflates one store detail icon layout per row and
 * keeps that row's ImageView in its holder.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.StoreResult;

import java.util.List;

public class StoreDetailIconAdapter extends RecyclerView.Adapter {

    private List<StoreResult.Icon> icons;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        private StoreDetailIconAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            adapter = StoreDetailIconAdapter.this;
            // Looked up once when the holder is created, so binding can set the image without
            // searching the view again.
            icon = view.findViewById(R.id.item_icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params without attaching, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_detail_icon_recycleview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }


    @Override
    public long getItemId(int position) {
        // The id is the row position, so it names a place in the list rather than a particular
        // icon.
        return position;
    }

}
