/*
 * Singleton ConfigHolder whose string form is the fixed text Not Applicable.
 */
package app.device

object NotApplicable : ConfigHolder {
    override fun toString(): String = "Not Applicable"
}
