/*
 * Identifies a value by name plus KType; equality and hashing use both fields.
 */
package app.device

import kotlin.reflect.KType

data class DataIdentifier<T>(val name: String, val type: KType) {
    /**
     * Shows only the name, so two identifiers that differ only by type print alike.
     */
    override fun toString() = "DataIdentifier(\"$name\")"

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (type.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataIdentifier<*>) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }
}
