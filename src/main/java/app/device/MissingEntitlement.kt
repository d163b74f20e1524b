package app.device

data class MissingEntitlement(private val entitlement: Entitlement) : Constraint() {
    override val message = "InMobile entitlement required: ${entitlement.name}"
    override fun check(reporter: RemoteConfigStore): ConstraintViolation? {
        val consents = reporter.getAcceptedConsents()
        // A null consent list counts as not accepted, so a violation is reported.
        return if (consents?.contains(entitlement.name) == true) {
            null
        } else {
            ConstraintViolation(ConsentType.DISCLOSURE_CONSENT, this, message)
        }
    }

    override fun toString(): String = message
}
