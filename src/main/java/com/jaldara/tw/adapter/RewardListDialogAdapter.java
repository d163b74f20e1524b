/*
 * Declares a public class in the adapter package with no fields or methods.
 */
package com.jaldara.tw.adapter;

public class RewardListDialogAdapter  {
}
