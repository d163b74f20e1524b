/*
 * Checks the server URL, then forwards every registration argument to MMEController's `_BOUNDARY`
 * call and returns its result.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController

internal suspend fun registerServer(
  serverURL: String?,
  mmeController: MMEController,
  servers: List<String>,
  headers: Map<String, String>,
  userId: String?,
  disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
): Any? {
  // A null or empty URL throws InvalidParameterException before the controller is called.
  if (serverURL.isNullOrEmpty()) {
    throw InvalidParameterException("ServerURL parameter is null or empty")
  }
  return mmeController.`_BOUNDARY`(serverURL, servers, headers, userId, disclosures)
}
