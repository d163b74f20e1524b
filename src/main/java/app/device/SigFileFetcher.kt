/*
 * Asks the controller's runner for the named sig file and throws InMobileFailedException when the
 * runner returns null.
 */
package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.MMEController

class SigFileFetcher(private val controller: MMEController, private val sigFileName: String) {
    suspend operator fun invoke() =
        controller.runner().getSigFile(sigFileName)
            ?: throw InMobileFailedException("Could not find a valid sigfile")

}
