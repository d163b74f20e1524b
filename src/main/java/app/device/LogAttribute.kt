/*
 * Pairs a name with the ConstraintBase that applies to it.
 */
package app.device

data class LogAttribute(
    val name: String,
    val constraint: ConstraintBase,
)
