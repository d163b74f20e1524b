package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal class InitializeSdkLambda(
    private val sdk: DeviceRegistrar,
    private val config: InMobileConfig?,
    private val accountGuid: String?,
    private val serverKeys: InMobileServerKeys,
    private val appId: String,
    private val appSecret: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var task: Deferred<Any?> = scope.async { RegistrationRetryLambda(sdk, null).invoke(this) }
        DeviceRegistrar.components(sdk).init(17419)
        DeviceRegistrar.monitor(sdk).start(23209)
        scope.launch { JobCanceller(sdk, null).invoke(this) }
        scope.launch { FingerprintInitCoroutine(null).invoke(this) }
        scope.launch { FlushStatsJob(sdk, null).invoke(this) }

        val local = config ?: InMobileConfig(
            accountGuid ?: throw InvalidParameterException("AccountGUID is null or empty during initialize"),
            serverKeys, appId, appSecret, null, null, null, 240,
        )

        val fetched: InMobileConfig? =
            runCatching { DeviceRegistrar.storage(sdk).get(164391) as InMobileConfig? }.getOrNull()

        // A change counts only when a stored config exists and the stored flag is set. The last
        // two attributes count only when the new config sets them, so a null there never forces
        // re-registration.
        val changed = fetched != null && (DeviceRegistrar.storage(sdk).get(50288) as Boolean) &&
            ((local.attribute(25152) as String?) != (fetched.attribute(25152) as String?) ||
                (local.attribute(162468) as String?) != (fetched.attribute(162468) as String?) ||
                ((local.attribute(56101) as String?) != null &&
                    (local.attribute(56101) as String?) != (fetched.attribute(56101) as String?)) ||
                ((local.attribute(185678) as String?) != null &&
                    (local.attribute(185678) as String?) != (fetched.attribute(185678) as String?)))

        // A changed configuration cancels the pending registration and starts a fresh one.
        if (changed) {
            // Waiting until cancellation completes keeps the old registration from running
            // alongside the replacement.
            task.cancelAndJoin()
            task = scope.async { StartupFlushLambda(sdk, null).invoke(this) }
        }
        val started = task.await() as Boolean

        if (started || changed) {
            DeviceRegistrar.storage(sdk).set(3873, false)
            DeviceRegistrar.storage(sdk).set(63828, false)
        }
        // Written only when it differs, including when nothing was stored before.
        if (local != fetched) DeviceRegistrar.storage(sdk).set(69631, local)
    }
}
