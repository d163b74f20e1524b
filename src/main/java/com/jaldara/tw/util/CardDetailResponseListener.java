/*
 * Handles the reply to a card-detail query. Both outcomes hide the activity's loading indicator.
 * Success passes the result's card to a CardDetailCallback, and failure shows the server's error
 * description when there is one.
 */
package com.jaldara.tw.util;

import android.text.TextUtils;

import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;

import java.util.ArrayList;

class CardDetailResponseListener implements ResponseListener
{
	private ArrayList<QueryCardListResult.SBKCard> cards;
	private CardDetailCallback getOTGCardCallback;
	private MainActivity activity;

	public CardDetailResponseListener(MainActivity activity, CardDetailCallback getOTGCardCallback)
	{
		this.activity = activity;
		this.getOTGCardCallback = getOTGCardCallback;
	}

	@Override
	public void onSuccess(Object o)
	{
		// The cast assumes the detail query delivers a QueryCardDetailResult, and its card goes to
		// the callback without a check.
		QueryCardDetailResult result = (QueryCardDetailResult) o;
		activity.hideLoading();
		LogUtil.trace();
		QueryCardResult.OTGCard sCard = result.getCardVO();
		getOTGCardCallback.onCardDetail(sCard);
	}

	@Override
	public void onFailure(BaseResult baseResult, Throwable t)
	{
		activity.hideLoading();
		// A null result, an empty description or a finishing activity ends the failure silently,
		// with only the indicator hidden.
		if (!activity.isFinishing() && (baseResult != null && !TextUtils.isEmpty(baseResult.getCodeDescription())))
		{
			activity.showMessage(baseResult.getCodeDescription());
		}
	}
}
