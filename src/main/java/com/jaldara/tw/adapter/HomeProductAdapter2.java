/*
 * Inflates the same product layout as HomeProductAdapter for RecyclerView rows, but binds no data
 * to them, and the holder keeps no view references.
 */
package com.jaldara.tw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.net.result.HomeProductResult;

import java.util.ArrayList;

public class HomeProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(2131493050, parent, false);
		return (RecyclerView.ViewHolder)(new HomeProductAdapter2.ItemHolder(view));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Nothing is bound, so each row shows the layout as inflated.
		return;
	}

	@Override
	public int getItemCount() {
		// products starts empty, so no rows are shown until it is filled
		return products.size();
	}

	private ArrayList<HomeProductResult> products = new ArrayList<>();

	public class ItemHolder extends RecyclerView.ViewHolder {

		public ItemHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Declares no methods.
	 */
	public interface ItemClickListener {
	}

}
