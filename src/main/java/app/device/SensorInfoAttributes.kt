package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sensor log (CoroutineTaskHolder's collect lambda): one sampling window of the device's
 * sensors (SensorMagnitudeReader's all-sensors sample), each value read from it; a failed sample
 * gives null values.
 */
internal suspend fun CellReader.sensorInfo(source: () -> DataFetcher) {
    // One fetch serves every entry, so all values come from the same sampling window.
    val sample: Result<SensorData> = runCatching {
        // The fetch runs on the IO dispatcher, off the caller's thread.
        val snapshot = withContext(Dispatchers.IO) { source().fetch(listOf(DataKeys.allSensors)) }
        snapshot.getOrThrow(DataKeys.allSensors) as SensorData
    }
    // A failed sample leaves data null, so the plain entries are null. The readers below get the
    // Result itself.
    val data = sample.getOrNull()
    collectNumber("accelerometer_x") { data?.accelerometerX }
    collectNumber("accelerometer_y") { data?.accelerometerY }
    collectNumber("accelerometer_z") { data?.accelerometerZ }
    // The accuracy is taken from the whole Result through its own reader, not from data.
    collectNumber("accelerometer_accuracy") { FingerprintCountCollector(sample)() }
    collectNumber("gyroscope_x") { data?.gyroscopeX }
    collectNumber("gyroscope_y") { data?.gyroscopeY }
    collectNumber("gyroscope_z") { data?.gyroscopeZ }
    collectNumber("gyroscope_accuracy") { data?.gyroscopeAccuracy }
    collectNumber("geomagnetic_x") { data?.geomagneticX }
    collectNumber("geomagnetic_y") { data?.geomagneticY }
    collectNumber("geomagnetic_z") { data?.geomagneticZ }
    collectNumber("geomagnetic_accuracy") { data?.geomagneticAccuracy }
    collectNumber("light") { ResultFloatReader(sample).read() }
    collectNumber("pressure") { FloatResultReader2(sample)() }
    collectNumber("ambient_temperature") { FloatReader(sample).invoke() }
    collectNumber("humidity") { DeferredFloatReader(sample).read() }
}
