/*
 * Koin setup callback that passes the application and the context to KoinModules.dispatch.
 */
package app.device

import android.content.Context
import org.koin.core.KoinApplication

internal class KoinModuleInitializer2(private val context: Context) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        KoinModules.dispatch(30945, koin, context)
    }
}
