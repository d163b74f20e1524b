package app.device

import android.content.Context

class AppContextHolder(private val context: Context) {

    /**
     * noOp yields Unit only when the selector's remainder lies in 1..9; zero or negative
     * remainders give null.
     */
    companion object {
        /**
         * Suspending callbacks that need no work: every known selector completes at once with [Unit].
         */
        @JvmStatic
        internal fun noOp(selector: Int, vararg args: Any?): Any? =
            when (selector % (KeyProvider.getKey() xor 0x316c1988)) {
                in 1..9 -> Unit
                else -> null
            }
    }
}
