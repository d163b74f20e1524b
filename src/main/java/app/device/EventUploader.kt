/*
 * Sends the stored entries, flag and value through the repository that the SDK provides, and
 * returns whatever the send call returns.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class EventUploader(
    private val sdk: MME,
    private val entries: Map<String, String>?,
    private val flag: Boolean,
    private val value: String,
) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        val repository: AuthRepository = MME.repository(sdk)
        return repository.send(
            entries,
            flag,
            value,
        )
    }

}
