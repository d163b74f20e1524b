package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.InvalidParameterException
import com.belnevio.MME

/**
 * Loads the sigfile for the given list type.
 * Throws if the list type is null or no sigfile is found.
 */
class SigFileLoader(
    private val listType: String?,
    private val mme: MME,
) {
    suspend fun load(): String? {
        // Only null is rejected here; an empty list type is still passed to findSigFile.
        if (listType == null) {
            throw InvalidParameterException("ListType parameter is null or empty")
        }
        val sigFile = mme.deviceEngine.findSigFile(listType)
        // A missing sigfile throws instead of returning null, so load never actually returns null.
        if (sigFile == null) throw InMobileFailedException("Could not find a valid sigfile")
        return sigFile
    }
}
