/*
 * Returns 1 when the sequence's first string is "1", otherwise 0.
 */
package app.device

val BooleanFlagMapper: (Sequence<String>) -> Int = { if (it.first() == "1") 1 else 0}
