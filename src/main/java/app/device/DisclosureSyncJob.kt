/*
 * Holds a module id, disclosure flags and log types. run() launches a BurstSendLambda with these
 * and the wrapper's signal collector, and throws if that collector is null.
 */
package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper
import kotlinx.coroutines.CoroutineScope

public class DisclosureSyncJob(
  private val moduleId: String?,
  private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
  private val sdkLogs: List<MMEConstants.Logs>?,
) {
  public suspend fun run(scope: CoroutineScope): Any? = launchIn(5021) {
      BurstSendLambda(MMEWrapper.signalCollector(MMEWrapper)!!, moduleId, sdkLogs, disclosures) }
}
