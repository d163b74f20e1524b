package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts jobRun, fills the slot in a fixed order, then sends whatever the slot yields once
 * awaited.
 */
internal suspend fun CoroutineScope.uploadCoroutine(
    client: SdkClient,
    customParams: Map<String, String>?,
    appIdSource: DeviceTokenHolder?
): Any? {
    SdkClient.session(client).prepare()
    val holder = ProviderSlot()
    // jobRun starts now and runs concurrently while the other slot values are built.
    val deferred = async { jobRun(client) }
    // A null value is still passed to setValue rather than skipped.
    holder.setValue(customParams?.let { EventFactory.create(SdkClient.parcel(client), it) })
    holder.setValue(appIdSource?.let { SdkClient.stub(client).lookup(it.readId()) as LogSource })
    val config = SdkClient.loadConfig(client)
    holder.setValue(config)
    holder.setDeferred(deferred)
    // The codec is fetched before the slot is awaited; the remaining send arguments keep their defaults.
    return SdkClient.codec(client).send(holder.await() as List<LogSource?>)
}
