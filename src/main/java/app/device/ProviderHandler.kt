/*
 * Base for handlers that are tied to a ResultLoader subtype, which is exposed as providerType.
 */
package app.device

import kotlin.reflect.KClass

abstract class ProviderHandler<T : ResultLoader>(
    val providerType: KClass<T>,
) {
    abstract suspend fun handle(scope: ResultLoader, channel: CellReader)
}
