/*
 * Builds a fixed list of outside links and shows each one as a card with a full-width image, a
 * shared header and a title, and opens the link when the card is tapped. onCreateView records the
 * screen view, fills linkItems through addLinkItem, then turns each entry into a card with
 * createLinkView. createLinkView relies on layoutInflater having been set earlier in that same
 * call. Cards load a drawable when the item has no image URL. The survey entry opens through a
 * plain ACTION_VIEW intent, and every other entry opens through GeneralUtils.openUrl.
 */
package com.jaldara.tw.ui.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.LinkItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class LinkFragment extends BaseFragment {

	private ArrayList<LinkItem> linkItems = new ArrayList<LinkItem>();

	private LinearLayout linkContainer;

	private LayoutInflater layoutInflater;

	@Override
	@SuppressWarnings("deprecation")
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_link, container, false);

		linkContainer = view.findViewById(R.id.ll_link_container);

		// Screen tracking needs a live activity, so it is only sent while the fragment is
		// attached.
		if (this.isAdded() && !this.isDetached()){
			FAManager.trackScreen(requireActivity(), "Hyperlink");
		}

		// Kept in a field because createLinkView inflates every card with it, so it must be set
		// before the loop below.
		layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// linkItems outlives the view, so without clearing, each recreation of the view would
		// append the five links again and duplicate the cards.
		linkItems.clear();

		addLinkItem(getString(R.string.site_link_url), "", R.drawable.shop, "https://www.coffeeshop.example/home/index.jspx?utm_campaign=web_homepage&utm_content=202112_v4.3.2&utm_medium=links&utm_source=app");
		addLinkItem(getString(R.string.service_link_url), "", R.drawable.brandshop, "https://maac.io/1LrnC");
		addLinkItem(getString(R.string.facebook_link_url), "", R.drawable.fb_white, "https://www.facebook.com/coffeeshopexample?ref=nf");
		addLinkItem(getString(R.string.ig_link_url), "", R.drawable.instagram_white, "https://www.instagram.com/coffeeshopexample/");
		addLinkItem(getString(R.string.survey_link_url), "", R.drawable.dialz, "https://event.partner.example/coffeeshop/");

		linkContainer.removeAllViews();

		for (int i = 0; i < linkItems.size(); i++){
			View itemView = createLinkView(linkItems.get(i));
			linkContainer.addView(itemView);
		}

		return view;
	}

	/**
	 * Every item gets the same follow_and_like header; an empty imageUrl makes createLinkView load
	 * imageInt instead.
	 */
	private void addLinkItem(String title, String imageUrl, int imageInt, String contentLink) {

		LinkItem item = new LinkItem();
		item.header = getString(R.string.follow_and_like);
		item.imageUrl = imageUrl;
		item.imageRes = imageInt;
		item.contentLink = contentLink;
		item.title = title;

		linkItems.add(item);
	}

	private View createLinkView (final LinkItem linkItem){

		if(linkItem == null)
			return null;

		// Inflated without a parent, so the item's root layout params are dropped and addView
		// gives it the container's defaults.
		View linkView = layoutInflater.inflate(R.layout.item_link_view, null);

		RelativeLayout linkImgLayout = linkView.findViewById(R.id.layout_link_view_img);
		CustomTextView title = linkView.findViewById(R.id.tv_link_view_title);
		CustomTextView content = linkView.findViewById(R.id.tv_link_view_content);
		CustomTextView tags = linkView.findViewById(R.id.tv_link_view_tags);
		ImageView img = linkView.findViewById(R.id.iv_link_view_img);
		RelativeLayout layoutCard = linkView.findViewById(R.id.layout_link_view_card);
		final CustomTextView ogLink = linkView.findViewById(R.id.tv_link_view_og_pic_link);
		final CustomTextView ogTitle = linkView.findViewById(R.id.tv_link_view_og_title);

		try{

			ogLink.setVisibility(View.GONE);
			ogTitle.setVisibility(View.VISIBLE);
			ogTitle.setText(linkItem.header);

			ViewGroup.LayoutParams lpImg = linkImgLayout.getLayoutParams();
			int width = GeneralUtils.screenWidth;
			// Keeps the image at the configured aspect ratio across the full screen width using
			// integer math; for example, a 1080 px screen with ratio height 2 and width 3 gives
			// 1080 * 2 / 3 = 720 px.
			int height = GeneralUtils.screenWidth * GlobalClass.imageRatioHeight / GlobalClass.imageRatioWidth;

			lpImg.width = width;
			lpImg.height = height;

			linkImgLayout.setLayoutParams(lpImg);
			img.getLayoutParams().width = width;
			img.getLayoutParams().height = height;
		}catch (Exception e){
			e.printStackTrace();
			ogTitle.setVisibility(View.GONE);
			ogLink.setVisibility(View.VISIBLE);
			ogLink.setText(linkItem.header);
		}

		if (TextUtils.isEmpty(linkItem.imageUrl)) {
			Glide.with(this)
					.load(linkItem.imageRes)
					.into(img);
		} else {
			Glide.with(this)
					.load(linkItem.imageUrl)
					.into(img);
		}
		title.setText(linkItem.title);

		layoutCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cards are told apart by their title text, so the survey card is found by
				// comparing against the same string resource used when it was added.
				if(linkItem.title.equals(getString(R.string.survey_link_url))){

					Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkItem.contentLink));
	                startActivity(internetIntent);
				}
				else {
					String title = linkItem.title;
					// openUrl needs an activity, so a tap after the fragment has left its activity
					// is ignored.
					if (getActivity() != null) {
						GeneralUtils.openUrl(getActivity(), linkItem.contentLink);
					}

				}

			}
		});

		return linkView;
	}

	@Override
	public final MainButtonListener getButtonListener() {
		return null;
	}

	@Override
	public final String getPageName() {
		return null;
	}
}
