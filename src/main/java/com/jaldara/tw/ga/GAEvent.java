/*
 * Holds the format for an item-search event name, with one %s placeholder.
 */
package com.jaldara.tw.ga;

public class GAEvent {
	public static String itemSearchFormat = "Item Search(%s)";
}
