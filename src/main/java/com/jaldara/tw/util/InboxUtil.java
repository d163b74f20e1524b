/*
 * Filters store events for the inbox and records, per user, which events have been seen.
 * filterInboxEvents keeps the events of the requested type (and, if asked, type 4) that the user's
 * cached event settings do not list, that fall within their dates, and whose in-app flag is not
 * "0". Each kept event gets a "0" entry in the shown-events map if it has none, and the kept list
 * goes to notifyInboxListener to look for a pending push target. markEventShown later sets an
 * entry to "1", and isEventShown is true only for an entry that is present and not "0".
 */
package com.jaldara.tw.util;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.StoreEventResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class InboxUtil {

    /**
     * Returns the kept events in input order. An empty results list gives an empty list, and the
     * listener is still notified with it. Dates are compared as whole numbers: "yyyy/MM/dd" with
     * its slashes removed becomes yyyyMMdd, which matches today's formatted value. A begin or end
     * time holding anything besides digits and slashes throws NumberFormatException.
     */
    public static ArrayList<StoreEventResult> filterInboxEvents(ArrayList<StoreEventResult> results, int type, boolean includeBubble, InboxUtil.InboxPushListener listener) {
        ArrayList<StoreEventResult> resultEvents = new ArrayList<StoreEventResult>();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        LogUtil.traceEntry();
        ArrayList<StoreEventResult> events = new ArrayList<StoreEventResult>();
        // Guests share one bucket under "GUEST" and a logged-in member uses their member id, so
        // the cached settings and the shown state are kept per account.
        String userId = StarbucksApplication.isLoggedIn() ? SharedPreferencesHelper.getInstance().getMemberId() : "GUEST";
        // An event whose id is a key here is skipped, whatever the value stored under it.
        Map<String, String> configEvents = GlobalClass.getEventCache().get(userId); // 讀取event設定
        if (configEvents == null) {
            configEvents = new HashMap<String, String>();
        }
        // The outer key is the user key and the inner key is the event id. The value is "0" for an
        // event that is listed but unseen and "1" once markEventShown has run.
        Map<String, Map<String, String>> storageValues = GlobalClass.getShownEvents(); // 帳號，ID，是否好顯示過
        Map<String, String> allUserValues = storageValues.get(userId);
        if (allUserValues == null) {
            allUserValues = new HashMap<String, String>();
        }
        LogUtil.traceEntry();
        for (StoreEventResult storeEvent : results) {
            String key = String.valueOf(storeEvent.getId());
            int eventType = storeEvent.getType();
            String beginTime = storeEvent.getBeginTime();
            String endTime = storeEvent.getEndTime();
            LogUtil.traceEntry();
            // A type 4 event passes this test whenever includeBubble is true, whatever type was
            // requested.
            if (eventType == type || (includeBubble && eventType == 4)) {
                String eventId = configEvents.get(key);
                if (eventId != null) continue;

                // Both bounds are inclusive, so an event is kept when begin <= now <= end.
                int begin = Integer.valueOf(beginTime.replace("/", ""));
                int end = Integer.valueOf(endTime.replace("/", ""));
                int now = Integer.valueOf(format.format(Calendar.getInstance().getTime()));

                // getShowInApp must be non-null here; a value of "0" hides the event.
                if (now < begin
                        || now > end
                        || storeEvent.getShowInApp().equals("0")) {

                    continue;
                }
                LogUtil.traceEntry();
                String value = allUserValues.get(key);
                LogUtil.traceEntry();
                // Only a missing entry is seeded with "0". An existing "0" or "1" stays as it is,
                // so a shown event keeps its state across later filter calls.
                if (allUserValues.get(key) == null) {
                    allUserValues.put(key, "0");
                } else {
                    allUserValues.put(key, allUserValues.get(key));
                }
                events.add(storeEvent);
            }
            // The user's map is written back and saved once for each input event, matched or not.
            storageValues.put(userId, allUserValues);
            GlobalClass.setShownEvents(storageValues);
            resultEvents = events;
        }

        // The listener sees the same list that is returned.
        notifyInboxListener(events, type, listener);
        return resultEvents;
    }

    /**
     * Acts only when a push is pending and the stored push type equals type as text, so type 3
     * matches "3". It takes the first event whose key equals the target id. That key is the
     * promotion code for a QueryPromotion and the numeric id for other events, so target "42"
     * matches id 42. On a hit the listener gets the list and the index, on a miss it gets
     * onNotFound, and a null listener is skipped.
     */
    public static void notifyInboxListener(ArrayList<StoreEventResult> events, int type, InboxUtil.InboxPushListener listener) {
        String id = SharedPreferencesHelper.getInstance().getPushType();
        if (SharedPreferencesHelper.getInstance().isPushTo()
                && id.equals(String.valueOf(type))) {
            String targetId = SharedPreferencesHelper.getInstance().getPushTargetId();
            int position = -1;
            LogUtil.traceEntry();
            for (int i = 0; i < events.size(); i++) {

                if (events.get(i) instanceof QueryPromotionResult.QueryPromotion) {
                    String promotionCode = ((QueryPromotionResult.QueryPromotion) events.get(i)).getPromotionCode();
                    LogUtil.traceEntry();
                    if (((QueryPromotionResult.QueryPromotion) events.get(i)).getPromotionCode().equals(targetId)) {
                        position = i;
                        break;
                    }
                } else {
                    long targetEventId = events.get(i).getId();
                    LogUtil.traceEntry();
                    if ((events.get(i).getId() + "").equals(targetId)) {
                        position = i;
                        break;
                    }
                }
            }
            if (listener != null) {
                if (position != -1) {

                    listener.onEventSelected(events, targetId, position);
                } else {

                    listener.onNotFound();
                }

            }
        }
    }

    public static ArrayList<String> getEventImages(StoreEventResult storeEventResult) {
        ArrayList<String> images = new ArrayList<String>();
        // Each large image is passed in order to GlobalClass.addImage, which decides what reaches
        // the list.
        GlobalClass.addImage(images, storeEventResult.getLargeEventImage());
        GlobalClass.addImage(images, storeEventResult.getLargeEventImage2());
        GlobalClass.addImage(images, storeEventResult.getLargeEventImage3());
        return images;
    }

    /**
     * Promotions are keyed by promotion code and other events by numeric id, the same rule
     * notifyInboxListener uses when it matches the push target.
     */
    public static String getEventKey(StoreEventResult event) {
        String key = "";
        if (event instanceof QueryPromotionResult.QueryPromotion) {
            key = ((QueryPromotionResult.QueryPromotion) event).getPromotionCode() + "";
        } else if (event instanceof StoreEventResult) {
            key = event.getId() + "";
        }
        return key;
    }

    /**
     * A missing user bucket or a missing key counts as not shown, so only an entry that exists and
     * is not "0" returns true.
     */
    public static boolean isEventShown(StoreEventResult event) {
        Map<String, Map<String, String>> storageValues = GlobalClass.getShownEvents(); // 帳號，ID，是否好顯示過
        Map<String, String> allUserValues = storageValues.get(StarbucksApplication.isLoggedIn() ? SharedPreferencesHelper.getInstance().getMemberId() : "GUEST");
        if (allUserValues == null) {
            allUserValues = new HashMap<String, String>();
        }
        String key = getEventKey(event) + "";
        return allUserValues != null
                && allUserValues.get(key) != null
                && !"0".equals(allUserValues.get(key));
    }

    /**
     * Sets the event at index i to "1" under its getEventKey key. Nothing is written if a non-"0"
     * value is already stored.
     */
    public static void markEventShown(ArrayList<StoreEventResult> results, int i) {
        String userId = (StarbucksApplication.isLoggedIn() ? SharedPreferencesHelper.getInstance().getMemberId() : "GUEST");
        Map<String, Map<String, String>> storageValues = GlobalClass.getShownEvents(); // 帳號，ID，是否好顯示過
        Map<String, String> allUserValues = storageValues.get(userId);
        if (allUserValues == null) {
            allUserValues = new HashMap<String, String>();
        }
        // The key comes from getEventKey, so a promotion is stored under its code.
        String key = getEventKey(results.get(i));

        if (allUserValues.get(key) == null || "0".equals(allUserValues.get(key))) {
            allUserValues.put(key, "1");
            // The user bucket is put back before saving, which a bucket newly created above needs
            // in order to be stored.
            storageValues.put(userId, allUserValues);
            GlobalClass.setShownEvents(storageValues);
        }
    }

    /**
     * Callback for notifyInboxListener. onEventSelected receives the whole list, the target id and
     * the index of the first match.
     */
    public static interface InboxPushListener {
        public void onEventSelected(ArrayList<StoreEventResult> events, String targetId, int position);

        public void onNotFound();
    }
}
