/*
 * Koin module body that registers CoreService as a single, built by CoreServiceFactory with
 * CoreServiceOptions.
 */
package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl._CREATION

internal val coreModule: Module.() -> Unit = {
    single<CoreService>(definition = CoreServiceFactory)._CREATION(CoreServiceOptions)
}
