/*
 * Exposes a shared Marker3 list that is always empty, with a static getter for Java.
 */
package app.device

internal object MessageListHolder {
    @JvmStatic
    val messages: List<Marker3> = emptyList()
}
