package com.jaldara.tw.ui.inbox;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;

/**
 * Store-event response handler; it feeds the same two-flag join as the promotion query.
 */
class InboxPromotionListFragment$4 implements ResponseListener
{
	private InboxPromotionListFragment fragment;

	InboxPromotionListFragment$4(InboxPromotionListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object data)
	{
		ArrayList<StoreEventResult> storeEventResultArrayList = (ArrayList<StoreEventResult>) data;
		if (fragment.callback != null)
		{
			// The callback receives the unfiltered list.
			fragment.callback.onEventsLoaded(storeEventResultArrayList);
		}

		fragment.storeEventList = new ArrayList<>();
		ArrayList<StoreEventResult> storeEventResultArrayListF = InboxUtil.filterInboxEvents(storeEventResultArrayList, 7, false, null);
		// Unread count over the filtered items, always reported for tab 1.
		int count = 0;
		for (int i = 0; i < storeEventResultArrayListF.size(); i++)
		{
			if (!InboxUtil.isEventShown(storeEventResultArrayListF.get(i)))
			{
				count++;
			}
		}
		if (fragment.callback != null) fragment.callback.onError(1, count);
		LogUtil.trace();
		// Flag first, so onItemsLoaded can see this load finished.
		InboxPromotionListFragment.markStoreEventsLoaded(fragment);
		InboxPromotionListFragment.onItemsLoaded(fragment);
	}

	@Override
	public final void onFailure(BaseResult result, Throwable t)
	{
		if (result != null)
		{
			try
			{
				if (fragment.getActivity() != null) ((BaseActivity) fragment.getActivity()).handleError(result, t);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		fragment.hideLoading();
	}
}
