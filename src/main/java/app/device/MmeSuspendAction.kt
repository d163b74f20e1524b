/*
 * Wraps an MME instance as a suspending function returning its SDK version, without using the
 * scope.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class MmeSuspendAction(
    private val mme: MME,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = mme.getSdkVersion()

}
