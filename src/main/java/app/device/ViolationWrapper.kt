package app.device

/**
 * A datum that was not collected because [constraint] does not hold on this device.
 */
class ViolationWrapper(val constraint: ConstraintBase) : ConfigHolder {
    override fun toString(): String = "Unsatisfied constraint: ${constraint.describe()}"
}
