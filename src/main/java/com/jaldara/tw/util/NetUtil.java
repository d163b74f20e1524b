/*
 * Checks network connectivity, records the result in a shared offline flag, and stores login
 * credentials and session tokens in shared preferences.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldara.tw.GlobalClass;

public class NetUtil {

    /**
     * Returns true only when there is an active network that is connected with state CONNECTED.
     * Every path sets GlobalClass.isOffline: false on success, and true when the manager or
     * network info is missing, the network is down, or an exception is thrown. The boxed return
     * value is always true or false, never null.
     */
    public static Boolean isNetworkAvailable(Context context) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null
                        && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    GlobalClass.isOffline = false;
                    return true;
                } else {
                    GlobalClass.isOffline = true;
                }
            } else {
                GlobalClass.isOffline = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalClass.isOffline = true;
        }
        return false;
    }

    /**
     * Stores the account and token through the SharedPreferencesHelper singleton; the access and
     * refresh tokens are saved separately by saveTokens.
     */
    public static void saveLogin(String account,String token){
        LogUtil.traceEntry();
        SharedPreferencesHelper.getInstance().setAccount(account);
        SharedPreferencesHelper.getInstance().setToken(token);
    }

    /** Keeps the session's access and refresh tokens where the API layer reads them back. */
    public static void saveTokens(String accessToken, String refreshToken) {
        SharedPreferencesHelper.getInstance().setAccessToken(accessToken);
        SharedPreferencesHelper.getInstance().setRefreshToken(refreshToken);
    }
}
