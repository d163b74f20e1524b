/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.jaldara.tw.adapter.customStickyHeader;

public final class CustomStickyRecyclerHeadersTouchListener$SingleTapDetector_IA {
}
