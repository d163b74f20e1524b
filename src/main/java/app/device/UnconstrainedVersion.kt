/*
 * A single constraint whose describe() and toString() both return the fixed text "unconstrained".
 */
package app.device

object UnconstrainedVersion : ConstraintBase() {
    private const val text = "unconstrained"
    override fun describe() = text
    override fun toString() = text
}
