/*
 * Shows a list of strings and paints the row at selectedPosition grey while the others stay
 * transparent. Clicks go to the one shared onItemClickListener, with the clicked view tagged with
 * its layout position. The adapter never changes selectedPosition, so the caller must set it and
 * notify the adapter for the highlight to move.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class CustomTextAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    private Context context;
    public ArrayList<String> items = new ArrayList<>();
    private boolean initialized = false;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public View.OnClickListener onItemClickListener;

    public CustomTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        initialized = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(items.get(position).toString());
        // Every bind sets the background, either grey or transparent, so a recycled row never
        // keeps an old highlight.
        if (selectedPosition == position) {
            viewHolder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.stroke_125_grey));
        } else {
            viewHolder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item ID.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView textView;
        private final View backgroundView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (CustomTextView) itemView.findViewById(R.id.tv);
            backgroundView = itemView.findViewById(R.id.recycler_v);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read when the click happens, not captured at bind
                    // time. The listener can read it back from the view's tag as an Integer.
                    view.setTag(getLayoutPosition());
                    if (CustomTextAdapter.this.onItemClickListener != null) CustomTextAdapter.this.onItemClickListener.onClick(view);
                }
            });
        }
    }
}
