/*
 * Koin module that registers one shared CoroutineScope singleton, built by CoroutineScopeFactory.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val CoroutineScopeModule =
    module {
        single<CoroutineScope>(definition = CoroutineScopeFactory)
    }
