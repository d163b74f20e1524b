package app.device

import com.belnevio.InAuthenticateMessage
import kotlinx.serialization.Serializable

/**
 * Each list element is written with InAuthenticateMessageSerializer rather than a default
 * serializer.
 */
@Serializable
data class ItemListData(internal val items: List<@Serializable(with = InAuthenticateMessageSerializer::class) InAuthenticateMessage>) {
    override fun toString(): String = "Data(items=$items)"
}
