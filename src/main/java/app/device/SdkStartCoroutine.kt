package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration

class SdkStartCoroutine(
    private val context: Context?,
    private val configuration: MMEWrapperConfiguration?,
) {
    suspend fun start(): Any? {
        // Starts MMEWrapper with the context from applicationContextOf and the stored
        // configuration, returning an untyped result.
        return MMEWrapper.start(
            initializeContext(context),
            configuration
        )
    }
}
