package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.google.gson.Gson;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.items.MemberLevelItem;
import com.jaldara.tw.items.shareperference.RewardExpDateItem;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method builds its preference key by passing three computed values to decodeKey, which
 * leaves the key string in os[0]. The platform calls inside those values run on zero or empty
 * inputs. A reader and a writer share an entry only when all three values come out equal, so
 * changing one side strands data written by the other. Writes use commit(), which runs
 * synchronously on the calling thread.
 */
public class SharedPreferencesHelper {
    private static char[] cipherChars;
    private static long cipherKey;
    private static int guardCounter;
    private static int guardIndex = 1;
    private static SharedPreferencesHelper instance;
    private static int cipherOffset;
    private Context appContext = StarbucksApplication.getAppContext();
    private SharedPreferences preferences;

    public final ArrayList<String> readStringList(Context context) {
        int i = 2 % 2;
        if (context == null) {
            int i1 = guardCounter + 1;
            guardIndex = i1 % 128;
            int i2 = i1 % 2;
            return null;
        }
        SharedPreferences preferences = this.preferences;
        // The second value is 549 because lastIndexOf on an empty string is -1. This key therefore
        // differs from the one readStringListNullable reads.
        int i1 = View.MeasureSpec.getSize(0) + 17;
        int i2 = 548 - TextUtils.lastIndexOf("", '0');
        char c = (char) (35158 - KeyEvent.keyCodeFromString(""));
        Object[] os = new Object[1];
        // Decodes the preference key into os[0]
        decodeKey(i1, i2, c, os);
        // A missing key and an empty stored value both return null, not an empty list.
        String value = decodeStoredValue(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        ArrayList list = (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
        int i3 = guardIndex + 93;
        guardCounter = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    public final void saveString(String str) {
        int i = 2 % 2;
        int i1 = guardIndex + 123;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        long uptimeMillis = SystemClock.uptimeMillis();
        int i3 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16;
        int i4 = 532 - KeyEvent.normalizeMetaState(0);
        char c = (char) Color.red(0);
        Object[] os = new Object[1];
        // The triple is 17 (while uptime is positive), 532 and 0, the one readStringListNullable
        // uses. That reader passes the entry through decodeStoredValue.
        decodeKey(i3, i4, c, os);
        String key = ((String) os[0]).intern();
        Object[] args = {this, str};
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
        // The stored text is whatever dispatch returns for {this, str}, not str itself.
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, args, 492486785, i6))
                .commit();
        int i8 = guardCounter + 103;
        guardIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    public final ArrayList<String> readStringListNullable(Context context) {
        int i = 2 % 2;
        int i1 = guardCounter;
        int i2 = i1 + 83;
        guardIndex = i2 % 128;
        int i3 = i2 % 2;
        if (context == null) {
            i1 += 121;
            guardIndex = i1 % 128;
            int i4 = i1 % 2;
            return null;
        }
        SharedPreferences preferences = this.preferences;
        int i4 = TextUtils.getOffsetBefore("", 0) + 17;
        int i5 = 532 - Color.red(0);
        char c = (char) TextUtils.getCapsMode("", 0, 0);
        Object[] os = new Object[1];
        // The triple 17, 532, 0 matches saveString.
        decodeKey(i4, i5, c, os);
        String value = decodeStoredValue(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            int i6 = guardIndex + 39;
            guardCounter = i6 % 128;
            int i7 = i6 % 2;
            return null;
        }
        return (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public final void saveStringList(ArrayList<String> arrayList) {
        int i = 2 % 2;
        String json = new Gson().toJson(arrayList);
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = -16777196 - Color.rgb(0, 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        int i2 = 790 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        char c = (char) (ImageFormat.getBitsPerPixel(0) + 22989);
        Object[] os = new Object[1];
        decodeKey(i1, i2, c, os);
        // Writes plain Gson JSON under the triple 20, 790, 22988. Color.rgb(0,0,0) is -16777216,
        // the minimum volume is 0.0 and getBitsPerPixel(0) is -1. readStringListValue uses the
        // same triple, which is why it parses the value without decodeStoredValue.
        editor.putString(((String) os[0]).intern(), json).commit();
        int i3 = guardIndex + 73;
        guardCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public final ArrayList<String> readStringListValue() {
        int i = 2 % 2;
        int i1 = guardCounter + 121;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = TextUtils.getCapsMode("", 0, 0) + 20;
        int i4 = KeyEvent.getDeadChar(0, 0) + 790;
        char c = (char) (22987 - MotionEvent.axisFromString(""));
        Object[] os = new Object[1];
        // The values are 20, 790 and 22987 minus axisFromString(""), which is -1, giving 22988 to
        // match saveStringList.
        decodeKey(i3, i4, c, os);
        String key = ((String) os[0]).intern();
        ArrayList arrayList = null;
        // A missing key returns null. An empty list comes back only when "[]" was stored.
        String string = preferences.getString(key, null);
        if (string != null) {
            arrayList = (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<String>>() {}.getType());
            int i5 = guardCounter + 79;
            guardIndex = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 2 % 4;
            }
        }
        return arrayList;
    }

    public final void saveValue(String value) {
        int i = 2 % 2;
        int i1 = guardCounter + 89;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 19 - KeyEvent.getDeadChar(0, 0);
        int i4 = 740 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        char c = (char) View.resolveSize(0, 0);
        Object[] os = new Object[1];
        // The triple is 19, 740 and 0; the fling velocity stays below 65536, so shifting it right
        // 16 bits gives 0. readRawValue reads this key when guardIndex + 19 is even.
        decodeKey(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), value).commit();
        int i5 = guardCounter + 97;
        guardIndex = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    public final String readRawValue() {
        int i = 2 % 2;
        int i1 = guardIndex + 19;
        guardCounter = i1 % 128;
        SharedPreferences preferences;
        Object key;
        if (i1 % 2 != 0) {
            preferences = this.preferences;
            int i2 = 40 >> TextUtils.lastIndexOf("", 'q', 1, 0);
            int i3 = 9060 >>> ImageFormat.getBitsPerPixel(0);
            float complexToFloat = TypedValue.complexToFloat(1);
            char c = (char) (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1);
            Object[] os = new Object[1];
            decodeKey(i2, i3, c, os);
            key = os[0];
        } else {
            preferences = this.preferences;
            int i2 = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
            int i3 = ImageFormat.getBitsPerPixel(0) + 741;
            float complexToFloat = TypedValue.complexToFloat(0);
            char c = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] os = new Object[1];
            decodeKey(i2, i3, c, os);
            key = os[0];
        }
        // Returns "" when the key is absent. No decodeStoredValue step is applied here.
        return preferences.getString(((String) key).intern(), "");
    }

    public final void saveMap(Map<String, String> map) {
        int i = 2 % 2;
        String json = new JSONObject(map).toString();
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = 18 - KeyEvent.normalizeMetaState(0);
        int i2 = TextUtils.lastIndexOf("", '0') + 135;
        float minVolume = AudioTrack.getMinVolume();
        char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        // The triple 18, 134, 0 matches readMap, so the map is stored as a JSONObject string.
        decodeKey(i1, i2, c, os);
        editor.putString(((String) os[0]).intern(), json).commit();
        int i3 = guardCounter + 49;
        guardIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final Map<String, String> readMap() {
        int i = 2 % 2;
        Map<String, String> map = new HashMap<>();
        JSONObject object;
        Iterator<String> iterator;
        Throwable e;
        try {
            SharedPreferences preferences = this.preferences;
            JSONObject emptyObject = new JSONObject();
            int i1 = 18 - (android.os.Process.myPid() >> 22);
            int i2 = 133 - MotionEvent.axisFromString("");
            char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] os = new Object[1];
            decodeKey(i1, i2, c, os);
            // A missing key falls back to "{}" and yields an empty map. The triple is 18 (while
            // the pid is below 2^22), 134 and 0, matching saveMap.
            String string = preferences.getString(((String) os[0]).intern(), emptyObject.toString());
            object = new JSONObject(string);
            iterator = object.keys();
        } catch (Exception e1) {
            e = e1;
            e.printStackTrace();
            return map;
        }
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    return map;
                }
            } catch (Exception e1) {
                e = e1;
                break;
            }
            int i1 = guardCounter + 67;
            guardIndex = i1 % 128;
            int i2 = i1 % 2;
            try {
                String str = iterator.next();
                // A value that is not a String throws ClassCastException here and ends the loop.
                // The caller still gets the entries copied before it.
                map.put(str, (String) object.get(str));
            } catch (Exception e1) {
                e = e1;
                break;
            }
            int i3 = guardCounter + 3;
            guardIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        // Reached only after an exception inside the loop; the partial map is returned.
        e.printStackTrace();
        return map;
    }

    public final ArrayList<MemberLevelItem> readMemberLevels() {
        int i = 2 % 2;
        int i1 = guardIndex + 15;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = 17 - KeyEvent.normalizeMetaState(0);
        // The triple is 17, 388 and 19660; argb of all zeros is 0. A missing or empty value
        // returns null.
        int i4 = 388 - View.getDefaultSize(0, 0);
        char c = (char) (Color.argb(0, 0, 0, 0) + 19660);
        Object[] os = new Object[1];
        decodeKey(i3, i4, c, os);
        String value = decodeStoredValue(preferences.getString(((String) os[0]).intern(), ""));
        if (TextUtils.isEmpty(value)) {
            int i5 = guardIndex + 67;
            guardCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 83 / 0;
            }
            return null;
        }
        return (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<MemberLevelItem>>() {}.getType());
    }

    public final void saveMemberLevel(String email, String level) {
        int i = 2 % 2;
        MemberLevelItem memberLevelItem = new MemberLevelItem();
        memberLevelItem.email = email;
        memberLevelItem.level = level;
        // A null list means nothing is stored yet or the stored value is empty. A new one-element
        // list is then saved instead.
        ArrayList<MemberLevelItem> arrayList = readMemberLevels();
        if (arrayList != null) {
            int i1 = guardIndex + 77;
            guardCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 / 2;
            }
            int found = 0;
            // The loop does not stop at the first match; every entry whose email matches ignoring
            // case gets the new level. email must be non-null whenever the stored list has
            // entries, since equalsIgnoreCase is called on it.
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                int i4 = guardCounter + 71;
                guardIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    email.equalsIgnoreCase(arrayList.get(i3).email);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (email.equalsIgnoreCase(arrayList.get(i3).email)) {
                    arrayList.get(i3).level = level;
                    found = 1;
                }
            }
            // Appends the item only when no entry matched the email
            if ((found ^ 1) == 1) {
                int i3 = guardIndex + 67;
                guardCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    arrayList.add(memberLevelItem);
                    int i4 = 36 / 0;
                } else {
                    arrayList.add(memberLevelItem);
                }
            }
            Object[] args = {this, arrayList};
            int i3 = TypeAdapterRuntimeTypeWrapper._CREATION();
            int i4 = TypeAdapterRuntimeTypeWrapper._CREATION();
            int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
            // Passes {this, list} to dispatch with the same constants as the null-list branch, so
            // both branches persist the same way.
            dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i3, -931051211, i5, args, 931051215, i4);
            int i6 = guardCounter + 95;
            guardIndex = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        Object[] args = new Object[2];
        args[0] = this;
        AbstractCollection collection = new ArrayList<>();
        args[1] = collection;
        collection.add(memberLevelItem);
        int i1 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i2 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i3 = TypeAdapterRuntimeTypeWrapper._CREATION();
        dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i1, -931051211, i3, args, 931051215, i2);
    }

    public final ArrayList<RewardExpDateItem> readRewardExpDates() {
        int i = 2 % 2;
        int i1 = guardCounter + 1;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = this.preferences;
        int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
        int i4 = 658 - (ViewConfiguration.getEdgeSlop() >> 16);
        char c = (char) (64408 - TextUtils.indexOf("", "", 0));
        Object[] os = new Object[1];
        decodeKey(i3, i4, c, os);
        String value = decodeStoredValue(preferences.getString(((String) os[0]).intern(), ""));
        // A missing or empty value returns null, and saveRewardExpDate then starts a new list.
        if (TextUtils.isEmpty(value)) {
            int i5 = guardCounter + 29;
            guardIndex = i5 % 128;
            if (i5 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        ArrayList arrayList = (ArrayList) new Gson().fromJson(value, new TypeToken<ArrayList<RewardExpDateItem>>() {}.getType());
        int i5 = guardCounter + 49;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
        return arrayList;
    }

    private void saveRewardExpDates(ArrayList<RewardExpDateItem> arrayList) {
        int i = 2 % 2;
        Object[] args = new Object[2];
        String json = new Gson().toJson(arrayList);
        SharedPreferences preferences = this.preferences;
        args[0] = this;
        args[1] = json;
        SharedPreferences.Editor editor = preferences.edit();
        int i1 = 20 - (ViewConfiguration.getTapTimeout() >> 16);
        int i2 = 658 - TextUtils.getOffsetAfter("", 0);
        char c = (char) (View.resolveSizeAndState(0, 0, 0) + 64408);
        Object[] os = new Object[1];
        // The triple 20, 658, 64408 matches readRewardExpDates; the tap timeout shifted right 16
        // bits is 0. The stored text is what dispatch returns for {this, json}, and the reader
        // passes it through decodeStoredValue.
        decodeKey(i1, i2, c, os);
        String key = ((String) os[0]).intern();
        int i3 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i4 = TypeAdapterRuntimeTypeWrapper._CREATION();
        int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
        editor.putString(key,
                (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i3, -492486764, i5, args, 492486785, i4))
                .commit();
        int i6 = guardCounter + 41;
        guardIndex = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    public final void saveRewardExpDate(String email, String expiry) {
        int i = 2 % 2;
        RewardExpDateItem rewardExpDateItem = new RewardExpDateItem();
        rewardExpDateItem.setEmail(email);
        rewardExpDateItem.setExpiresOn(expiry);
        ArrayList<RewardExpDateItem> arrayList = readRewardExpDates();
        // Unlike saveMemberLevel, entries are never matched by email. Each call appends, so one
        // email can hold several expiry entries.
        if (arrayList != null) {
            int i1 = guardIndex + 95;
            guardCounter = i1 % 128;
            if (i1 % 2 != 0) {
                arrayList.add(rewardExpDateItem);
                saveRewardExpDates(arrayList);
                int i2 = 7 / 0;
                return;
            }
            arrayList.add(rewardExpDateItem);
            saveRewardExpDates(arrayList);
            return;
        }
        ArrayList<RewardExpDateItem> arrayList2 = new ArrayList<>();
        arrayList2.add(rewardExpDateItem);
        saveRewardExpDates(arrayList2);
        int i1 = guardIndex + 105;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * args[0] is the helper and args[1] the string to store. The triple 14, 601, 24086
     * (getBitsPerPixel(0) is -1) matches readStoredString.
     */
    private static Object writeStoredString(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        String str = (String) args[1];
        int i = 2 % 2;
        int i1 = guardCounter + 71;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = helper.preferences.edit();
        int i3 = TextUtils.getOffsetAfter("", 0) + 14;
        int i4 = ImageFormat.getBitsPerPixel(0) + 602;
        char c = (char) (Color.argb(0, 0, 0, 0) + 24086);
        Object[] os = new Object[1];
        decodeKey(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), str).commit();
        int i5 = guardCounter + 15;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    /**
     * args[0] is the helper; args[1] is not read. Returns "" when the key is absent. The triple
     * 14, 601, 24086 matches writeStoredString.
     */
    private static Object readStoredString(Object[] args) {
        SharedPreferencesHelper helper = (SharedPreferencesHelper) args[0];
        int i = 2 % 2;
        int i1 = guardIndex + 37;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences preferences = helper.preferences;
        int i3 = View.MeasureSpec.getMode(0) + 14;
        int i4 = TextUtils.getTrimmedLength("") + 601;
        float length = PointF.length(0.0F, 0.0F);
        char c = (char) (24086 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        Object[] os = new Object[1];
        decodeKey(i3, i4, c, os);
        String string = preferences.getString(((String) os[0]).intern(), "");
        int i5 = guardIndex + 37;
        guardCounter = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return string;
    }

    public final void saveRawValue(String str) {
        int i = 2 % 2;
        int i1 = guardCounter + 43;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        SharedPreferences.Editor editor = preferences.edit();
        int i3 = 18 - View.resolveSize(0, 0);
        int i4 = 220 - Color.argb(0, 0, 0, 0);
        char c = (char) (TextUtils.getOffsetBefore("", 0) + 9117);
        Object[] os = new Object[1];
        // The triple is 18, 220 and 9117. Any read of this entry needs the same three values.
        decodeKey(i3, i4, c, os);
        editor.putString(((String) os[0]).intern(), str).commit();
        int i5 = guardCounter + 113;
        guardIndex = i5 % 128;
        int i6 = i5 % 2;
    }
}
