/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package com.jaldara.tw.listener;

public interface associationListener {
}
