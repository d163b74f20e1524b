/*
 * Fills a log result from PowerManager state; when that service is unavailable, populate adds
 * nothing.
 */
package app.device

import android.content.Context
import android.os.PowerManager
import androidx.core.content.ContextCompat

/**
 * Collects power state information through the [PowerManager], when one is available.
 */
class PowerSaveModeMonitor(private val context: Context,
                           resolver: PhoneSourceResolver)
  : ResultLoader(LogKeys.identifier(65769), resolver) {
  override suspend fun populate(builder: LogResultBuilder) {
    // A null manager returns early, leaving the builder untouched.
    val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java) ?: return
    builder.collect { PowerStateCollector(powerManager).collect(this) }
  }

  /**
   * Extends the inherited version criteria with one built from PowerManager.
   */
  override fun supportedVersion() = super.supportedVersion() + CriteriaFactory.create(77370, PowerManager::class)
}
