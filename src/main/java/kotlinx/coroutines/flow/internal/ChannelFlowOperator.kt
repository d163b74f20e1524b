package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A channel flow that collects the upstream [INotificationSideChannel] through an operator.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val INotificationSideChannel: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun toString(): String = "$INotificationSideChannel -> ${super.toString()}"

    /**
     * Collects inline only when no channel of its own is requested; otherwise the base class
     * collects through a producer coroutine.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Without an own channel the upstream can be collected without a producer coroutine
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            // Merges the flow's context into the collector's; if the result equals the collector's
            // context, nothing would change.
            val newContext = collectContext.newCoroutineContext(context)
            // the context does not change: collect right here
            if (newContext == collectContext) {
                return _CREATION(collector)
            }

            // the same dispatcher: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Switches to the merged context without dispatch; the collector is wrapped with
                // the collector's own context before it is handed to the operator.
                return withContextUndispatched(newContext, collector.withUndispatchedContextCollector(collectContext)) {
                    _CREATION(it)
                }
            }
        }
        // Also reached when the dispatcher differs, since that needs a real switch of threads.
        return super.collect(collector)
    }
    
    /**
     * With a producer coroutine, every value the operator emits is sent into its channel.
     */
    final override suspend fun collectTo(scope: ProducerScope<T>) =
        _CREATION(SendingCollector(scope))

    protected abstract suspend fun _CREATION(collector: FlowCollector<T>)
}
