/*
 * Wraps work for an MMEController in a suspend block that, once invoked, hands executeBlock a
 * SignatureCollector built from the arguments and the controller.
 */
package app.device

import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

fun MMEController.MMEControllerCoroutine(
    smartlinkType: String,
    additionalData: List<String>
): suspend CoroutineScope.() -> Any? = {
    executeBlock(
        SignatureCollector(
            additionalData,
            this@MMEControllerCoroutine,
            null,
            smartlinkType,
            null
        )
    )
}
