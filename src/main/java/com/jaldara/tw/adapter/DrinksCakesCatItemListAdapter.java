/*
 * Shows a vertical list of menu categories, drinks or cakes, where each row holds a title, a
 * horizontal strip of that category's items and a "more" control. On every row bind the flat
 * drinks or cakes list is regrouped by category id into the static per-category lists, but item
 * views are inflated only for the category at the bound position. Callers set one category list
 * with its matching item list before the list is shown. When both category lists are set, drinks
 * decide both the row count and the binding. Item taps and "more" taps go to listener when one is
 * set.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.listener.DrinksCakesCatItemListListener;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class DrinksCakesCatItemListAdapter extends RecyclerView.Adapter {
	private final LayoutInflater inflater;
	private String categoryName;
	private Context context;
	/**
	 * Width of each item container: the image width plus the spacing dimension read in the
	 * constructor.
	 */
	private int containerWidth;
	private int itemSpacing;
	private int imageWidth;
	private int imageHeight;

	/**
	 * Returns the lists as left by the most recent bind of any instance, since the field is
	 * static.
	 */
	public static ArrayList<ArrayList<DrinksResult>> getDrinkItemsByCategory() {
		return drinkItemsByCategory;
	}

	// Items of every drink category, rebuilt on each bind
	public static ArrayList<ArrayList<DrinksResult>> drinkItemsByCategory;

	public static ArrayList<ArrayList<CakesResult>> getCakeItemsByCategory() {
		return cakeItemsByCategory;
	}

	// Items of every cake category, rebuilt on each bind
	public static ArrayList<ArrayList<CakesResult>> cakeItemsByCategory;

	/**
	 * Flat list of every drink; it is split into categories by comparing each item's catId with
	 * each category's id.
	 */
	public ArrayList<DrinksResult> drinks;

	public ArrayList<CakesResult> cakes;

	/**
	 * When non-null it decides the row count and the drinks branch is used in binding, even if
	 * cakeCategories is also set.
	 */
	public ArrayList<DrinksCategoryResult> drinkCategories;

	public ArrayList<CakesCategoryResult> cakeCategories;

	public DrinksCakesCatItemListListener listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		DrinksCakesCatItemListAdapter.ViewHolder viewHolder = (DrinksCakesCatItemListAdapter.ViewHolder)holder;
		viewHolder.moreContainer.setVisibility(View.VISIBLE);
		// Rows are recycled, so item views added by an earlier bind are removed before this row's
		// items are added.
		viewHolder.itemsLayout.removeAllViews();
		if (drinkCategories != null || cakeCategories != null) {
			if (drinkCategories != null) {
				if (drinkCategories.size() != 0) {
					viewHolder.emptyView.setVisibility(View.GONE);
					ViewGroup itemsLayout = viewHolder.itemsLayout;
					// The static grouping is cleared and rebuilt for all categories on each row
					// bind, so afterwards index j matches drinkCategories index j.
					drinkItemsByCategory.clear();

					for(int j = 0; j < drinkCategories.size(); ++j) {
						ArrayList tmpList = new ArrayList();

						// Full scan of every drink for every category, so each bind costs
						// categories times drinks comparisons.
						for(int j1 = 0; j1 < drinks.size(); ++j1) {
							if (((DrinksResult)drinks.get(j1)).getCatId().equals(drinkCategories.get(j).getId())) {
								DrinksResult item = (DrinksResult)drinks.get(j1);
								tmpList.add(item);
								int x = position;
								// Only items of the category at this row's position get views; the
								// other categories are still grouped so every static list stays
								// filled.
								if (x == j) {
									View view = this.inflater.inflate(2131493061, (ViewGroup)null);
									View moreText = view.findViewById(2131296845);
									String imageUrl = item.getListImageUrl();
									// Drink image paths are appended to a fixed base address,
									// while cake image URLs further down are passed on as
									// returned.
									StringBuilder builder = (new StringBuilder()).append("https://www.cafe.example").append(imageUrl);
									imageUrl = builder.toString();
									String name = item.getProdNameCht().trim();
									String type = MenuUtil.OrderItemType.drink.toString();
									// The title is set inside the match, so a category with no
									// items leaves categoryName at the value from the previous
									// bind.
									this.categoryName = drinkCategories.get(j).getName();
									// The item layout's own "more" label is hidden; only the
									// row-level label is used.
									moreText.setVisibility(View.GONE);
									this.bindItemView(view, type, imageUrl, name);
									view.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
										public void onClick(View v) {
											if (DrinksCakesCatItemListAdapter.this.listener != null) {
												DrinksCakesCatItemListAdapter.this.listener.onResult(item);
											}

										}
									}));
									itemsLayout.addView(view);
								}
							}
						}

						drinkItemsByCategory.add(tmpList);
					}

					// Three or more items show a count and make the container open the full list,
					// e.g. 5 items turns "%s" in the string into "5"; two or fewer leave the label
					// invisible but still taking space.
					if (((ArrayList)drinkItemsByCategory.get(position)).size() > 2) {
						viewHolder.moreText.setVisibility(View.VISIBLE);
						viewHolder.moreText.setText(this.context.getString(2131755688).replace("%s", ((ArrayList)drinkItemsByCategory.get(position)).size() + ""));
						viewHolder.moreContainer.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
							public void onClick(View v) {
								if (DrinksCakesCatItemListAdapter.this.listener != null) {
									// The static list is read at click time, so it reflects the
									// latest bind, which may belong to another row.
									DrinksCakesCatItemListAdapter.this.listener.onDrinksLoaded((ArrayList)drinkItemsByCategory.get(position), ((DrinksCategoryResult)drinkCategories.get(position)).getName());
								}

							}
						}));
					} else {
						viewHolder.moreText.setVisibility(View.INVISIBLE);
						// Clearing the listener keeps a recycled row from firing the handler of
						// the row it showed before.
						viewHolder.moreContainer.setOnClickListener(null);
					}
				} else {
					// An empty drink category list shows the empty view and adds no items.
					viewHolder.emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				// Reached only when drinkCategories is null, so the outer check guarantees
				// cakeCategories is non-null here.
				if (cakeCategories.size() == 0) {
					viewHolder.emptyView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.emptyView.setVisibility(View.GONE);
					ViewGroup itemsLayout = viewHolder.itemsLayout;
					cakeItemsByCategory.clear();

					for(int i = 0; i < cakeCategories.size(); ++i) {
						ArrayList tmpList = new ArrayList();

						for(int i1 = 0; i1 < cakes.size(); ++i1) {
							if (((CakesResult)cakes.get(i1)).getCatId().equals(cakeCategories.get(i).getId())) {
								CakesResult item = (CakesResult)cakes.get(i1);
								tmpList.add(item);
								int q = position;
								if (q == i) {
									View view = this.inflater.inflate(2131493061, (ViewGroup)null);
									View moreText = view.findViewById(2131296845);
									String imageUrl = item.getListImageUrl();
									String name = item.getCakeNameCht().trim();
									String type = MenuUtil.OrderItemType.food.toString();
									this.categoryName = this.cakeCategories.get(i).getName();
									moreText.setVisibility(View.GONE);
									this.bindItemView(view, type, imageUrl, name);
									view.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
										public void onClick(View v) {
											if (DrinksCakesCatItemListAdapter.this.listener != null) {
												DrinksCakesCatItemListAdapter.this.listener.onResult(item);
											}

										}
									}));
									itemsLayout.addView(view);
								}
							}
						}

						cakeItemsByCategory.add(tmpList);
					}

					if (((ArrayList)cakeItemsByCategory.get(position)).size() > 2) {
						viewHolder.moreText.setVisibility(View.VISIBLE);
						viewHolder.moreText.setText(this.context.getString(2131755688).replace("%s", ((ArrayList)cakeItemsByCategory.get(position)).size() + ""));
						viewHolder.moreContainer.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
							public void onClick(View v) {
								if (DrinksCakesCatItemListAdapter.this.listener != null) {
									DrinksCakesCatItemListAdapter.this.listener.onCakesLoaded((ArrayList)cakeItemsByCategory.get(position), ((CakesCategoryResult)cakeCategories.get(position)).getName());
								}

							}
						}));
					} else {
						viewHolder.moreText.setVisibility(View.INVISIBLE);
						viewHolder.moreContainer.setOnClickListener(null);
					}
				}
			}
		}

		// Runs on every bind, even when both category lists are null, showing whatever
		// categoryName last held.
		viewHolder.titleText.setText((CharSequence)this.categoryName);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(2131493060, parent, false);
		return (RecyclerView.ViewHolder)(new DrinksCakesCatItemListAdapter.ViewHolder(view));
	}

	/**
	 * Sizes one item view to the precomputed widths, sets its name and loads its image; type tells
	 * MenuUtil.loadImage whether the item is a drink or food.
	 */
	private void bindItemView(View retView, String type, String imageUrl, String name) {
		View itemView = retView.findViewById(2131297174);
		CircularImageView imageView = (CircularImageView)retView.findViewById(2131296429);
		TextView nameText = (TextView)((CustomTextView)retView.findViewById(2131297587));
		View nameTextFirst = retView.findViewById(2131296872);
		retView.findViewById(2131297869);
		itemView.getLayoutParams().width = this.containerWidth;
		nameTextFirst.getLayoutParams().width = this.imageWidth;
		imageView.getLayoutParams().width = this.imageWidth;
		imageView.getLayoutParams().height = this.imageHeight;
		nameText.setText((CharSequence)name);
		MenuUtil.loadImage(type, imageView, this.context, imageUrl);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the stable id that the constructor turns on with
		// setHasStableIds.
		return (long)position;
	}

	@Override
	public int getItemCount() {
		return this.drinkCategories != null ? this.drinkCategories.size() : (this.cakeCategories != null ? this.cakeCategories.size() : 0);
	}

	public DrinksCakesCatItemListAdapter(Context context) {
		super();
		this.context = context;
		this.itemSpacing = (int)this.context.getResources().getDimension(2131165285);
		// Images are square at 40% of the screen width: a 1080 px screen gives 432 by 432, and
		// each container gets 432 plus the spacing.
		this.imageWidth = (int)((double)GeneralUtils.screenWidth * 0.4D);
		this.imageHeight = this.imageWidth;
		this.containerWidth = this.imageHeight + this.itemSpacing;
		this.setHasStableIds(true);
		Object inflaterService = this.context.getSystemService("layout_inflater");
		this.inflater = (LayoutInflater)inflaterService;
		// The static lists are replaced on each construction, so a new adapter resets the grouping
		// seen by the static getters and by older instances.
		drinkItemsByCategory = new ArrayList();
		cakeItemsByCategory = new ArrayList();
	}

	/**
	 * Looks up the row's views once per holder so later binds reuse them.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private HorizontalScrollView scrollView;
		LinearLayout itemsLayout;
		View emptyView;
		private final View moreContainer;
		private final CustomTextView titleText;
		private final CustomTextView moreText;

		public ViewHolder(View itemView) {
			super(itemView);
			this.scrollView = (HorizontalScrollView)itemView.findViewById(2131296625);
			this.itemsLayout = (LinearLayout)itemView.findViewById(2131296879);
			this.emptyView = itemView.findViewById(2131297174);
			this.moreContainer = itemView.findViewById(2131296861);
			this.titleText = (CustomTextView)itemView.findViewById(2131297618);
			this.moreText = (CustomTextView)itemView.findViewById(2131297619);
		}
	}
}
