/*
 * Returns true once any string contains GenuineIntel or AuthenticAMD; an empty sequence gives
 * false.
 */
package app.device

internal object IntelOrAmdCpuCheck : (Sequence<String>) -> Boolean {
    override fun invoke(values: Sequence<String>) =
        values.any { value -> "GenuineIntel" in value || "AuthenticAMD" in value }
}
