/*
 * Resolves an instance of the given class from Koin's root scope on each call, passing the
 * optional qualifier and lazily built parameters to the Koin instance that KoinBootstrap supplies.
 */
package app.device

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KoinLookup(
    private val clazz: KClass<*>,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    /**
     * The opt-in is required because scopeRegistry is marked as Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val koin: Koin = KoinBootstrap.koin()
        return koin.scopeRegistry.rootScope.get<Any?>(clazz, qualifier, parameters)
    }
}
