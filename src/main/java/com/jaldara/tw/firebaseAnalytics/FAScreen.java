/*
 * Declares an empty class with no fields or methods.
 */
package com.jaldara.tw.firebaseAnalytics;

public class FAScreen {
}
