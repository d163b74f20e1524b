/*
 * Declares an empty public class that holds no constants or methods.
 */
package com.jaldara.tw.net.api;

public class APIConstants {
}
