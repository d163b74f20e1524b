package app.device

/**
 * A constraint that does not hold on this device: the failure's category, the constraint itself and
 * the message reported for it.
 */
data class ConstraintViolation(
    val consentType: ConsentType,
    val constraint: ConstraintBase,
    val message: String,
)
