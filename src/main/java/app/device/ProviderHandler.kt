package app.device

import kotlin.reflect.KClass

/**
 * providerType keeps T's class at runtime, where T itself is erased.
 */
abstract class ProviderHandler<T : CollectorScope>(
    val providerType: KClass<T>,
) {
    abstract suspend fun handle(scope: CollectorScope, channel: CellReader)
}
