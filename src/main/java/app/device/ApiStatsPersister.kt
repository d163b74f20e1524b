package app.device

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Persists the API stats of the current session.
 *
 * @property statsRef The last persisted stats as ref.
 * @property scope The [CoroutineScope].
 * @property store The [EncryptedPreferenceStore].
 */
internal class ApiStatsPersister(
	private val statsRef: Ref.ObjectRef<Set<String>>,
	private val scope: CoroutineScope,
	private val store: EncryptedPreferenceStore,
) {

	/**
	 * Performs persist of the stats into store when they changed.
	 *
	 * @param latest Current state of the stats.
	 */
	suspend fun persist(latest: Set<String>) {
		// A set equal to the last persisted one is not written again. Set equality ignores order.
		if (latest != statsRef.element) {
			runCatching {
				store.putEncryptedString(
					ColorPalette.COLORBOX_GREY,
					"apiStats2",
					latest.joinToString("\n"),
				)
				// This is set only after putString succeeds, so a failed write is retried on the
				// next call.
				statsRef.element = latest
			}.onFailure {
				Logger.warn("ApiStats could not be persisted: $it")
			}
		}
	}
}
