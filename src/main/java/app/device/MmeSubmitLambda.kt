/*
 * Sends payload through the client that MME.getClient returns for mme and returns the result of
 * submit.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class MmeSubmitLambda(private val mme: MME, private val payload: ByteArray) {
    suspend operator fun invoke(scope: CoroutineScope): Any? =
        MME.getClient(mme).submit(payload)
}
