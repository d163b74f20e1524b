/*
 * Contract that exposes a covariant value together with a ConstraintBase through two separate
 * accessors.
 */
package app.device

interface ValueHolder<out T> {
    fun value(): T

    fun constraint(): ConstraintBase
}
