/*
 * Checks a server URL, then hands an upload of the given events to a scoped runner, as a
 * two-argument suspend block. invoke creates a copy bound to the caller's continuation and starts
 * it in state 0. That state rejects a null or empty URL and builds an EventUploadLambda from the
 * stored fields plus the URL. It then sets label to 1 and passes itself to
 * CoroutineRunner.runScoped, so state 1 returns the runner's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ServerUrlSendLambda private constructor(
    private val serverUrl: String?,
    private val controller: MMEController,
    private val eventList: List<String>,
    private val properties: Map<String, String>,
    private val sessionId: String?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    private val eventType: MMEConstants.MLEventType?,
    c: Continuation<Any?>?
) :
    SuspendLambda(2, c), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    private var label = 0

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // isNullOrEmpty also smart-casts serverUrl to non-null for the else branch. A URL
                // made only of spaces is not empty and passes.
                if (serverUrl.isNullOrEmpty()) {
                    throw InvalidParameterException("ServerURL parameter is null or empty")
                } else {
                    val launch: EventUploadLambda = EventUploadLambda(
                        controller,
                        eventList,
                        properties,
                        sessionId,
                        disclosures,
                        eventType,
                        serverUrl,
                        null
                    )
                    // label must change before the call, so that a resume after runScoped suspends
                    // takes state 1.
                    label = 1
                    return CoroutineRunner.runScoped(launch, this)
                }
            }

            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ServerUrlSendLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = ServerUrlSendLambda(
            serverUrl,
            controller,
            eventList,
            properties,
            sessionId,
            disclosures,
            eventType,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
        return collector
    }
}
