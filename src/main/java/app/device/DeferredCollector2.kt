package app.device

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Collects [Deferred] values and awaits their results.
 *
 * @param T The type of the value produced by the [Deferred] computations.
 */
open class DeferredCollector2<T> {
    /**
     * Kept in insertion order; both await methods return results in this same order.
     */
    private val deferreds = mutableListOf<Deferred<T>>()

    /**
     * Adds a single [Deferred] object to the collection.
     * @param deferred The [Deferred] computation to be added.
     */
    private fun addDeferred(deferred: Deferred<T>) {
        deferreds.add(deferred)
    }

    /**
     * Adds a vararg of [Deferred] objects to the collection.
     * @param deferreds A vararg list of [Deferred] computations to be added.
     * @return This [DeferredCollector2] instance, allowing for method chaining.
     */
    private fun addDeferred(vararg deferreds: Deferred<T>) = apply {
        this.deferreds.addAll(deferreds)
    }

    /**
     * Adds a single value to the collector as a completed deferred.
     *
     * @param value The value to be added.
     */
    fun add(value: T) {
        // Goes through addAll, so every value is wrapped the same way.
        addAll(value)
    }

    /**
     * Adds multiple values to the collector.
     *
     * Each value is added as a completed deferred.
     *
     * @param values The values to be added.
     * @return This [DeferredCollector2] instance, allowing for method chaining.
     */
    fun addAll(vararg values: T) = apply {
        // Each value is wrapped as already completed, so awaiting it returns at once. Nulls are
        // stored too; awaitAll keeps them, awaitAllNotNull drops them.
        values.forEach { addDeferred(CompletableDeferred(it)) }
    }

    /**
     * Awaits each deferred computation in order and collects the results into a list.
     *
     * @return A list containing the results of all deferred computations.
     */
    suspend fun awaitAll(): List<T?> = deferreds.map { it.await() }

    /**
     * Awaits each deferred computation in order and collects the non-null results into a list.
     *
     * @return A list containing the non-null results of all completed deferred computations.
     */
    suspend fun awaitAllNotNull(): List<T> = deferreds.mapNotNull { it.await() }
}
