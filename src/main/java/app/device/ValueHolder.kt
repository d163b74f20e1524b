package app.device

import android.content.Context

/**
 * Declared out T, so a holder of a subtype serves where a supertype holder is expected.
 */
interface ValueHolder<out T> {
    fun value(): T

    fun constraint(): ConstraintBase
    
    companion object {
        /** The system service of type T, required to resolve (its systemService constraint). */
        inline fun <reified T : Any> create(context: Context): ValueHolder<T> =
            object : ServiceHolder<T>(context, T::class) {}
    }
}
