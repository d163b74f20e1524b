package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadLogs(
	key: String?,
	logs: List<MMEConstants.Logs>?,
	disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
) = withContext(Dispatchers.IO) {
	// Runs the upload on the IO dispatcher, off the caller's thread.
	MMEWrapper.syncDisclosure(key, logs, disclosures)
}
