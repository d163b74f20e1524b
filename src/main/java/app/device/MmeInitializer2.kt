package app.device

import android.content.Context
import com.belnevio.InvalidParameterException
import com.belnevio.MME

/**
 * Holds everything the initializer lambda closed over and calls
 * MME.initialize on [initialize].
 */
class MmeInitializer2(
    private val mme: MME,
    private val context: Context,
    private val accountGuid: String?,
    private val serverKeysMessage: ByteArray?,
    private val serviceKey: String,
    private val clientVersion: String
) {
    /**
     * Initializes the MME SDK delegate.
     *
     * @return "SUCCESS" after initializing.
     * @throws InvalidParameterException if the account guid or server keys message is null.
     */
    suspend fun initialize(): String {

        // The app context is resolved before the null checks, so this call runs even when
        // initialization is then rejected.
        val appContextValue: Context = getAppContext(context)

        if (accountGuid == null) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }
        if (serverKeysMessage == null) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }

        // Both nullable arguments are smart-cast to non-null here by the checks above.
        mme.initialize(appContextValue, accountGuid, serverKeysMessage, serviceKey, clientVersion)

        return "SUCCESS"
    }
}
