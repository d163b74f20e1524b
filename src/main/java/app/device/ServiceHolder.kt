/*
 * Base for holders that supply an Android system service, looked up by its class from the given
 * context. Each holder also exposes a constraint that is derived from that same class.
 */
package app.device

import android.content.Context
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

abstract class ServiceHolder<T : Any>(
    private val appContext: Context,
    private val serviceClass: KClass<T>,
) : ValueHolder<T> {

    override fun constraint(): ConstraintBase = constraint

    /**
     * The service is looked up again on every call. A null result throws IllegalStateException
     * naming the service class.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun value(): T =
        ContextCompat.getSystemService(appContext, serviceClass.java)
            ?: error("Service unavailable: ${serviceClass.qualifiedName}")

    /**
     * Built once during construction, so constraint() returns the same instance each time.
     */
    private val constraint: ConstraintBase = CriteriaFactory.systemService(serviceClass)
}
