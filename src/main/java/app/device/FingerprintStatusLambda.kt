/*
 * Registers three fingerprint attributes with a collector in order, fp_status and fp_checked_at
 * first with no criterion.
 */
package app.device

private class FingerprintStatusLambda(private val context: BiometricResult, private val action: AuthEventInfo) {
    suspend operator fun invoke(collector: AttributeCollector) {
        collector.collect("fp_status", block = FingerprintStatusProducer(context, null))
        collector.collect("fp_checked_at", block = FingerprintCheckedAtProducer(context, null))
        // Minimum SDK 27 and the fingerprint permission are joined with and to gate
        // fp_set_changed.
        val permissions = CriteriaFactory.minSdk(27) and
            CriteriaFactory.permission("android.permission.USE_FINGERPRINT")
        collector.collect("fp_set_changed", permissions, block = FingerprintSetChangedProducer(action, null))
    }
}
