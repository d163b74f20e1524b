/*
 * One-argument suspend lambda that reports whether Wi-Fi is enabled. It looks up WifiManager
 * through the provider's context and asks WifiStateReader, returning at once without suspending.
 * create carries the provider into each new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.net.wifi.WifiManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class WifiEnabledLambda2(
    private val provider: NetworkInfoCollector,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A null service makes the cast throw, so the lambda fails instead of returning
                // false.
                val wifiManager = PermissionUtils.getSystemService(
                    provider.context,
                    WifiManager::class
                ) as WifiManager

                return WifiStateReader.isWifiEnabled(wifiManager)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: Continuation<*>): Any? =
        (create(p1) as WifiEnabledLambda2).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        WifiEnabledLambda2(provider, completion as Continuation<Any?>) as Continuation<Unit>
}
