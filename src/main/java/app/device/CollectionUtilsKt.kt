/*
 * Extension helpers for collections and maps. containsAny reports whether any given element is
 * present and stops at the first match. filterNotNullValues copies a map without its null-valued
 * entries, keeping the original iteration order.
 */
package app.device

fun <T> Collection<T>.containsAny(elements: Iterable<T>): Boolean = if (elements is Collection<T>) {
    // An empty collection returns false without iterating; an empty iterable also ends up false
    // once its loop finds nothing.
    if (elements.isEmpty()) {
        false
    } else {
        for (element in elements) {
            if (contains(element)) {
                return true
            }
        }
        false
    }
} else {
    for (element in elements) {
        if (contains(element)) {
            return true
        }
    }
    false
}

fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    forEach {
        val nonNull = it.value?.let { value -> it.key to value }
        if (nonNull != null) {
            result += nonNull
        }
    }
    return result
}

fun <T> Collection<T>.containsAny(elements: Array<T>): Boolean {
    for (element in elements) {
        if (contains(element)) {
            return true
        }
    }
    return false
}
