/*
 * Carries the ResponseListener that callbacks notify of parsed results and failures.
 */
package com.jaldara.tw.net.callback;

import com.jaldara.tw.net.ResponseListener;

public class APICustomObject {
    public ResponseListener listener = null;
}
