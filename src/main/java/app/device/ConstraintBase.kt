package app.device

/**
 * A condition the device must meet before a datum may be collected. [PhoneSourceResolver] checks
 * each kind with the dependency it needs and returns a [ConstraintViolation] when it does not hold.
 */
sealed class ConstraintBase {
    /** The readable form of the condition, also used as the message of its violation. */
    abstract fun describe(): String

    /** Both conditions must hold. */
    operator fun plus(other: ConstraintBase): ConstraintBase = ConstraintMerger.merge(this, other)

    /** Both conditions must hold. */
    infix fun and(other: ConstraintBase): ConstraintBase = ConstraintMerger.merge(this, other)

    /** At least one of the conditions must hold. */
    infix fun or(other: ConstraintBase): ConstraintBase = ConstraintMerger.combine(this, other)
}
