/*
 * Koin module supplying one shared ContextBindingFactory built from the injected Context and
 * BindingSettings.
 */
package app.device

import android.content.Context
import org.koin.dsl.module

val contentModule = module {
    single { ContextBindingFactory(get<Context>(), get<BindingSettings>()) }
}
