/*
 * A suspend task that collects one ML event type from the controller returned by MMEController.get
 * and returns the untyped result, ignoring the coroutine scope.
 */
package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class MLEventTask(
    private val controller: MMEController,
    private val configRequestType: MMEConstants.MLEventType
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return MMEController.get(controller).collect(configRequestType)
    }
}
