package app.device

/**
 * A datum that was not collected because its constraint does not hold on this device.
 */
class ViolationWrapper(private val unsatisfied: ConstraintBase) : ConfigHolder {
    fun constraint(): ConstraintBase = unsatisfied

    /**
     * The failed constraint is named by its describe() text.
     */
    override fun toString(): String = "Unsatisfied constraint: ${unsatisfied.describe()}"
}
