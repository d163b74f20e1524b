/*
 * Turns identifier/holder pairs into lookups that yield a collected value, or else decide what a
 * missing datum becomes. The three reading styles differ only in how a holder that is not a
 * CollectedValue is treated: it is handed to a caller fallback, logged and turned into null, or
 * raised as an exception. All three throw NoSuchElementException when the key was never collected.
 */
package app.device

internal class DatumResolver(evals: List<Pair<DataIdentifier<*>, ConfigHolder>>) {

    /**
     * If evals holds the same identifier twice, the later pair wins.
     */
    private val map: Map<DataIdentifier<*>, ConfigHolder> = evals.toMap()

    fun resolve(key: DataIdentifier<*>, fallback: (ConfigHolder) -> Any?): Any? = when (
        val holder = map[key]
    ) {
        is CollectedValue ->
            holder.value
        null ->
            throw NoSuchElementException("$key was not collected")
        else -> fallback(holder)
    }


    fun getOrLog(key: DataIdentifier<*>): Any? {
        val holder = map[key]
        return when {
            holder is CollectedValue -> {
                holder.value
            }
            holder == null -> {
                throw NoSuchElementException("$key was not collected")
            }
            // ErrorMessage holders are logged at error level, and other unavailable states only at
            // warn.
            holder is ErrorMessage -> {
                LogHolder.logger.error("Datum $key unavailable due to $holder")
                null
            }
            else -> {
                LogHolder.logger.warn("Datum $key unavailable due to $holder")
                null
            }
        }
    }

    fun getOrThrow(key: DataIdentifier<*>): Any? {
        // This when has no else branch, so it compiles only while every holder kind is covered,
        // and a new holder subtype needs a branch here.
        return when (val item = map[key]) {
            is CollectedValue -> {
                item.value
            }

            is ErrorOutcome -> {
                // The stored exception is rethrown as is, not wrapped.
                throw item.exception
            }
            is ErrorMessage -> {
                throw IllegalStateException("$key unavialable due an error: $item")
            }

            is ViolationWrapper -> {
                throw IllegalStateException("$key unavailable due to unsatisfied constraint: ${item.constraint().describe()}")
            }

            is DisclosureRequired -> {
                throw IllegalStateException("$key unavailable due to missing disclosure: ${item.disclosure}")
            }

            is PermissionDenial -> {
                throw IllegalStateException("$key unavailable due to missing permission: ${item.permission}")
            }

            // These two states are matched as single objects and raise a plain Exception.
            NotApplicable, UnsupportedState -> {
                throw Exception("Datum $key is not available on this device")
            }

            is NoProvider -> {
                throw IllegalStateException("No DataProvider found for $key")
            }

            null -> {
                throw NoSuchElementException("$key was not collected")
            }
        }
    }

    /**
     * Returns the raw holder, or null for an absent key, without throwing.
     */
    fun get(key: DataIdentifier<*>): ConfigHolder? = map[key]
}
