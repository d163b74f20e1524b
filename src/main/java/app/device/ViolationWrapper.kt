package app.device

/**
 * A datum that was not collected because its constraint does not hold on this device.
 */
class ViolationWrapper(private val constraint: ConstraintBase) : ConfigHolder {
    fun constraint(): ConstraintBase = constraint

    override fun toString(): String = "Unsatisfied constraint: ${constraint.describe()}"
}
