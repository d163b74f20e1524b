/*
 * Extensions that read and write an AtomicReference's value through plain get and set.
 */
package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReference

@PublishedApi
internal fun <T> AtomicReference<T>.INotificationSideChannel(): T = get()

@PublishedApi
internal fun <T> AtomicReference<T>.INotificationSideChannel(value: T) {
    set(value)
}
