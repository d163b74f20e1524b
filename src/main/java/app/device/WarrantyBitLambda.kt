/*
 * Reads the ro.boot.warranty_bit property as an Int, so "1" yields 1, a missing property yields 0,
 * and non-numeric text throws.
 */
package app.device

internal class WarrantyBitLambda(
    private val systemPropertiesWorker: SystemPropertiesWorker
) {
    suspend operator fun invoke(): Int =
        systemPropertiesWorker.readProperty("ro.boot.warranty_bit")?.toInt() ?: 0
}
