package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.google.gson.Gson;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.items.shareperference.PassCodeItem;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import java.util.ArrayList;

/**
 * Keeps member data, pass codes and a counter in one SharedPreferences file. Every preference key
 * is built at run time by decryptString, which fills a one-element array, and is interned before
 * use. String values are written through dispatch with the arguments {helper, value} and read back
 * through decodeValue.
 */
public class SharedPreferencesHelper
{
  private static long cipherSeed;
  /**
   * flowCounter and flowIndex are only ever assigned a non-negative sum modulo 128, so starting
   * from 0 and 1 they always stay within 0..127.
   */
  private static int flowCounter;
  private static int flowIndex = 1;
  private static SharedPreferencesHelper instance;
  private static int cipherOffset;
  private Context context = StarbucksApplication.getAppContext();
  private SharedPreferences sharedPreferences;

  public final QueryMember getQueryMember()
  {
    int i = 2 % 2;
    int i1 = flowIndex + 95;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = sharedPreferences;
    // Color.blue(0) is 0, so i3 is 11. Thread priorities lie in -20..19, so (priority + 20) >> 6
    // is 0 and i4 is 365. getMirror('0') returns '0', so c is 0.
    int i3 = 11 - Color.blue(0);
    int i4 = 365 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
    char c = (char) (48 - AndroidCharacter.getMirror('0'));
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s = decodeValue(preferences.getString(((String) os[0]).intern(), ""));
    // Only a non-empty decoded string is parsed. Anything else leads to the null return below.
    if (!TextUtils.isEmpty(s))
    {
      // Gson throws JsonSyntaxException on malformed JSON and nothing here catches it, so a
      // corrupt stored value reaches the caller as an exception.
      return new Gson().fromJson(s, QueryMember.class);
    }
    int i5 = flowCounter + 97;
    flowIndex = i5 % 128;
    if (i5 % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }

  public final void saveEncodedString(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter + 63;
    flowIndex = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14;
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    int i4 = 951 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
    char c = (char) TextUtils.getOffsetBefore("", 0);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    // commit() writes to disk on the calling thread and returns whether the write succeeded. The
    // result is not checked here or in the other save methods, which follow the same pattern.
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowIndex + 75;
    flowCounter = i8 % 128;
    int i9 = i8 % 2;
  }

  public final void saveIgnifyResult(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter + 57;
    flowIndex = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = Gravity.getAbsoluteGravity(0, 0) + 19;
    int i4 = 405 - TextUtils.getCapsMode("", 0, 0);
    char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter + 77;
    flowIndex = i8 % 128;
    if (i8 % 2 == 0)
    {
      throw null;
    }
  }

  public final QueryMemberIgnifyResult getIgnifyResult()
  {
    int i = 2 % 2;
    int i1 = flowIndex + 83;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = sharedPreferences;
    int i3 = KeyEvent.keyCodeFromString("") + 19;
    float maxVolume = AudioTrack.getMaxVolume();
    int i4 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 404;
    char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s = decodeValue(preferences.getString(((String) os[0]).intern(), ""));
    // An empty decoded string means nothing is stored, and the caller gets null instead of an
    // empty result object.
    if (TextUtils.isEmpty(s))
    {
      int i5 = flowIndex + 75;
      flowCounter = i5 % 128;
      if (i5 % 2 != 0)
      {
        throw null;
      }
      return null;
    }
    QueryMemberIgnifyResult result = new Gson().fromJson(s, QueryMemberIgnifyResult.class);
    int i5 = flowIndex + 97;
    flowCounter = i5 % 128;
    if (i5 % 2 != 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return result;
  }

  public final void saveEncodedValue(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex + 117;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = 12 - (android.os.Process.myPid() >> 22);
    int i4 = 982 - (KeyEvent.getMaxKeyCode() >> 16);
    char c = (char) (View.resolveSize(0, 0) + 33246);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter + 9;
    flowIndex = i8 % 128;
    if (i8 % 2 == 0)
    {
      throw null;
    }
  }

  public final void saveEncodedEntry(String s)
  {
    int i = 2 % 2;
    int i1 = flowCounter + 49;
    flowIndex = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = (ViewConfiguration.getTapTimeout() >> 16) + 13;
    int i4 = 894 - Color.green(0);
    char c = (char) ExpandableListView.getPackedPositionGroup(0L);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowIndex + 53;
    flowCounter = i8 % 128;
    int i9 = i8 % 2;
  }

  // Stores the value that loadString() reads back; args are {helper, value}.
  private static Object read(Object[] os)
  {
    Object[] os1 = new Object[2];
    SharedPreferencesHelper helper = (SharedPreferencesHelper) os[0];
    String s = (String) os[1];
    int i = 2 % 2;
    int i1 = flowCounter + 29;
    flowIndex = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = helper.sharedPreferences;
    // A fresh {helper, value} array is passed to dispatch rather than os itself. The method always
    // returns null, so callers get nothing back from it.
    os1[0] = helper;
    os1[1] = s;
    SharedPreferences.Editor editor = preferences.edit();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11;
    int i4 = Color.argb(0, 0, 0, 0) + 376;
    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
    Object[] os2 = new Object[1];
    decryptString(i3, i4, c, os2);
    String s1 = ((String) os2[0]).intern();
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter + 101;
    flowIndex = i8 % 128;
    int i9 = i8 % 2;
    return null;
  }

  public final String loadString()
  {
    int i = 2 % 2;
    int i1 = flowCounter + 11;
    flowIndex = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = sharedPreferences;
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12;
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int i4 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 375;
    float length = PointF.length(0.0F, 0.0F);
    char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    // The decoded value is returned as is, with no emptiness check, unlike the Gson-backed
    // getters.
    String s = decodeValue(preferences.getString(((String) os[0]).intern(), ""));
    int i5 = flowIndex + 81;
    flowCounter = i5 % 128;
    int i6 = i5 % 2;
    return s;
  }

  public final void resetStoredInt()
  {
    int i = 2 % 2;
    int i1 = flowIndex + 47;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
    int i4 = KeyEvent.keyCodeFromString("") + 932;
    long uptimeMillis = SystemClock.uptimeMillis();
    char c = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 44014);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    // Writes 0 instead of removing the key, so a later getInt on this key sees 0, not the default
    // passed to getInt.
    editor.putInt(((String) os[0]).intern(), 0).commit();
    int i5 = flowCounter + 111;
    flowIndex = i5 % 128;
    if (i5 % 2 == 0)
    {
      throw null;
    }
  }

  private ArrayList<PassCodeItem> getPassCodeList()
  {
    int i = 2 % 2;
    int i1 = flowIndex + 119;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = sharedPreferences;
    int i3 = View.resolveSize(0, 0) + 13;
    int i4 = 519 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
    char c = (char) (TextUtils.indexOf("", "") + 699);
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s = decodeValue(preferences.getString(((String) os[0]).intern(), ""));
    // The double negation is the same as isEmpty(s). With nothing stored, the list is null, and
    // both getPassCode and savePassCode handle that case.
    if (!!TextUtils.isEmpty(s))
    {
      int i5 = flowIndex + 59;
      flowCounter = i5 % 128;
      if (i5 % 2 != 0)
      {
        throw null;
      }
      return null;
    }
    SharedPreferencesHelper helper = this;
    // The TypeToken keeps the element type at run time. With ArrayList.class alone, Gson would
    // produce LinkedTreeMap elements, and the PassCodeItem casts in the callers would fail.
    return (ArrayList) new Gson().fromJson(s, new TypeToken<ArrayList<PassCodeItem>>() {}.getType());
  }

  private void savePassCodeList(ArrayList<PassCodeItem> list)
  {
    int i = 2 % 2;
    Object[] os = new Object[2];
    // The whole list is serialized and stored on every save, replacing the previous JSON rather
    // than appending to it.
    String s = new Gson().toJson(list);
    SharedPreferences preferences = sharedPreferences;
    os[0] = this;
    os[1] = s;
    SharedPreferences.Editor editor = preferences.edit();
    int i1 = ExpandableListView.getPackedPositionGroup(0L) + 13;
    int i2 = 519 - Color.blue(0);
    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 698);
    Object[] os1 = new Object[1];
    decryptString(i1, i2, c, os1);
    String s1 = ((String) os1[0]).intern();
    int i3 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i4 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i3, -492486764, i5, os, 492486785, i4))
        .commit();
    int i6 = flowCounter + 85;
    flowIndex = i6 % 128;
    int i7 = i6 % 2;
  }

  // Returns the pass code stored for the given e-mail, or "" when there is none.
  public final String getPassCode(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex + 7;
    flowCounter = i1 % 128;
    String s1;
    l1:
    {
      ArrayList<PassCodeItem> list;
      if (i1 % 2 != 0)
      {
        list = getPassCodeList();
        int i2 = 64 / 0;
        if (list == null)
        {
          s1 = "";
          break l1;
        }
      }
      else
      {
        list = getPassCodeList();
        if (list == null)
        {
          s1 = "";
          break l1;
        }
      }
      int i2 = flowIndex + 35;
      flowCounter = i2 % 128;
      int i3 = i2 % 2;
      s1 = "";
      // Every entry is checked and s1 is overwritten on each match, so with duplicate addresses
      // the last match wins. s must be non-null because it is the receiver of equalsIgnoreCase.
      // Entries with a null or empty address are skipped.
      for (int i4 = 0; i4 < list.size(); i4++)
      {
        String email = list.get(i4).getEmail();
        if (!TextUtils.isEmpty(email) && s.equalsIgnoreCase(email))
        {
          int i5 = flowIndex + 15;
          flowCounter = i5 % 128;
          if (i5 % 2 != 0)
          {
            list.get(i4).getPassCode();
            ((Object) null).hashCode();
            throw null;
          }
          s1 = list.get(i4).getPassCode();
        }
      }
    }
    int i2 = 22 - TextUtils.lastIndexOf("", '0', 0);
    int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 810;
    char c = (char) (64146 - AndroidCharacter.getMirror('0'));
    Object[] os = new Object[1];
    decryptString(i2, i3, c, os);
    String s2 = (String) os[0];
    int i4 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40;
    int i5 = TextUtils.getTrimmedLength("") + 833;
    char c1 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 58717);
    Object[] os1 = new Object[1];
    decryptString(i4, i5, c1, os1);
    String s3 = (String) os1[0];
    LogUtil.log();
    return s1;
  }

  // Updates the pass code of an existing e-mail entry, or adds a new entry.
  public final void savePassCode(String s, String s1)
  {
    int i = 2 % 2;
    PassCodeItem item = new PassCodeItem();
    item.setEmail(s);
    item.setPassCode(s1);
    ArrayList<PassCodeItem> list = getPassCodeList();
    if (list != null)
    {
      int i1 = flowIndex + 65;
      flowCounter = i1 % 128;
      int i2 = i1 % 2;
      int i3 = 0;
      for (int i4 = 0; i4 < list.size(); i4++)
      {
        // Matching ignores case, and every matching entry gets the new code, not only the first.
        // An entry with a null address compares false instead of throwing.
        if (s.equalsIgnoreCase(list.get(i4).getEmail()))
        {
          int i5 = flowIndex + 105;
          flowCounter = i5 % 128;
          int i6 = i5 % 2;
          list.get(i4).setPassCode(s1);
          i3 = 1;
        }
      }
      // i3 is only ever 0 or 1, so i3 ^ 1 is nonzero exactly when no existing entry matched.
      if ((i3 ^ 1) != 0)
      {
        // The new item is appended at the end, so list order follows first insertion.
        list.add(item);
      }
      savePassCodeList(list);
      return;
    }
    // When no list is stored yet, a one-item list is created and saved.
    ArrayList<PassCodeItem> list1 = new ArrayList<>();
    list1.add(item);
    savePassCodeList(list1);
  }

  public final void saveCount(int i)
  {
    int i1 = 2 % 2;
    int i2 = flowCounter + 87;
    flowIndex = i2 % 128;
    int i3 = i2 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int i4 = 18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    int i5 = View.resolveSizeAndState(0, 0, 0) + 502;
    char c = (char) View.combineMeasuredStates(0, 0);
    Object[] os = new Object[1];
    decryptString(i4, i5, c, os);
    // loadCount reads this value back and falls back to 5 when it has never been written.
    editor.putInt(((String) os[0]).intern(), i).commit();
    int i6 = flowIndex + 71;
    flowCounter = i6 % 128;
    int i7 = i6 % 2;
  }

  // Reads the value written by saveCount(int), defaulting to 5; args are {helper}.
  private static Object loadCount(Object[] os)
  {
    SharedPreferencesHelper helper = (SharedPreferencesHelper) os[0];
    int i = 2 % 2;
    int i1 = flowIndex + 3;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences preferences = helper.sharedPreferences;
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    int i3 = 18 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
    long uptimeMillis = SystemClock.uptimeMillis();
    int i4 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 501;
    char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
    Object[] os1 = new Object[1];
    decryptString(i3, i4, c, os1);
    int i5 = preferences.getInt(((String) os1[0]).intern(), 5);
    int i6 = flowIndex + 23;
    flowCounter = i6 % 128;
    int i7 = i6 % 2;
    // The int is boxed to Integer because dispatch-style helpers return Object. Callers must unbox
    // it.
    return i5;
  }

  public final void saveEncodedData(String s)
  {
    int i = 2 % 2;
    int i1 = flowIndex + 101;
    flowCounter = i1 % 128;
    int i2 = i1 % 2;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    int i3 = View.MeasureSpec.getMode(0) + 13;
    int i4 = 238 - View.MeasureSpec.getMode(0);
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    char c = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
    Object[] os = new Object[1];
    decryptString(i3, i4, c, os);
    String s1 = ((String) os[0]).intern();
    Object[] os1 = {this, s};
    int i5 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i6 = TypeAdapterRuntimeTypeWrapper._CREATION();
    int i7 = TypeAdapterRuntimeTypeWrapper._CREATION();
    editor.putString(s1,
        (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), i5, -492486764, i7, os1, 492486785, i6))
        .commit();
    int i8 = flowCounter + 23;
    flowIndex = i8 % 128;
    int i9 = i8 % 2;
  }
}
