package com.jaldara.tw.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.jaldara.tw.util.TypeAdapterRuntimeTypeWrapper;
import com.jaldara.tw.items.MemberLevelItem;
import com.jaldara.tw.net.result.QueryCardResult;
import java.util.ArrayList;

// Each method packs its receiver and arguments and hands them to the shared dispatcher,
// which picks the operation from the fixed pair of codes passed alongside.
public class SharedPreferencesHelper {
	private static char[] charTable;
	private static int charTableOffset;

	private SharedPreferences myPrefs;

	public final void clearAll() {
		// The receiver is always at index 0 of args. Any argument follows at index 1, which is the
		// layout every method here uses.
		Object[] args = {this};
		// Java evaluates these in order: first, second, third, then the inline call that becomes
		// dispatch's first argument. They reach dispatch in a different order than they are
		// obtained (first goes second, third goes fourth, second goes last), so changing their
		// order changes which value lands where.
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		// The fixed pair (391440900 and -391440887) selects the operation. Every method passes its
		// own pair, always third and sixth, so copying a method without changing both numbers runs
		// the copied operation.
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 391440900, third, args, -391440887, second);
	}

	public final void deleteKey(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -81499513, third, args, 81499524, second);
	}

	public final void removeValue(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -2036289823, third, args, 2036289829, second);
	}

	public final void removeItem(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 1382144781, third, args, -1382144763, second);
	}

	public final void removeEntry(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -774502044, third, args, 774502045, second);
	}

	public final void saveValue(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -1100193428, third, args, 1100193448, second);
	}

	/**
	 * This one is private, so outside this class it can only be reached through its own methods.
	 * Its list is passed along as is, without being checked for null or copied.
	 */
	private void storeMemberLevels(ArrayList<MemberLevelItem> memberLevelAry) {
		Object[] args = {this, memberLevelAry};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -931051211, third, args, 931051215, second);
	}

	public final void updateValue(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -129016546, third, args, 129016568, second);
	}

	public final void setEnabled(boolean enableApp) {
		// The primitive is boxed to Boolean before it goes into the Object array.
		Object[] args = {this, enableApp};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -632537268, third, args, 632537278, second);
	}

	public final void clearCache() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 1659559540, third, args, -1659559528, second);
	}

	public final void storeValue(String value) {
		Object[] args = {this, value};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -1002064227, third, args, 1002064243, second);
	}

	public final String getSessionId() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		// Getters cast whatever dispatch returns. A non-String result throws ClassCastException
		// here, while null passes through to the caller.
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 694727951, third, args, -694727934, second);
	}

	public final String getAccountName() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 1512828263, third, args, -1512828249, second);
	}

	public final String getToken() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 2019475168, third, args, -2019475153, second);
	}

	public final boolean isLoggedIn() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		// A null result from dispatch makes the auto-unboxing for the boolean return throw
		// NullPointerException. The same applies to isFirstRun.
		return (Boolean) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 1858374263, third, args, -1858374263, second);
	}

	public final int getAppRun() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		// A null result throws NullPointerException at intValue, and any non-Integer result fails
		// the cast. No default is substituted.
		return ((Integer) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 1701463024, third, args, -1701463017, second))
				.intValue();
	}

	public final String getLanguage() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -940229573, third, args, 940229576, second);
	}

	public final String getEmail() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -311470848, third, args, 311470867, second);
	}

	public final String getNickname() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -1317739817, third, args, 1317739822, second);
	}

	public final boolean isFirstRun() {
		Object[] args = {this};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (Boolean) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, 475110135, third, args, -475110127, second);
	}

	public final ArrayList<QueryCardResult.OTGCard> getCards(Context ctx) {
		Object[] args = {this, ctx};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		// The raw ArrayList cast does not check element types. A wrong element type only fails
		// later, where an element is read as OTGCard.
		return (ArrayList) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -1332621274, third, args, 1332621276, second);
	}

	private String readValue(String key) {
		// The key goes in unchanged, and a null key is not checked here.
		Object[] args = {this, key};
		int first = TypeAdapterRuntimeTypeWrapper._CREATION();
		int second = TypeAdapterRuntimeTypeWrapper._CREATION();
		int third = TypeAdapterRuntimeTypeWrapper._CREATION();
		return (String) dispatch(TypeAdapterRuntimeTypeWrapper._CREATION(), first, -492486764, third, args, 492486785, second);
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is unchecked because T is erased, so the original throwable leaves unchanged,
		// checked or not. The declared RuntimeException return lets a caller write "throw
		// rethrowUnchecked(e)" so the compiler sees the path end.
		throw (T) thrown;
	}
}
