/*
 * Suspend lambda that takes a coroutine scope, ignores it, and returns the result of
 * mme.call(false).
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class MmeCallLambda(private val mme: MME) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        mme.call(false)
}
