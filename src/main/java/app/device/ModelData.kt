/*
 * A serializable list of integer models, and toString labels it Data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ModelData(val models: List<Int>) {
    override fun toString(): String = "Data(models=$models)"
}
