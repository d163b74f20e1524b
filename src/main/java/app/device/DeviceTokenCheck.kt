/*
 * Asks the MME's auth message sender whether the stored device token is updated. Any thrown error
 * is logged as a warning plus the exception itself, and the check answers false instead of
 * propagating it.
 */
package app.device

import com.belnevio.MME

/**
 * Check whether the device token has changed.
 */
class DeviceTokenCheck(
    private val mme: MME,
    private val deviceToken: String
) {
    suspend operator fun invoke() = try {
        mme.authMessageSender().isDeviceTokenUpdated(deviceToken)
    } catch (exception: Throwable) {
        LogBroadcaster.warn(
            "An error occurred when attempting to determine whether the device token is updated." +
            " Precedent and documentation for the MME demand that we return `false` in this case," +
            " even if that is inaccurate."
        )
        LogBroadcaster.error(exception)
        false
    }
}
