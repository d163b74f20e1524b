/*
 * Suspend lambda that sends a custom log through the controller's log sender. invoke makes a fresh
 * copy bound to the given completion and runs its first step. At label 0 that step rejects an
 * empty customLog, dispatches a config lookup for logTag, then calls sendLog with this object as
 * its continuation. If sendLog suspends, the resumed call arrives at label 1 and returns the
 * delivered result or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class EventSendCoroutine(private val customLog: Map<String, String>, private val controller: MMEController, private val eventId: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
                                  private val eventType: MMEConstants.MLEventType, private val logTag: String, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                if (customLog.isEmpty()) {
                    throw InvalidParameterException("CustomLog parameter is null or empty")
                }
                MMEController.getConfig(controller).dispatch(61904, ConfigKeyLookup(logTag))

                val sender = MMEController.getLogSender(controller)
                // Set before sendLog so that a resumption goes to the result branch instead of
                // sending the log a second time.
                label = 1
                return sender.sendLog(emptySet(), customLog, eventId, disclosures, eventType, this)

            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as EventSendCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies every captured value into the new instance, so each invocation starts at label 0
        // with its own state.
        return EventSendCoroutine(customLog, controller, eventId, disclosures, eventType, logTag, completion as Continuation<Any?>)
    }
}
