package app.device

import kotlin.jvm.internal.Ref

/**
 * Triggers a flush on the [DeviceRegistrar].
 *
 * @property owner The [DeviceRegistrar].
 */
internal class FlushStatsJob(private val owner: DeviceRegistrar) {

	/**
	 * Performs the flush.
	 */
	suspend fun run() {
		// The API stats of this process are written to the owner's store.
		ApiStatsPersister(Ref.ObjectRef(), owner.externalScope, owner.encryptedStore).persist(ApiStatsTracker.keys())
	}
}
