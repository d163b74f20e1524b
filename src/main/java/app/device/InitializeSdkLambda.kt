/*
 * Runs SDK initialization in a coroutine scope. It starts a registration task, prepares local
 * state, launches three background jobs, and then compares the effective config with the stored
 * one. A detected change replaces the task with a startup flush. The stored flags are reset if the
 * task returned true or the config changed.
 */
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
    private val appId: String?,
    private val appSecret: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Started before migration and install-id setup so that it runs alongside them; it is a
        // var because a changed config replaces it.
        var task: Deferred<Boolean> = scope.async { RegistrationRetryLambda(sdk)(this) }
        sdk.configMigrator.migrate()
        sdk.installIdProvider.ensureInstallId()
        scope.launch { JobCanceller(sdk)() }
        scope.launch { FingerprintInitCoroutine(this)() }
        scope.launch { FlushStatsJob(sdk).run() }

        // An explicit config wins; otherwise a null accountGuid throws, after the task and jobs
        // above have already started.
        val local = config ?: InMobileConfig(
            accountGuid ?: throw InvalidParameterException("AccountGUID is null or empty during initialize"),
            serverKeys, appId, appSecret, sigListUpdateInterval = 240,
        )

        // Any failure reading stored params yields null, which forces changed to false.
        val fetched: InMobileConfig? =
            runCatching { sdk.storeAccessor.initParams() }.getOrNull()

        // URL fields count only when set locally: a null local logURL never marks a change.
        val changed = fetched != null && sdk.storeAccessor.registeredState() &&
            (local.accountID != fetched.accountID ||
                local.appID != fetched.appID ||
                (local.registerURL != null &&
                    local.registerURL != fetched.registerURL) ||
                (local.logURL != null &&
                    local.logURL != fetched.logURL))

        // A changed configuration cancels the pending registration and starts a fresh one.
        if (changed) {
            task.cancelAndJoin()
            task = scope.async { StartupFlushLambda(sdk)(this) }
        }
        val started = task.await()

        if (started || changed) {
            sdk.storeAccessor.setRegisteredState(false)
            sdk.storeAccessor.setInstructionSetReceived(false)
        }
        // Also writes when nothing was stored, because fetched is then null.
        if (local != fetched) sdk.storeAccessor.setInitParams(local)
    }
}
