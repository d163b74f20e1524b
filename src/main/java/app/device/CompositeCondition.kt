/*
 * Combines a set of constraints under AND or OR, describes them as a parenthesised expression and
 * checks them through a PhoneSourceResolver that yields a violation or null. AND reports the first
 * violation found, while OR fails only when every member fails. Equality and hashing use only the
 * condition set and the combinator.
 */
package app.device

data class CompositeCondition(
    val conditions: Set<ConstraintBase>,
    val combinator: Combinator
) : ConstraintBase() {
    companion object {}

    override fun describe(): String {
        if (conditions.isEmpty()) return "(unconstrained)"
        if (conditions.size == 1) return conditions.single().describe()
        // Two conditions described as d1 and d2 give "(d1) <combinator> (d2)", using the
        // combinator's string form.
        return conditions.joinToString(") $combinator (", "(", ")") {
            it.describe()
        }
    }

    override fun toString(): String {
        return describe()
    }

    fun check(resolver: PhoneSourceResolver): ConstraintViolation? {
        // An empty set never yields a violation, whatever the combinator.
        if (conditions.isEmpty()) return null

        return when (combinator) {
            Combinator.AND -> {
                // Stops at the first non-null result, so the violation returned follows the set's
                // iteration order.
                conditions.firstNotNullOfOrNull { resolver.resolve(it) }
            }
            Combinator.OR -> {
                // Every condition is resolved before any result is inspected.
                val results = conditions.map { resolver.resolve(it) }
                // OR is violated only when every condition is violated
                if (results.any { it == null }) {
                    return null
                }
                val violations = results.filterNotNull()

                // Every result is non-null here and the set is non-empty, so violations holds one
                // entry per condition.
                val consentType = violations.first().consentType
                // Mixed consent types collapse into one type; for example, types A and B give
                // GENERAL_ERROR, while A and A give A.
                if (violations.any { it.consentType != consentType }) {
                    ConstraintViolation(
                        consentType = ConsentType.GENERAL_ERROR,
                        constraint = this,
                        message = describe()
                    )
                } else {
                    ConstraintViolation(
                        consentType = consentType,
                        constraint = this,
                        message = describe()
                    )
                }
            }
        }
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = conditions.hashCode()
        result = 31 * result + combinator.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeCondition) return false

        if (conditions != other.conditions) return false
        if (combinator != other.combinator) return false

        return true
    }

}
