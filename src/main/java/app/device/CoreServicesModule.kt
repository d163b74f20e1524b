/*
 * Koin module body that registers the given context, its application-level package manager and
 * content resolver, and a SettingsReader as singletons.
 */
package app.device

import android.content.Context
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class CoreServicesModule(private val context: Context) : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // The context is registered exactly as passed in.
        module.single { context }

        module.single { context.applicationContext.packageManager }

        module.single { context.applicationContext.contentResolver }

        module.singleOf(::SettingsReader)
    }
}
