/*
 * Checks the required inputs, then initializes the SDK with the application's device-protected
 * context and returns SUCCESS; a missing input throws InvalidParameterException.
 */
package app.device

import android.app.Application
import com.belnevio.InvalidParameterException
import com.belnevio.MME

class SdkInitLambda(private val sdk: MME, private val application: Application, private val accountGuid: String?, private val serverKeys: ByteArray?, private val serverKeyId: String?) {
    suspend operator fun invoke(): String {
        // This runs before validation, so it happens even when a check then throws.
        val context = application.deviceProtectedContext()
        return when {
            accountGuid == null -> throw InvalidParameterException("AccountGUID is null or empty during initialize")
            serverKeys == null -> throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
            else -> {
                // serverKeyId may be null because only accountGuid and serverKeys are checked.
                sdk.initialize(context, accountGuid, serverKeys, serverKeyId, null)
                "SUCCESS"
            }
        }
    }
}
