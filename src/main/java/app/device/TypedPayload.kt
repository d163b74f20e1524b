package app.device

import kotlinx.serialization.Serializable

/**
 * Given a JSON object with a `"type"` field, decode just that field: this will cause
 * decoding of non-matching JSON objects to immediately throw a [MissingFieldException].
 */
@Serializable
data class TypedPayload private constructor(val type: String?) {
    /**
     * Prints only type, labelled Data rather than the class name.
     */
    override fun toString(): String = "Data(type=$type)"
}
