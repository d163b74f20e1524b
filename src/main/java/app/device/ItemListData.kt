package app.device

import com.belnevio.InAuthenticateMessage
import kotlinx.serialization.Serializable

@Serializable
data class ItemListData(internal val items: List<InAuthenticateMessage>) {
    override fun toString(): String = "Data(items=$items)"
}
