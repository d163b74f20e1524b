/*
 * Constraint met only when the remote config's entitlement list contains the required
 * entitlement's name; otherwise check returns a disclosure-consent violation carrying the same
 * message used by describe and toString.
 */
package app.device

data class MissingEntitlement(private val entitlement: Entitlement) : ConstraintBase() {
    private val message = "InMobile entitlement required: ${entitlement.name}"
    override fun describe(): String = message
    fun check(reporter: RemoteConfigStore): ConstraintViolation? {
        val consents = reporter.entitlements()
        // A null entitlement list counts as missing, because null == true is false.
        return if (consents?.contains(entitlement.name) == true) {
            null
        } else {
            ConstraintViolation(ConsentType.DISCLOSURE_CONSENT, this, message)
        }
    }

    override fun toString(): String = message
}
