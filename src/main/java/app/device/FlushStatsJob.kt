package app.device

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
		// The flush runs on the object DeviceRegistrar.invoke returns for owner.
		DeviceRegistrar.invoke(owner).flush()
	}
}
