package app.device

import android.content.Context
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the [MMEContext] with the given context, passes the key to the controller's
 * settings (any failure there is ignored) and then runs the controller's suspend runner.
 */
class ContextSetup(
    private val context: Context,
    private val controller: MMEController,
    private val key: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        MMEContext.prepare(context)
        // Any Throwable is swallowed here, cancellation included, so the runner still starts once
        // prepare succeeds.
        try {
            controller.settings.update(LoginResponse(key))
        } catch (_: Throwable) {
            // Failures are ignored.
        }
        controller.suspendRunner().run()
    }
}
