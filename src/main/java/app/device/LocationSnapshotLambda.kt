package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts one background location read, then `fetch`es each field of its result in turn.
 */
internal class LocationSnapshotLambda(
  private val scope: CoroutineScope,
  private val source: LocationProbe,
) : suspend (CellReader) -> Unit {
  override suspend fun invoke(reader: CellReader) {
    // One shared async read; every fetch awaits it, so the location is requested only once.
    val snapshot = scope.async { source.fetchCurrentLocation() }
    // A null location gives null for each field.
    reader.collectNumber("latitude") { snapshot.await()?.latitude }
    reader.collectNumber("longitude") { snapshot.await()?.longitude }
    reader.collectString("provider") { snapshot.await()?.provider }
    reader.collectNumber("accuracy") { snapshot.await()?.accuracy }
    reader.collectNumber("altitude") { snapshot.await()?.altitude }
    reader.collectNumber("speed") { snapshot.await()?.speed }
  }
}
