package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts one background location read, then `fetch`es each field of its result in turn.
 */
internal class LocationSnapshotLambda(
  private val scope: CoroutineScope,
  private val source: LocationAvailability,
) : suspend CellReader.() -> Unit {
  override suspend fun invoke(reader: CellReader) {
    // One shared async read; every fetch awaits it, so the location is requested only once.
    val snapshot = scope.async { source.fetchCurrentLocation() }
    // A null location gives null for each field.
    reader.fetch("latitude")     { snapshot.await()?.latitude }
    reader.fetch("longitude")    { snapshot.await()?.longitude }
    reader.fetch("provider")     { snapshot.await()?.provider }
    reader.fetch("accuracy")     { snapshot.await()?.accuracy }
    reader.fetch("altitude")     { snapshot.await()?.altitude }
    reader.fetch("speed")        { snapshot.await()?.speed }
  }
}
