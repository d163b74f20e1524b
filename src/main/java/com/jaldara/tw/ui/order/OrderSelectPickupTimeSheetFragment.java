/*
 * Shows a sheet listing pickup time slots for the store in OrderUtil.storeInfo and records the
 * tapped slot in OrderUtil.pickupTimeInfo. onCreateView reads the store's reserve step and its
 * start and end times, and addPickupTimes turns them into a header row followed by slots, skipping
 * times already past. The list and the current selection go to
 * OrderSelectPickupTimeRecycleAdapter. Choosing a row updates the shared selection and closes the
 * sheet with onBackPressed, as does tapping the background. getPickupTimeList builds the same list
 * without any view.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.OrderSelectPickupTimeRecycleAdapter;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.PickupTimeInfo;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OrderSelectPickupTimeSheetFragment extends BaseFragment{
	private String tag = getClass().getSimpleName();

	OrderSelectPickupTimeRecycleAdapter adapter;

	RecyclerView recyclerView;

	private OrderSelectPickupTimeRecycleAdapter.StoreItemListener itemListener;
	private LinearLayoutManager layoutManager;

	private View backgroundView;
	private LinearLayout contentLayout;
	private ImageView backgroundImage;
	private Bitmap currentBitmap = null;

	private LinearLayout pickupLayout;
	private CustomTextView dateText;
	private LinearLayout footerLayout;


	private  ArrayList<PickupTimeInfo> pickupTimes;

	@Override
	public final String getPageName() {
		return null;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public final MainButtonListener getButtonListener() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the base fragment's default UI while the sheet exists; onResume repeats this and
		// onDestroy turns it back on.
		setDefaultUiVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_select_pickup_time_sheet, container, false);

		backgroundView = view.findViewById(R.id.background_view);

		backgroundImage = (ImageView) view.findViewById(R.id.background_image);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);

		pickupLayout =  (LinearLayout) view.findViewById(R.id.pickup_layout);
		dateText = (CustomTextView) view.findViewById(R.id.date_text);
		footerLayout = (LinearLayout) view.findViewById(R.id.footer_layout);

		layoutManager = new LinearLayoutManager(getActivity());

		// 背景：有共用的圖就顯示，沒有就用底色
		try {

			// Reuses the bitmap shared through GlobalClass.backgroundBitmap; when none is set, the
			// image view gets the dialog background color instead.
			currentBitmap = GlobalClass.backgroundBitmap;
			if (currentBitmap != null) {
				backgroundImage.setImageBitmap(currentBitmap);
			} else {
				backgroundImage.setBackgroundColor(getResources().getColor(R.color.dialog_background_color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Tapping the background closes the sheet through the activity's back handling; the cast
		// requires the host to be a BaseActivity.
		backgroundImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((BaseActivity) getActivity()).onBackPressed();
			}
		});

		// The empty listener makes the content panel clickable, so taps on it are consumed there
		// rather than closing the sheet.
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(null);


		itemListener = new OrderSelectPickupTimeRecycleAdapter.StoreItemListener() {
			@Override
			public final void onPickupTimeSelected(PickupTimeInfo pickupTimeInfo, int position) {

				// The choice is stored in OrderUtil.pickupTimeInfo before the sheet closes. The sheet
				// closes even when no store info is set.
				OrderUtil.pickupTimeInfo = pickupTimeInfo;

				// The adapter's highlighted time is refreshed and the list scrolled to the tapped
				// row before the sheet closes; a scroll failure is only printed.
				if (OrderUtil.storeInfo != null && adapter != null) {
					adapter.selectedTime=(OrderUtil.pickupTimeInfo.getSelectTime());
					adapter.notifyDataSetChanged();

					try {
						recyclerView.smoothScrollToPosition(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				((BaseActivity) getActivity()).onBackPressed();

			}
		};


		adapter = new OrderSelectPickupTimeRecycleAdapter(getActivity(), itemListener);

		// The list is built only when store info exists; otherwise the adapter is attached without
		// pickup times being set.
		if (OrderUtil.storeInfo != null && adapter != null) {

			pickupTimes = new ArrayList<>();
			ArrayList<PickupTimeInfo> result = new ArrayList<>();

			result.add(new PickupTimeInfo(null, 1)); // header

			// The reserve range is the step in minutes between slots, since addPickupTimes adds it
			// with addMinutes; both reserve times are parsed as HHmmss.
			int reserverRange = OrderUtil.storeInfo.getReserve().getReserverRange();
			String startTimeString = OrderUtil.storeInfo.getReserve().getReserveTimeS();
			String endTimeString = OrderUtil.storeInfo.getReserve().getReserveTimeE();
			if (!TextUtils.isEmpty(startTimeString) && !TextUtils.isEmpty(endTimeString)) {
				try {
					long diff = GeneralUtils.diffInUnits(startTimeString, endTimeString, "HHmmss", TimeUnit.MINUTES);
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM 月 dd 日", Locale.TAIWAN);
					String dateString = simpleDateFormat.format(new Date());
					dateText.setText(dateString);
					// Any failure here is printed. The adapter still receives result, with the
					// header and any slots added before the failure; a reserve range of 0 makes
					// the division in addPickupTimes throw.
					addPickupTimes(result, GeneralUtils.parseDate(startTimeString, "HHmmss"), diff, reserverRange, GeneralUtils.parseDate(endTimeString, "HHmmss"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				adapter.pickupTimes=(result);
				adapter.notifyDataSetChanged();
				// Stays null if OrderUtil.pickupTimeInfo is null. The catch then stores a default built
				// from row 0's time.
				Date timeSelected = null;
				try {
					timeSelected = OrderUtil.pickupTimeInfo.getSelectTime();
				}catch (NullPointerException e){
					OrderUtil.pickupTimeInfo = new PickupTimeInfo(result.get(0).getSelectTime()); //default value
				}
				adapter.selectedTime=(OrderUtil.pickupTimeInfo.getSelectTime());
				adapter.notifyDataSetChanged();
				try {
					// timeSelected is still null when the default was just created; any failure in
					// the lookup or the scroll is printed and ignored.
					int position = adapter.findPosition(timeSelected);
					layoutManager.scrollToPositionWithOffset(position, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		recyclerView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setDefaultUiVisible(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setDefaultUiVisible(true);
	}

	/**
	 * Nothing here catches exceptions, so one thrown while parsing the times or dividing by a zero
	 * range reaches the caller.
	 */
	public static ArrayList<PickupTimeInfo> getPickupTimeList(StoreInfoResult.StoreInfoObject storeInfoResult) {
		ArrayList<PickupTimeInfo> result = new ArrayList<>();
		result.add(new PickupTimeInfo(null, 1)); // header
		int reserverRange = storeInfoResult.getReserve().getReserverRange();
		String startTimeString = storeInfoResult.getReserve().getReserveTimeS();
		String endTimeString = storeInfoResult.getReserve().getReserveTimeE();
		long diff = GeneralUtils.diffInUnits(startTimeString, endTimeString, "HHmmss", TimeUnit.MINUTES);
		return addPickupTimes(result, GeneralUtils.parseDate(startTimeString, "HHmmss"), diff, reserverRange, GeneralUtils.parseDate(endTimeString, "HHmmss"));
	}

	/**
	 * Appends to result and returns that same list. Times are compared as HHmmss strings of the
	 * current clock time, which sort correctly because the format has a fixed width; the date part
	 * plays no role. The start time itself is listed only when now is not later than it.
	 */
	private static ArrayList<PickupTimeInfo> addPickupTimes(ArrayList<PickupTimeInfo> result, Date startTime, long diff, int rs, Date endTime) {
		LogUtil.trace();
		LogUtil.trace();
		LogUtil.trace();
		LogUtil.trace();


		SimpleDateFormat hhmmssSdf = new SimpleDateFormat("HHmmss");
		SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat yyyyMMddSdf = new SimpleDateFormat("yyyyMMdd");

		String nowString = hhmmssSdf.format(new Date());

		if (nowString.compareTo(hhmmssSdf.format(startTime)) <= 0) {
			result.add(new PickupTimeInfo(startTime));
		}

		// 終止時間與現在時間相差的分鐘數
		String endTimeString = hhmmssSdf.format(endTime);
		long compareTime = GeneralUtils.diffInUnits(endTimeString, nowString, "HHmmss", TimeUnit.MINUTES);
		LogUtil.trace();
		// Later slots are generated only when diffInUnits gives -60 or less for the end time
		// against now; otherwise result keeps just the header and possibly the start slot.
		if (compareTime <= -60) {


			// Runs diff / rs times with integer division, moving startTime forward by rs minutes
			// each pass. From a 10:00 start with diff 120 and rs 30, the passes yield 10:30,
			// 11:00, 11:30 and 12:00; with rs 50 the remainder is dropped, giving only 10:50 and
			// 11:40.
			for (long i=0;i<diff/rs;i++) {
				int dateRate = rs;
				Date dateTime = GeneralUtils.addMinutes(startTime, dateRate);
				startTime = dateTime;

				String timeText = hhmmssSdf.format(dateTime);
				LogUtil.trace();
				hhmmssSdf.format(dateTime);
				LogUtil.trace();

				long compareTime2 = GeneralUtils.diffInUnits(hhmmssSdf.format(dateTime), nowString, "HHmmss", TimeUnit.MINUTES);

				LogUtil.trace();


				// A slot is kept only if it is not earlier than now and diffInUnits gives -30 or
				// less for it against now.
				if (nowString.compareTo(hhmmssSdf.format(dateTime)) <= 0) {
					if (compareTime2 <= -30) {

						result.add(new PickupTimeInfo(dateTime));
					}
				}
			}
		}


		for (int i=0;i<result.size();i++){
			PickupTimeInfo pickupTime = result.get(i);
			pickupTime.getOrderType();
			pickupTime.getSelectTime();
			LogUtil.trace();
		}



		return result;
	}
}
