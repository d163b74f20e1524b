/*
 * Lets the user set counts for two or three kinds of bag, starting from the counts and flags in
 * OrderUtil, each capped by a maximum from SharedPreferencesHelper. Each change updates the
 * in-memory list, and refreshBags rebuilds every row from it. onPause copies the counts back into
 * OrderUtil by list position. While the fragment lives, the MainActivity root layout stops fitting
 * system windows and loses its padding; fitting is switched back on in onPause and onDestroy.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.PlasticBag;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderSelectPlasticBagFragment extends BaseFragment{

	private View footerView;
	private CustomTextView confirmButton;

	private LinearLayout bagContainer;


	/**
	 * Order matters: onPause reads index 0 as the 4in count, 1 as the 2in count and 2, when
	 * present, as extraCount, the order in which onCreateView adds the bags.
	 */
	private List<PlasticBag> plasticBags = new ArrayList<>();

	@Override
	public final String getPageName() {
		return getString(R.string.order_plastic_bag_for_sell_title);
	}

	@Override
	public final MainButtonListener getButtonListener() {
		// Each call replaces the inherited buttonListener with one that goes back through the
		// activity.
		buttonListener = new MainButtonListener() {
			@Override
			public final void onButtonClick() {
				getActivity().onBackPressed();
			}
		};
		return buttonListener;
	}


	private CollapsingToolbarLayout collapsingToolbar;
	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
		final View view = layoutInflater.inflate(R.layout.fragment_order_select_plastic_bag, viewGroup, false);

		collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);


		footerView = view.findViewById(R.id.footer_view);
		confirmButton = (CustomTextView) view.findViewById(R.id.confirm_button);

		bagContainer = (LinearLayout) view.findViewById(R.id.bag_container);

		GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.collapsing_title_message));

		GlobalClass.setupTopBar(footerView, (BaseActivity) getActivity(), null, 0, null, null, 0, null);



		// The list is rebuilt on every onCreateView, so counts are read from OrderUtil again;
		// edits survive a view rebuild only through what onPause wrote there.
		plasticBags = new ArrayList<>();

		PlasticBag emptyBag = new PlasticBag();
		emptyBag.name=(getString(R.string.order_plastic_bag_empty_bag));
		emptyBag.count=(OrderUtil.plasticbagQuantity4in);
		emptyBag.enabled=(OrderUtil.showPlasticBag4in);
		emptyBag.max=(SharedPreferencesHelper.getInstance().getPlasticBag4inMax());

		PlasticBag concentratedBag = new PlasticBag();
		concentratedBag.name=(getString(R.string.plastic_bag_concentrated_bag));
		concentratedBag.count=(OrderUtil.plasticbagQuantity2in);
		concentratedBag.enabled=(OrderUtil.showPlasticBag2in);
		concentratedBag.max=(SharedPreferencesHelper.getInstance().getPlasticBag2inMax());

		plasticBags.add(emptyBag);
		plasticBags.add(concentratedBag);

		// The third bag appears only when OrderUtil.showPaperBagS is set, so its enabled flag is
		// always true in this branch.
		if(OrderUtil.showPaperBagS) {
			PlasticBag dryIceBag = new PlasticBag();
			dryIceBag.name=(getString(R.string.plastic_bag_dry_ice_bag));
			dryIceBag.count=(OrderUtil.extraCount);
			dryIceBag.enabled=(OrderUtil.showPaperBagS);
			dryIceBag.max=(SharedPreferencesHelper.getInstance().getGiftbagMax());

			plasticBags.add(dryIceBag);
		}

		refreshBags();

		// Sets every bag's count to 0 and redraws; nothing is written to OrderUtil here, as that
		// happens in onPause.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				for(int i=0; i<plasticBags.size(); i++) {
					plasticBags.get(i).count=(0);
				}

				refreshBags();
			}
		});

		return view;
	}

    /**
     * Discards all rows and inflates a fresh one per bag. Each click handler below captures its
     * row's index and ends by calling this method again to show the new count.
     */
    private void refreshBags() {

        bagContainer.removeAllViews();

        float scale = getActivity().getResources().getDimension(R.dimen.addremve_button_size_small);
		float extraScale = getActivity().getResources().getDimension(R.dimen.addremve_button_size_extra_small);

        for (int i = 0; i < plasticBags.size(); i++) {
            // With a null parent, the row's XML root layout params are ignored and the container's
            // defaults apply on addView.
            View plasticBagRow = LayoutInflater.from(getContext()).inflate(R.layout.plastic_bag_row, null);
            TextView productNameText = (TextView) plasticBagRow.findViewById(R.id.product_name_text);

            TextView unitText = (TextView) plasticBagRow.findViewById(R.id.unit_text);
            TextView countText = (TextView) plasticBagRow.findViewById(R.id.count_text);
            View uncheckedView = plasticBagRow.findViewById(R.id.unchecked_view);
            View checkedView = plasticBagRow.findViewById(R.id.checked_view);
            View minusButton = plasticBagRow.findViewById(R.id.minus_button);
            View plusButton = plasticBagRow.findViewById(R.id.plus_button);

            ImageView iconImage = (ImageView) plasticBagRow.findViewById(R.id.icon_image);

            ImageView plusImage = (ImageView) plasticBagRow.findViewById(R.id.plus_image);

            productNameText.setText(plasticBags.get(i).name);
            unitText.setText(getString(R.string.plastic_bag_unit_text));

            int currentCount = plasticBags.get(i).count;

            // At zero, the count and the minus button become INVISIBLE, keeping their space, and
            // the hidden button takes no taps, so the count cannot go below zero through it.
            if(currentCount > 0) {
                minusButton.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                countText.setText(currentCount + getString(R.string.plastic_bag_count));
            } else {
                countText.setVisibility(View.INVISIBLE);
                minusButton.setVisibility(View.INVISIBLE);
            }

            // Reaching max only dims the plus icon; the button stays clickable and its handler
            // clamps the count.
            if (currentCount >= plasticBags.get(i).max) {
                plusImage.setAlpha(0.50f);
            } else {
                plusImage.setAlpha(1.0f);
            }

            final int position = i;
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentCount = plasticBags.get(position).count;
                    plasticBags.get(position).count=(--currentCount);
                    refreshBags();
                }
            });

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with max 3 and count 3, a tap makes 4, which is clamped back to 3,
                    // so the same count is written and the row redraws.
                    int currentCount = plasticBags.get(position).count;
                    currentCount++;
                    if(currentCount >= plasticBags.get(position).max) {
                        currentCount = plasticBags.get(position).max;
                    }
                     plasticBags.get(position).count=(currentCount);
                    refreshBags();
                }
            });

            try {
                // enabled only chooses between the checked and unchecked markers; it does not
                // block the plus or minus buttons.
                if (plasticBags.get(i).enabled) {
                    checkedView.setVisibility(View.VISIBLE);
                    uncheckedView.setVisibility(View.GONE);
                } else {
                    checkedView.setVisibility(View.GONE);
                    uncheckedView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtil.trace();
            }

            bagContainer.addView(plasticBagRow);
        }
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the host to be a MainActivity; onResume repeats these settings.
		if (getActivity() != null) {
			MainActivity mainActivity = (MainActivity) getActivity();
			RelativeLayout mainLayout = mainActivity.rootLayout;
			if (mainLayout != null) {
				mainActivity.rootLayout.setFitsSystemWindows(false);
				mainActivity.rootLayout.setPadding(0, 0, 0, 0);
			}
		}

	}
	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() != null) {
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity.rootLayout != null) {
				mainActivity.rootLayout.setFitsSystemWindows(false);
				mainActivity.rootLayout.setPadding(0, 0, 0, 0);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (getActivity() != null) {
			MainActivity mainActivity = (MainActivity) getActivity();
			RelativeLayout mainLayout = mainActivity.rootLayout;
			if (mainLayout != null) {
				// Only fitting is switched back on; onResume turns it off again if the fragment
				// returns.
				mainActivity.rootLayout.setFitsSystemWindows(true);
			}
		}

		// 傳到外部去
		try {
			// Indices 0 and 1 exist once onCreateView has run, and extraCount is written only when
			// the third bag was shown. A failure, such as an empty list before onCreateView, is
			// printed, and OrderUtil keeps its old values.
			OrderUtil.plasticbagQuantity4in = plasticBags.get(0).count;
			OrderUtil.plasticbagQuantity2in = plasticBags.get(1).count;

			if (plasticBags.size() > 2) {
				OrderUtil.extraCount = plasticBags.get(2).count;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		if(getActivity() != null) {
	        MainActivity mainActivity = ((MainActivity)getActivity());
			RelativeLayout mainLayout = mainActivity.rootLayout;
			if(mainLayout != null) {
				mainActivity.rootLayout.setFitsSystemWindows(true);
			}
	    }

	}
}
