package app.device

/**
 * Combines constraints through [ConditionMerger].
 */
object ConstraintMerger {
    @JvmStatic
    fun merge(first: ConstraintBase, second: ConstraintBase): ConstraintBase =
        ConditionMerger.merge(first, second)

    @JvmStatic
    fun merge(constraints: Iterable<ConstraintBase>): ConstraintBase =
        ConditionMerger.merge(constraints.toList())

    @JvmStatic
    fun combine(first: ConstraintBase, second: ConstraintBase): ConstraintBase =
        ConditionMerger.combine(first, second)
}
