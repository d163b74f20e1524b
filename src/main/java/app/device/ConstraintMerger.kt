package app.device

/**
 * Combines constraints into [CompositeCondition]s. Unconstrained operands drop out of an AND and
 * make an OR unconstrained; nested composites of the same combinator are flattened.
 */
object ConstraintMerger {
    /** Both constraints must hold. */
    @JvmStatic
    fun merge(first: ConstraintBase, second: ConstraintBase): ConstraintBase =
        join(Combinator.AND, first, second)

    /** Every constraint must hold; none gives [UnconstrainedVersion]. */
    @JvmStatic
    fun merge(constraints: Iterable<ConstraintBase>): ConstraintBase =
        constraints.fold(UnconstrainedVersion as ConstraintBase) { acc, it -> merge(acc, it) }

    /** At least one of the two constraints must hold. */
    @JvmStatic
    fun combine(first: ConstraintBase, second: ConstraintBase): ConstraintBase =
        join(Combinator.OR, first, second)

    private fun join(combinator: Combinator, first: ConstraintBase, second: ConstraintBase): ConstraintBase {
        if (first == UnconstrainedVersion || second == UnconstrainedVersion) {
            return if (combinator == Combinator.AND) {
                if (first == UnconstrainedVersion) second else first
            } else {
                UnconstrainedVersion
            }
        }
        val conditions = operands(combinator, first) + operands(combinator, second)
        return conditions.singleOrNull() ?: CompositeCondition(conditions, combinator)
    }

    private fun operands(combinator: Combinator, constraint: ConstraintBase): Set<ConstraintBase> =
        if (constraint is CompositeCondition && constraint.combinator == combinator) {
            constraint.conditions
        } else {
            setOf(constraint)
        }
}
