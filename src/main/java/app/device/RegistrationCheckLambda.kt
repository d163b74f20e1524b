/*
 * Suspending predicate that asks the MME's suspend runner whether registration happened and turns
 * any throwable into false instead of propagating it.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class RegistrationCheckLambda(private val mme: MME) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope) =
        try {
            mme.suspendRunner.isRegistered(112182)
        } catch (tossed: Throwable) {
            // Only an InMobileException carrying exactly this message is not logged; any other
            // throwable, including ones of other types, is logged with the message and then with
            // itself before false is returned.
            if((tossed as? InMobileException)?.message != "The device is not initialized")
                logger.log(179867, "An error occurred when attempting to determine whether registration occurred. Precedent and documentation for the MME demand that we return `false` in this case, even if that is inaccurate.", emptyArray<Any>())
                    .also { logger.log(79300, tossed) }
            false
        }
}
