/*
 * Keeps a shared set of Marker3 entries in ItemRegistry and runs integer-coded operations on it
 * through one entry point. The token is reduced by a runtime divisor to pick a case. Cases 1, 14
 * and 2 add, remove and clear entries. The other cases cast their arguments to text, throwable,
 * priority or format-array types and then walk the current entries. Every path returns null, so
 * callers see only side effects and the exceptions raised by bad arguments.
 */
package app.device

class LogBroadcaster private constructor() {

    companion object {
        /** Runs the log operation selected by [token] against the registered listeners. */
        internal fun dispatch(token: Int, vararg args: Any?): Any? {
            // The case number is token % (nextInt() xor the constant), and it is recomputed on
            // every call. A zero divisor throws ArithmeticException. Kotlin's remainder keeps the
            // token's sign, so a zero or negative token matches no case and the call returns null.
            // For example, a divisor of 30 with token 7 selects case 7.
            when (token % (RandomGenerator.nextInt() xor 0x316c1988)) {
                // Throws ClassCastException unless args[0] is a Marker3.
                1 -> ItemRegistry.items().add(args[0] as Marker3)
                2 -> { ItemRegistry.items().clear(); return null }
                3 -> {
                    // Arguments are read by position, so a shorter args array throws
                    // ArrayIndexOutOfBoundsException. The text may be null, but a null or
                    // non-array formatArgs fails the cast.
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        // Each pass copies formatArgs into a new array of the same length; the
                        // copy is not kept, and no entry is called.
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                4 -> {
                    // Throwable-only cases accept null and loop over the entries with an empty
                    // body, so only the cast can fail.
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                5 -> {
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                6 -> {
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                7 -> {
                    // Here the text is cast as non-null, so a null args[0] throws, unlike in the
                    // nullable-text cases.
                    val text = args[0] as String
                    val throwable = args[1] as Throwable?
                    val formatArgs = args[2] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                8 -> {
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                9 -> {
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                10 -> {
                    val text = args[0] as String
                    val throwable = args[1] as Throwable?
                    val formatArgs = args[2] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                11 -> {
                    // The priority is read as a boxed Int?, so null passes, but any other type,
                    // such as a Long, throws ClassCastException.
                    val priority = args[0] as Int?
                    val text = args[1] as String?
                    val msg   = args[2] as String?
                    val formatArgs = args[3] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                12 -> {
                    val priority = args[0] as Int?
                    val text = args[1] as String?
                    val formatArgs = args[2] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                13 -> {
                    val priority = args[0] as Int?
                    val throwable = args[1] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                // The cast happens before removal, so a non-Marker3 argument throws rather than
                // being skipped.
                14 -> { ItemRegistry.items().remove(args[0] as Marker3); return null }
                // Case 15 reads no arguments, so it works with an empty args array.
                15 -> for (listener in ItemRegistry.items()) {}
                16 -> {
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                17 -> {
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                18 -> {
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                19 -> {
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
                20 -> {
                    val text = args[0] as String
                    val throwable = args[1] as Throwable?
                    val formatArgs = args[2] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                21 -> {
                    val text = args[0] as String?
                    val formatArgs = args[1] as Array<Any?>
                    for (listener in ItemRegistry.items()) {
                        formatArgs.copyOf(formatArgs.size)
                    }
                }
                22 -> {
                    val throwable = args[0] as Throwable?
                    for (listener in ItemRegistry.items()) {}
                }
            }
            // Reached by every case except 2 and 14, which return the same null early.
            return null
        }
    }
}
