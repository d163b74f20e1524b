/*
 * Wraps an InMobileException as a ConfigHolder whose text is the exception's.
 */
package app.device

import com.belnevio.InMobileException

class ErrorOutcome(internal val exception: InMobileException) : ConfigHolder {
    override fun toString(): String = exception.toString()
}
