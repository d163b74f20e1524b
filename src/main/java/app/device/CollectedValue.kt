/*
 * Holds any value as a ConfigHolder; a null value prints as type null.
 */
package app.device

class CollectedValue(val value: Any?) : ConfigHolder {
    override fun toString(): String {
        val type = value?.let { it::class.qualifiedName }
        return "Collected value of type $type: $value"
    }
}
