/*
 * When invoked, sends mme's device data under accountKey and returns the result.
 */
package app.device

import com.belnevio.MME

class FetchAction(
    private val mme: MME,
    private val accountKey: String
) {
    suspend operator fun invoke(): Any? = mme.getDeviceData().send(accountKey)
}
