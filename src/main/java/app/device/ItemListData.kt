/*
 * Serializable list of InAuthenticateMessage items whose toString prints "Data(items=...)" in
 * place of the class name.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import kotlinx.serialization.Serializable

@Serializable
data class ItemListData(val items: List<InAuthenticateMessage>) {
    override fun toString(): String = "Data(items=$items)"
}
