/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.jaldara.tw.ga;

public class GAScreen {
}
