/*
 * Pages home-screen products in a ViewPager, two per screen because each page reports half the
 * pager's width. Each page is built on demand in instantiateItem, sized to the width and height
 * given at construction, filled with the product name and an image loaded by Glide, and returned
 * as its own key. isViewFromObject matches pages by identity, and destroyItem removes a view when
 * the pager drops that page. Image taps go to the optional ItemClickListener.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jaldara.tw.net.result.HomeProductResult;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class HomeProductAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private Context context;
	private int itemWidth;
	private int itemHeight;
	private final ItemClickListener listener;
	/**
	 * Replaced by the list passed to the constructor; page count and page content both read it.
	 */
	private ArrayList<HomeProductResult> products = new ArrayList();

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent; the view is attached to the pager by container.addView below.
		View view = LayoutInflater.from(this.context).inflate(2131493050, (ViewGroup)null);
		View layout = view.findViewById(2131296452);
		TextView nameText = (TextView)((CustomTextView)view.findViewById(2131297587));
		ImageView imageView = (ImageView)view.findViewById(2131296732);
		// Final so the click handler captures this page's product.
		final HomeProductResult product = (HomeProductResult)this.products.get(position);
		Glide.with(this.context)
			.load(product.getImgUrl())
			.into(imageView);
		StringBuilder nameBuilder = (new StringBuilder())
			.append(product.getProdNameCht())
			.append(' ');
		nameText.setText((CharSequence)nameBuilder.toString());
		layout.getLayoutParams().width = this.itemWidth;
		layout.getLayoutParams().height = this.itemHeight;
		// Only the image takes clicks; the name text and the rest of the page do not.
		imageView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
			public final void onClick(View it) {
				if (HomeProductAdapter.this.listener != null) {
					HomeProductAdapter.this.listener.onItemClick(product);
				}

			}
		}));
		container.addView(view);
		// The view itself is the page key, which is what the identity check in isViewFromObject
		// expects.
		return view;
	}

	@Override
	public final float getPageWidth(int position) {
		// Half the pager width per page, so two products show side by side.
		return 0.5F;
	}

	@Override
	public final int getCount() {
		return this.products.size();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object obj) {
		// The container is cast to ViewPager, so this adapter only works inside a ViewPager.
		ViewPager viewPager = (ViewPager)container;
		viewPager.removeView((View)obj);
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public HomeProductAdapter(LayoutInflater inflater, Context context, ArrayList<HomeProductResult> products, int itemWidth, int itemHeight, ItemClickListener listener) {
		super();
		this.inflater = inflater;
		this.context = context;
		this.products = products;
		this.listener = listener;
		this.itemHeight = itemHeight;
		this.itemWidth = itemWidth;
	}

	public interface ItemClickListener {
		void onItemClick(HomeProductResult result);
	}
}
