/*
 * Holds the card helpers behind the payment screens. They classify a card by its status code and
 * validation code, set each card's isValid flag, format numbers and balances, draw card art, and
 * open the reload and pay screens. Card lists come either from WebServiceModel queries or from the
 * JSON stored through SharedPreferencesHelper, pass through updateCardValidity or
 * updateOtgCardValidity, and are then counted, filtered or shown. loadCardList drives a chain: it
 * clears isCardListLoaded, fetches the list, fills the static cachedValidCards, stores the list,
 * and then showFirstValidCardDetail queries the first valid card and opens the reload sheet. The
 * static fields isCardListLoaded, cachedValidCards, isEmptyDialogShown and placeholderDrawable
 * carry state from one call to the next.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.AllCardListener;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.PayDialogDismissListener;
import com.jaldara.tw.listener.PayReloadListener;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.tools.BitmapTool;
import com.jaldara.tw.ui.pay.PayPopupFragment;
import com.jaldara.tw.ui.pay.PayWebAutoReloadTncFragment;
import com.jaldara.tw.ui.pay.PayWebReloadTncFragment;
import com.jaldara.tw.view.CustomTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardUtil
{
	/**
	 * Both result URLs below are this prefix plus a success flag of 1 or 0, so changing the prefix
	 * changes all three.
	 */
	public static String BIND_CARD_PREFIX = "examplebindcard://ConfirmBindCard";
	public static String BIND_CARD_SUCCESS_URL = BIND_CARD_PREFIX + "?success=1";
	public static String BIND_CARD_FAIL_URL = BIND_CARD_PREFIX + "?success=0";
	/** Where the payment gateway returns after a reload: the app's own scheme, handled by the reload web view. */
	public static String reloadReturnUrl = "appreload://ReturnReload";
	public static String reloadConfirmUrl = "appreload://ConfirmReload";
	public static int cardSortLimit = 320;
	public static String TAG = "CardUtil";
	/**
	 * Loaded from resources on the first setCardPattern call of either overload and reused
	 * afterwards whenever the device is offline.
	 */
	private static Drawable placeholderDrawable;
	/**
	 * Set by cacheValidCards and read by showFirstValidCardDetail. It is the query result's own
	 * list object, because updateCardValidity flags the cards in place and returns its argument.
	 */
	private static ArrayList<QueryCardListResult.SBKCard> cachedValidCards;
	/**
	 * Cleared when loadCardList starts and set only when it succeeds, so a failed or pending
	 * request keeps showFirstValidCardDetail from acting.
	 */
	public static boolean isCardListLoaded;
	public static int requestCode = 515;
	/**
	 * Guards hasValidCards and hasValidSbkCards so that a second empty-list dialog is not stacked
	 * on one already open; the dialog's dismiss resets it.
	 */
	public static boolean isEmptyDialogShown = false;


	public enum paymentType
	{
		BindCard, CreditCard, OPW, ICP, LinePay, JKOPay
	}

	/**
	 * Each constant carries the server's status code. toString returns that code, so
	 * kCardStatusActive prints as "3", and equalsName compares a raw code against it.
	 */
	public enum CardStatus
	{
		kCardStatusNotOpen("2"), //未開通
		kCardStatusActive("3"), //正常
		kCardStatusLost("9"); //遺失

		private final String name;

		private CardStatus(String s)
		{
			name = s;
		}

		public boolean equalsName(String otherName)
		{
			return name.equals(otherName);
		}

		public String toString()
		{
			return this.name;
		}
	}

	/**
	 * Combines the status code with whether a validation code is present; the getCustomCardStatus
	 * overloads produce these values.
	 */
	public enum CustomCardStatus
	{
		notOpenCardHaveVerificationCode, //未開通但有驗證碼
		notOpenCardNoVerificationCode, //未開通沒有驗證碼
		normalCardNoVerificationCode, //正常但沒有驗證碼
		lostCard, //遺失卡
		normalCard//正常卡
	}

	/**
	 * The checks run in order. Status "2" splits on an empty or non-empty validation code, "3"
	 * without a code is normalCardNoVerificationCode, "9" is lostCard, and "3" with a code is
	 * normalCard. Example: status "3" with code "A1" fails the first four tests and yields
	 * normalCard. Any other status, such as "1", gives null, as does a null card.
	 */
	public static CustomCardStatus getCustomCardStatus(QueryCardResult.OTGCard card)
	{
		CustomCardStatus customStatus = null;
		if (card == null)
		{
			return null;
		}
		if (card.getStatus().equals("2") && !TextUtils.isEmpty(card.getValidationCode()))
		{
			customStatus = CustomCardStatus.notOpenCardHaveVerificationCode;
		}
		else if (card.getStatus().equals("2") && TextUtils.isEmpty(card.getValidationCode()))
		{
			customStatus = CustomCardStatus.notOpenCardNoVerificationCode;
		}
		else if (card.getStatus().equals("3") && TextUtils.isEmpty(card.getValidationCode()))
		{
			customStatus = CustomCardStatus.normalCardNoVerificationCode;
		}
		else if (card.getStatus().equals("9"))
		{
			customStatus = CustomCardStatus.lostCard;
		}
		else if (card.getStatus().equals("3") && !TextUtils.isEmpty(card.getValidationCode()))
		{
			customStatus = CustomCardStatus.normalCard;
		}
		return customStatus;
	}

	/**
	 * Decides on the status code alone (a list entry carries no validation code), so an active
	 * card ("3") is a normal card. Any other code gives null.
	 */
	public static CustomCardStatus getCustomCardStatus(QueryCardListResult.SBKCard card)
	{
		CustomCardStatus customStatus = null;
		if (card == null)
		{
			return null;
		}
		if (card.getStatus().equals("2"))
		{
			customStatus = CustomCardStatus.notOpenCardHaveVerificationCode;
		}
		else if (card.getStatus().equals("2"))
		{
			customStatus = CustomCardStatus.notOpenCardNoVerificationCode;
		}
		else if (card.getStatus().equals("3"))
		{
			customStatus = CustomCardStatus.normalCard;
		}
		else if (card.getStatus().equals("9"))
		{
			customStatus = CustomCardStatus.lostCard;
		}
		else if (card.getStatus().equals("3"))
		{
			customStatus = CustomCardStatus.normalCard;
		}
		return customStatus;
	}

	/**
	 * Card types "1305" and "1183" both put the eco service title before the status description,
	 * as "[title description]"; any other type gives "[description]". The card type must be
	 * non-null for the equals calls.
	 */
	private static String getCardStatusText(QueryCardResult.OTGCard card, Context context) //(目前)狀態詳細文字顯示供使用者看到
	{
		String customStatusDescription = null;

		if(card.getCardType().equals("1305"))
		{
			customStatusDescription = "[" + context.getString(R.string.eco_service_title) + " " + card.getStatusDescription() + "]";
		}
		else if(card.getCardType().equals("1183"))
		{
			customStatusDescription = "[" + context.getString(R.string.eco_service_title) + " " + card.getStatusDescription() + "]";
		}
		else
		{
			customStatusDescription = "[" + card.getStatusDescription() + "]";
		}

		return customStatusDescription;
	}

	public static void setCardStatusText(CustomTextView textView, QueryCardResult.OTGCard card, Context context)
	{
		if (card != null)
		{
			// With a bonus of 50, the card_status_bonus string has its "%s" replaced by "50" and
			// follows the bracketed status. A null card leaves the view's text as it was.
			if (card.getBonus() > 0) //有贈點
			{
				String cardTitle = getCardStatusText(card, context) + " " + context.getString(R.string.card_status_bonus).replace("%s", card.getBonus() + "");
				textView.setText(cardTitle);
			}
			else
			{
				textView.setText(getCardStatusText(card, context));
			}
		}
	}

	//檢核卡是否可使用後 更新OTGCard的isValid欄位值
	public static ArrayList<QueryCardResult.OTGCard> updateOtgCardValidity(ArrayList<QueryCardResult.OTGCard> cardList, String serverDateTime)
	{
		// Only normalCard (status "3" with a validation code) counts as valid. The cards are
		// changed in place, each also gets the server time, and the same list is returned.
		for (int i = 0; i < cardList.size(); i++)
		{
			if (getCustomCardStatus(cardList.get(i)).equals(CustomCardStatus.normalCard))
			{
				cardList.get(i).setIsValid(true);
			}
			else
			{
				cardList.get(i).setIsValid(false);
			}
			cardList.get(i).setServerTime(serverDateTime);
		}
		return cardList;
	}

	//檢核卡是否可使用後 更新SBKCard的isValid欄位值
	public static ArrayList<QueryCardListResult.SBKCard> updateCardValidity(ArrayList<QueryCardListResult.SBKCard> cardList, String serverDateTime)
	{
		// Uses the list-entry overload of getCustomCardStatus, where status "3" alone means valid.
		// Callers pass "" or null as the server time when they have none, and that value is stored
		// on every card.
		for (int i = 0; i < cardList.size(); i++)
		{
			if (getCustomCardStatus(cardList.get(i)).equals(CustomCardStatus.normalCard))
			{
				cardList.get(i).setIsValid(true);
			}
			else
			{
				cardList.get(i).setIsValid(false);
			}
			cardList.get(i).setServerTime(serverDateTime);
		}
		return cardList;
	}

	public static String getCardDisplayName(QueryCardResult.OTGCard card)
	{
		// With nickname "Gift" and a number ending in 5678 this yields "Gift (5678) ". Without a
		// nickname it returns only the masked part, trailing space included.
		String cardName = getMaskedCardNo(card);

		if (!TextUtils.isEmpty(card.getCardNickName()))
		{
			cardName = card.getCardNickName() + " " + cardName;
		}

		return cardName;
	}

	public static String getMaskedCardNo(QueryCardResult.OTGCard card)
	{
		// Keeps the last four characters, so "1234567812345678" gives "(5678) ". A number shorter
		// than four characters throws StringIndexOutOfBoundsException.
		String cardNo = "(" + card.getCardNo().substring(card.getCardNo().length() - 4) + ") ";
		return cardNo;
	}

	public static String getBalanceText(QueryCardResult.OTGCard card, Context context)
	{
		// A null card gives "". A balance of -1 gives the balance title followed by the
		// not-available text from formatBalance.
		return card != null ? context.getString(R.string.balance_title) + formatBalance(card.getBalance(), context) : "";
	}

	public static String formatCardNo(String cardNo) //8888 1111 3333 4444
	{
		try
		{
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < cardNo.length(); i++)
			{
				sb.append(cardNo.charAt(i));
				// A space follows every fourth character unless it is the last one, so
				// "1234567890" becomes "1234 5678 90" and a 16-digit number gets no trailing
				// space.
				if ((i + 1) % 4 == 0 && i < (cardNo.length() - 1))
				{
					sb.append(" ");
				}
			}

			return sb.toString();
		}
		catch (Exception e)
		{
			// A null number reaches here through the NullPointerException and is returned
			// unchanged.
			e.printStackTrace();
			return cardNo;
		}
	}

	//格式化金額，千分位逗點
	public static String formatBalance(double amount, Context context)
	{
		// -1 marks an unknown balance and is shown as the not-available string instead of a
		// number.
		if (amount == -1)
		{
			return context.getString(R.string.na);
		}

		// DecimalFormat takes the default locale's pattern, which groups thousands and drops a
		// zero fraction; in an English locale 12345.0 becomes "12,345" and 1234.5 becomes
		// "1,234.5".
		DecimalFormat formatter = new DecimalFormat();
		formatter.setDecimalSeparatorAlwaysShown(false);
		return formatter.format(amount);
	}

	//格式化金額，千分位逗點
	public static String formatAmount(double amount)
	{
		// Same formatting as formatBalance but without the -1 check, so -1 prints as "-1".
		DecimalFormat formatter = new DecimalFormat();
		formatter.setDecimalSeparatorAlwaysShown(false);
		return formatter.format(amount);
	}

	public static String formatBalanceWithPrefix(double amount, Context context)
	{
		// Unlike getBalanceText, the not-available case here carries no balance title; only real
		// amounts get the prefix.
		if (amount == -1)
		{
			return context.getString(R.string.na);
		}

		DecimalFormat formatter = new DecimalFormat();
		formatter.setDecimalSeparatorAlwaysShown(false);
		return context.getString(R.string.balance_title) + formatter.format(amount);
	}

	/**
	 * Counts the isValid flags, so the result means something only after updateOtgCardValidity has
	 * run or for a stored list that kept those flags.
	 */
	public static int countValidOtgCards(ArrayList<QueryCardResult.OTGCard> cardList)
	{
		int count = 0;
		for (int i = 0; i < cardList.size(); i++)
		{
			if (cardList.get(i).isValid())
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Same count for list entries; the flags come from updateCardValidity.
	 */
	public static int countValidCards(ArrayList<QueryCardListResult.SBKCard> cardList)
	{
		int count = 0;
		for (int i = 0; i < cardList.size(); i++)
		{
			if (cardList.get(i).isValid())
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * The fragment's arguments carry the title, the URL, the go-back flag, the caller tag and the
	 * card as Gson JSON. goBackEnabled is not passed to the fragment and only reaches the bottom
	 * sheet opened after a reload.
	 */
	public static void showPayWebReloadTnc(String title, String urlLink, Boolean isWebViewGoBack, Boolean goBackEnabled,
	                                       MainActivity activity, QueryCardResult.OTGCard card, String fromWhere, PayDialogDismissListener listener, boolean directShow)
	{
		PayWebReloadTncFragment fragment = new PayWebReloadTncFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("urlLink", urlLink);
		bundle.putBoolean("isWebViewGoBack", isWebViewGoBack);
		bundle.putString("fromWhere", fromWhere);

		Gson gson = new Gson();
		// Gson turns a null card into the string "null", so the fragment always receives a
		// currentCard entry.
		String gsonString = gson.toJson(card);
		bundle.putString("currentCard", gsonString);

		fragment.setArguments(bundle);
		fragment.payReloadListener = new PayReloadListener()
		{
			@Override
			public void onReloadFinished()
			{
				// With a card, finishing the reload reopens the reload bottom sheet and forwards
				// its dismissal to the caller's listener if there is one. Without a card, the
				// whole card list is fetched again through loadCardList.
				if (card != null)
				{
					DialogUtil.showPayReloadBottomSheet(activity, card, goBackEnabled, new PayDialogDismissListener()
					{
						@Override
						public void onDismiss()
						{
							if (listener != null)
							{
								listener.onDismiss();
							}
						}
					});
				}
				else
				{
					CardUtil.loadCardList(activity, fromWhere);
				}
			}
		};
		if (activity != null)
		{
			// directShow hands the fragment to MainActivity.addFragment. Otherwise it is added
			// here to the main container and placed on the back stack so that Back removes it.
			if (directShow)
			{
				activity.addFragment(fragment);
			}
			else
			{
				// The fragment's simple class name is the tag for both the container entry in
				// the main container and the back stack entry.
				String tag = fragment.getClass().getSimpleName();
				FragmentManager fragmentManager = activity.fragmentManager;
				FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
				backStackRecord.add(BaseActivity.FRAGMENT_CONTAINER_ID, fragment, tag);
				// addToBackStack throws IllegalStateException when the transaction may not be added
				// to the back stack.
				backStackRecord.addToBackStack(tag);
				backStackRecord.commit();
			}
		}
	}

	//顯示自動加值Web
	public static void showPayWebAutoReloadTnc(String title, String urlLink, Boolean isWebViewGoBack,
	                                           MainActivity activity, QueryCardResult.OTGCard card,
	                                           PayReloadListener payReloadListener)
	{
		LogUtil.trace();

		// The URL goes under the key "url" here, while showPayWebReloadTnc uses "urlLink". The
		// listener is set on the fragment itself rather than passed in the bundle, and a null
		// activity means the fragment is built but never shown.
		PayWebAutoReloadTncFragment fragment = new PayWebAutoReloadTncFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", urlLink);
		bundle.putBoolean("isWebViewGoBack", isWebViewGoBack);

		Gson gson = new Gson();
		String gsonString = gson.toJson(card);
		bundle.putString("currentCard", gsonString);

		fragment.payReloadListener = payReloadListener;
		fragment.setArguments(bundle);
		if (activity != null)
		{
			activity.addFragment(fragment);
		}
	}

	public static void loadCardList(MainActivity activity, String fromWhere)
	{
		// The flag is cleared before the request so that showFirstValidCardDetail, reached only
		// from onSuccess, never acts on an earlier load. The loading indicator stays up until that
		// method or onFailure hides it.
		isCardListLoaded = false;
		activity.showLoading();

		WebServiceModel.getInstance(activity).queryCardList(new ResponseListener()
		{
			@Override
			public void onSuccess(Object o)
			{
				QueryCardListResult result = (QueryCardListResult) o;
				isCardListLoaded = true;
				// Order matters: the flag must be set and the cache filled before
				// showFirstValidCardDetail checks the flag and reads the cache.
				CardUtil.cacheValidCards(result);
				CardUtil.saveCardListResult(result);
				CardUtil.showFirstValidCardDetail(activity, fromWhere);
			}

			@Override
			public void onFailure(BaseResult result, Throwable t)
			{
				activity.hideLoading();
				// The error text appears only when the activity is not finishing and the server
				// sent a non-empty description.
				if (!activity.isFinishing() && (result != null && !TextUtils.isEmpty(result.getCodeDescription())))
				{
					activity.showMessage(result.getCodeDescription());
				}
			}
		});
	}

	public static void cacheValidCards(QueryCardListResult cardListResult)
	{
		// This is the result's own list; no copy is made before the cards are flagged.
		ArrayList<QueryCardListResult.SBKCard> cards = cardListResult.getCardList();
		// The dispatch call gets an empty argument array, and its result must be a String for the
		// cast below.
		Object[] args = new Object[0];
		int first = NoiseKey.next();
		int second = NoiseKey.next();

		//經由間接呼叫取得時間字串，再轉換格式
		cachedValidCards = CardUtil.updateCardValidity(
				cards,
				GeneralUtils.reformatDate((String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second,
						1248748240, NoiseKey.next(), args),
						GlobalClass.sourceTimeFormat, GlobalClass.targetTimeFormat)
		);
	}

	/**
	 * Returns true only when the decoded Base64 pattern is taller than it is wide. Offline, it
	 * shows the placeholder and returns false without decoding, and any error while decoding or
	 * measuring also returns false.
	 */
	public static boolean setCardPattern(QueryCardResult.OTGCard card, ImageView theImageView)
	{
		if (placeholderDrawable == null)
		{
			placeholderDrawable = StarbucksApplication.getInstance().getResources().getDrawable(R.drawable.bg_card_placeholder);
		}

		//確認有沒有網路
		boolean isExistNet = NetUtil.isNetworkAvailable(StarbucksApplication.getInstance());
		if (!isExistNet)
		{
			LogUtil.trace();
			theImageView.setImageDrawable(placeholderDrawable);

			return false;
		}

		boolean isTall = false;

		LogUtil.trace();

		try
		{
			Bitmap bitmap = BitmapTool.decodeBase64Bitmap(card.getPattern());
			theImageView.setImageBitmap(bitmap);
			// A 300×500 bitmap is tall and gives true; a 500×300 or square bitmap gives false.
			if (bitmap.getHeight() > bitmap.getWidth())
			{
				isTall = true;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			return false;
		}

		return isTall;
	}

	/**
	 * Works like the OTGCard overload but catches only Exception, so an Error such as
	 * OutOfMemoryError raised while decoding reaches the caller.
	 */
	public static boolean setCardPattern(QueryCardListResult.SBKCard card, ImageView theImageView)
	{
		if (placeholderDrawable == null)
		{
			placeholderDrawable = StarbucksApplication.getInstance().getResources().getDrawable(R.drawable.bg_card_placeholder);
		}

		//確認有沒有網路
		boolean isExistNet = NetUtil.isNetworkAvailable(StarbucksApplication.getInstance());
		if (!isExistNet)
		{
			LogUtil.trace();
			theImageView.setImageDrawable(placeholderDrawable);

			return false;
		}

		boolean isTall = false;

		LogUtil.trace();

		try
		{
			Bitmap bitmap = BitmapTool.decodeBase64Bitmap(card.getPattern());
			theImageView.setImageBitmap(bitmap);
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			LogUtil.trace();
			if (bitmap.getHeight() > bitmap.getWidth())
			{
				isTall = true;
			}
		}
		catch (Exception e)
		{
			e.getMessage();
			LogUtil.trace();
			return false;
		}

		return isTall;
	}

	public static void saveCardList(QueryCardListResult queryCardListResult)
	{
		LogUtil.trace();
		// The cards are stored with an empty server time, and the isValid flags set here are
		// written into the JSON with them.
		ArrayList<QueryCardListResult.SBKCard> cards = CardUtil.updateCardValidity(queryCardListResult.getCardList(), "");
		if (null != cards)
		{
			SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
			StarbucksApplication.getInstance();
			helper.setCardList(new Gson().toJson(cards));
		}
	}

	/**
	 * An empty list skips the write and keeps what was stored before. The OTG list goes through
	 * the same setCardList as saveCardList, so whichever ran last owns the stored list.
	 */
	public static void saveOtgCardList(QueryCardResult queryCardResult)
	{
		if (!queryCardResult.getCardList().isEmpty())
		{
			ArrayList<QueryCardResult.OTGCard> cards = CardUtil.updateOtgCardValidity(queryCardResult.getCardList(), "");
			SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
			StarbucksApplication.getInstance();
			helper.setCardList(new Gson().toJson(cards));
		}
	}

	public static void saveCardListResult(QueryCardListResult queryCardListResult)
	{
		// An empty list skips the store and leaves the previously saved list in place.
		if (!queryCardListResult.getCardList().isEmpty())
		{
			// args carries the helper first and the JSON string second for the dispatch call
			// below.
			Object[] args = new Object[2];
			ArrayList<QueryCardListResult.SBKCard> cards = CardUtil.updateCardValidity(queryCardListResult.getCardList(), "");
			args[0] = SharedPreferencesHelper.getInstance();
			StarbucksApplication.getInstance();
			args[1] = new Gson().toJson(cards);
			int first = NoiseKey.next();
			int second = NoiseKey.next();
			int third = NoiseKey.next();
			//經由間接呼叫儲存卡片清單
			SharedPreferencesHelper.dispatch(NoiseKey.next(), first, -1002064227, third, args,
					1002064243, second);
		}
	}

	/**
	 * Subtracts four horizontal spaces from the screen width, takes 45% of the rest and then
	 * scales it by the fixed factor. Example: width 1080 and space 16 give 1080 − 64 = 1016, then
	 * 457, then 283 after truncation.
	 */
	public static int computeCardWidth(Context context)
	{
		int horizontalSpace = (int) context.getResources().getDimension(R.dimen.horizontal_space);
		int screenWidth = GeneralUtils.screenWidth;
		int paddingArea = (horizontalSpace << 2);
		int cardWidth = (int) ((screenWidth - paddingArea) * 0.45F);
		int adjustedCardWidth = (int) (cardWidth * 0.6213592233009708);
		LogUtil.trace();
		return adjustedCardWidth;
	}

	public static void showSelectCardDialog(final ArrayList<QueryCardListResult.SBKCard> sbkCards, final ArrayList<QueryCardResult.OTGCard> otgCards, final BaseActivity activity,
	                                        final boolean filterNormal, final int dialogType, final AllCardListener allCardListener, final SelectCardListener selectCardListener)
	{
		activity.showLoading();

		// A missing or empty list is fetched from the server and also written to storage; a
		// supplied list is filtered as it is, with no request.
		if (sbkCards == null || sbkCards.isEmpty())
		{
			WebServiceModel.getInstance(activity).queryCardList(new ResponseListener()
			{
				@Override
				public void onSuccess(Object o)
				{
					// null is passed as the server time, so the fetched cards carry no time.
					ArrayList<QueryCardListResult.SBKCard> serverCards = CardUtil.updateCardValidity(((QueryCardListResult) o).getCardList(), null);
					SharedPreferencesHelper.getInstance().setCardList(new Gson().toJson(serverCards));

					activity.hideLoading();
					LogUtil.trace();
					// Without an allCardListener, the fetched cards are stored and the indicator
					// hidden, but no dialog opens.
					if (allCardListener != null)
					{
						final ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
						for (int i = 0; i < serverCards.size(); i++)
						{
							// Both branches filter the same way. With filterNormal false every
							// card is kept. With it true, only normal cards pass, and when
							// otgCards is given, a card found there by number is kept only if its
							// OTG entry is also normal, while a card missing from otgCards is
							// kept. Example: if the list marks card A normal but its OTG entry is
							// lost, A is dropped.
							if (!filterNormal)
							{
								cards.add(serverCards.get(i));
							}
							else if (filterNormal && CardUtil.getCustomCardStatus(serverCards.get(i)).equals(CardUtil.CustomCardStatus.normalCard))
							{
								if (otgCards != null) //如果有傳入OTG卡別資料，以OTG卡(Local)為基準；若無OTG資料，以前一頁顯示的結果為基準
								{
									boolean isInOTGList = false;
									for (QueryCardResult.OTGCard carVOO : otgCards)
									{
										if (TextUtils.equals(carVOO.getCardNo(), serverCards.get(i).getCardNo()))
										{
											isInOTGList = true;

											if (CardUtil.getCustomCardStatus(carVOO).equals(CardUtil.CustomCardStatus.normalCard))
											{
												cards.add(serverCards.get(i));
											}

											// The first OTG entry with a matching number decides
											// the outcome; any later entry with the same number is
											// ignored.
											break;
										}
									}
									if (!isInOTGList) //在前一頁顯示的集合裡，但不在OTG集合，優先加入清單
									{
										cards.add(serverCards.get(i));
									}
								}
								else
								{
									cards.add(serverCards.get(i));
								}
							}
						}

						allCardListener.onCardsLoaded(cards);

						DialogUtil.showCardListDialog(activity, cards, otgCards, dialogType, selectCardListener);
					}

				}

				@Override
				public void onFailure(BaseResult result, Throwable t)
				{
					activity.hideLoading();
					if (!activity.isFinishing() && (result != null && !TextUtils.isEmpty(result.getCodeDescription())))
					{
						activity.showMessage(result.getCodeDescription());
					}
				}
			});
		}
		else
		{
			activity.hideLoading();

			LogUtil.trace();
			final ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
			for (int i = 0; i < sbkCards.size(); i++)
			{
				if (!filterNormal)
				{
					cards.add(sbkCards.get(i));
				}
				else if (filterNormal && CardUtil.getCustomCardStatus(sbkCards.get(i)).equals(CardUtil.CustomCardStatus.normalCard))
				{
					if (otgCards != null) //如果有傳入OTG卡別資料，以OTG卡(Local)為基準；若無OTG資料，以前一頁顯示的結果為基準
					{
						boolean isInOTGList = false;
						for (QueryCardResult.OTGCard carVOO : otgCards)
						{
							if (TextUtils.equals(carVOO.getCardNo(), sbkCards.get(i).getCardNo()))
							{
								isInOTGList = true;

								if (CardUtil.getCustomCardStatus(carVOO).equals(CardUtil.CustomCardStatus.normalCard))
								{
									cards.add(sbkCards.get(i));
								}

								break;
							}
						}
						if (!isInOTGList) //在前一頁顯示的集合裡，但不在OTG集合，優先加入清單
						{
							cards.add(sbkCards.get(i));
						}
					}
					else
					{
						cards.add(sbkCards.get(i));
					}
				}
			}

			// In this branch allCardListener must be non-null, because it is called directly.
			allCardListener.onCardsLoaded(cards);
			DialogUtil.showCardListDialog(activity, cards, otgCards, dialogType, selectCardListener);
		}
	}

	/**
	 * Replaces all but the last four characters with twelve asterisks, then inserts a dash before
	 * every fourth character counting from the end. "1234567812345678" becomes "************5678"
	 * and then "****-****-****-5678"; there are twelve asterisks whatever the input length.
	 */
	public static String maskCardNo(String cardNo)
	{
		cardNo = cardNo.replace(cardNo.substring(0, cardNo.length() - 4), "************");
		StringBuilder stringBuilder = new StringBuilder(cardNo);
		int i = stringBuilder.length() - 4;
		while (i > 0)
		{
			stringBuilder.insert(i, "-");
			i -= 4;
		}
		return stringBuilder.toString();
	}

	public static String unmaskCardNo(String cardNo)
	{
		return cardNo.replace("---", "");
	}

	/**
	 * Checks only that the list is non-empty, not the isValid flags. A null list is replaced by
	 * the stored list from the dispatch call. If that is also null or empty, the empty-list error
	 * dialog opens, at most once until it is dismissed, and false is returned.
	 */
	public static boolean hasValidCards(MainActivity activity, ArrayList<QueryCardResult.OTGCard> cards)
	{
		if (cards == null)
		{
			//經由間接呼叫讀取已儲存的卡片清單
			Object[] args = {SharedPreferencesHelper.getInstance(), activity};
			int first = NoiseKey.next();
			int second = NoiseKey.next();
			int third = NoiseKey.next();
			cards = (ArrayList<QueryCardResult.OTGCard>) SharedPreferencesHelper.dispatch(NoiseKey.next(), first,
					-1332621274, third, args, 1332621276, second);
		}

		if (cards == null || cards.isEmpty())
		{
			if (!isEmptyDialogShown)
			{
				isEmptyDialogShown = true;
				MessageDialogUtil.showErrorDialogWithDismiss(activity, activity.getString(R.string.card_list_empty), new DialogDismissListener()
				{
					@Override
					public void onDismiss()
					{
						isEmptyDialogShown = false;
					}
				});
			}
			return false;
		}

		return true;
	}

	/**
	 * Same rule for list entries, reading the stored list through getSbkCardList when none is
	 * passed.
	 */
	public static boolean hasValidSbkCards(MainActivity activity, ArrayList<QueryCardListResult.SBKCard> cards)
	{
		if (cards == null)
		{
			cards = SharedPreferencesHelper.getInstance().getSbkCardList(activity);
		}

		if (cards == null || cards.isEmpty())
		{
			if (!isEmptyDialogShown)
			{
				isEmptyDialogShown = true;
				MessageDialogUtil.showErrorDialogWithDismiss(activity, activity.getString(R.string.card_list_empty), new DialogDismissListener()
				{
					@Override
					public void onDismiss()
					{
						isEmptyDialogShown = false;
					}
				});
			}
			return false;
		}

		return true;
	}

	public static void showPayPopup(MainActivity activity)
	{
		//經由間接呼叫讀取已儲存的卡片清單
		Object[] args = {SharedPreferencesHelper.getInstance(), activity};
		int first = NoiseKey.next();
		int second = NoiseKey.next();
		int third = NoiseKey.next();
		ArrayList<QueryCardResult.OTGCard> cards = (ArrayList<QueryCardResult.OTGCard>) SharedPreferencesHelper.dispatch(
				NoiseKey.next(), first, -1332621274, third, args, 1332621276, second);
		// Both checks are needed. hasValidCards rules out only an empty list, while
		// countValidOtgCards makes sure the loop below finds a valid card, so selectedCard is
		// non-null when its number is read.
		if (!CardUtil.hasValidCards(activity, cards) || CardUtil.countValidOtgCards(cards) <= 0)
		{
			return;
		}

		QueryCardResult.OTGCard selectedCard = null;

		for (int i = 0; i < cards.size(); i++)
		{
			if (cards.get(i).isValid())
			{
				selectedCard = cards.get(i);
				break;
			}
		}

		PayPopupFragment fragment = new PayPopupFragment();
		Bundle bundle = new Bundle();
		// Only the first valid card's number goes to the popup, under the key "cardNo".
		bundle.putString("cardNo", selectedCard.getCardNo());
		fragment.setArguments(bundle);

		activity.addFragment(fragment);
	}

	public static void showFirstValidCardDetail(MainActivity activity, String fromWhere)
	{
		// Does nothing until loadCardList's request has succeeded. When fromWhere is
		// "HomeFragment" it first goes back one screen.
		if (isCardListLoaded) //用boolean確保API順利執行完
		{
			if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("HomeFragment"))
			{
				activity.onBackPressed();
			}

			// With no valid cached card, no detail request is made and only the indicator is
			// hidden.
			if (cachedValidCards != null && CardUtil.countValidCards(cachedValidCards) > 0)
			{
				QueryCardListResult.SBKCard firstValidCard = null;

				for (int i = 0; i < cachedValidCards.size(); i++)
				{

					if (cachedValidCards.get(i).isValid())
					{
						firstValidCard = cachedValidCards.get(i);
						break;
					}
				}

				String cardNo = firstValidCard.getCardNo();
				// The detail reply opens the reload bottom sheet with goBackEnabled false and an
				// empty dismiss action.
				CardDetailCallback getOTGCardCallback = card -> DialogUtil.showPayReloadBottomSheet(activity, card, false, () -> {
				});

				activity.showLoading();
				WebServiceModel.getInstance(activity).queryCardDetail(cardNo, new CardDetailResponseListener(activity, getOTGCardCallback));
			}

			// Runs whether or not a detail request was issued; CardDetailResponseListener hides
			// the indicator again when the reply arrives.
			activity.hideLoading();
		}
	}

	/**
	 * Returns the first index whose item equals str, or -1. A null item in the list throws, while
	 * a null str simply matches nothing.
	 */
	public static int indexOfString(String str, ArrayList<String> strings)
	{
		int index = -1;

		for (int i = 0; i < strings.size(); i++)
		{
			String item = strings.get(i);
			if (item.equals(str))
			{
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Returns the first non-null card whose number equals cardNo, or null for a null or empty list
	 * or when nothing matches. TextUtils.equals lets a null cardNo match a card whose number is
	 * null.
	 */
	public static QueryCardResult.OTGCard findCardByNo(String cardNo, List<QueryCardResult.OTGCard> cardList)
	{
		QueryCardResult.OTGCard item = null;

		if (cardList != null && !cardList.isEmpty())
		{
			for (QueryCardResult.OTGCard card : cardList)
			{
				if (card != null)
				{
					if (TextUtils.equals(card.getCardNo(), cardNo))
					{
						item = card;
						break;
					}
				}
			}
		}

		return item;
	}

	/** Text with simple HTML markup, ready for a text view. */
	public static CharSequence toHtmlText(String text)
	{
		return android.text.Html.fromHtml(text == null ? "" : text);
	}

	/** The card's type as shown: eco cards (1305, 1183) by the eco service title, others by their status text. */
	public static String getCardTypeName(QueryCardResult.OTGCard card, Context context)
	{
		return getCardStatusText(card, context);
	}

	/** The card's expiry date as yyyy/MM/dd, or "" when it has none. */
	public static String getExpireDateText(QueryCardResult.OTGCard card, Context context)
	{
		String date = card.getCardExpireDate();
		if (TextUtils.isEmpty(date))
		{
			return "";
		}
		return GeneralUtils.reformatDate(date, GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
	}

	/** The card's name and masked number in the view. */
	public static void showCardInfo(TextView view, QueryCardResult.OTGCard card, Context context)
	{
		view.setText(getCardDisplayName(card));
	}

	/** The card's balance text in the view. */
	public static void showBalance(TextView view, QueryCardResult.OTGCard card, Context context)
	{
		view.setText(getBalanceText(card, context));
	}
}
