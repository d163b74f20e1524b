/*
 * Gathers the capability values of one camera into the collector, each under a fixed key and
 * computed by its own lambda. A single characteristics lookup feeds the stream configuration map,
 * and that map feeds the resolution and frame-rate bounds. Each stage is held as a Result, so a
 * failed lookup reaches every later stage as the same exception rather than stopping the method.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap

internal class CameraCapabilityLoader(
    private val cameraId: String,
    private val cameraManager: CameraManager,
    private val mapper: CameraCapabilityScanner,
) {
    suspend operator fun invoke(collector: CellReader) {
        collector.collectNumber("camera_id") { IntParser(cameraId).parse() }

        val characteristics: Result<CameraCharacteristics> =
            runCatching { CameraCharacteristicsLoader.getCameraCharacteristics(cameraManager, cameraId) }
        collector.collectString("lens_facing") { OrientationLabelLambda(characteristics)() }

        // Carries a failed characteristics lookup forward unchanged, so stream-map readers see the
        // original exception.
        val streamMap: Result<Any?> = if (characteristics.isSuccess) {
            Result.success(
                StreamMapCaster.toStreamConfigurationMap(
                    CameraCharacteristicReader.readCharacteristic(
                        characteristics.getOrThrow(),
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    ),
                ),
            )
        } else {
            // The non-null assertion holds because a failed Result always has an exception.
            Result.failure(characteristics.exceptionOrNull()!!)
        }

        val scanner = mapper

        val maxResolution: Result<Pair<Int, Int>?> = if (streamMap.isSuccess) {
            // A null map becomes a successful null result rather than a failure.
            val map = streamMap.getOrThrow() as StreamConfigurationMap?
            Result.success(map?.let { scanner.sizeBounds(it) })
        } else {
            Result.failure(streamMap.exceptionOrNull()!!)
        }

        // Width and height both read this one Result, so the bounds are computed once.
        collector.collectNumber("max_resolution_width") { PairIntLambda(maxResolution)() }
        collector.collectNumber("max_resolution_height") { ValueExtractor(maxResolution).extract() }

        // getOrThrow rethrows any earlier failure inside runCatching, so the frame-rate result
        // keeps that same exception.
        val frameRateRange: Result<Pair<Int, Int>?> = runCatching {
            val map = streamMap.getOrThrow() as StreamConfigurationMap?
            if (map != null) {
                scanner.fpsBounds(
                    CharacteristicsCaster.toCameraCharacteristics(characteristics.getOrThrow()),
                    map,
                )
            } else {
                // A missing stream map yields a successful null range, not an error.
                null
            }
        }

        collector.collectNumber("min_frame_rate") { PairFirstLambda(frameRateRange)() }
        collector.collectNumber("max_frame_rate") { PairSecondReader(frameRateRange)() }
        collector.collectNumber("max_zoom_factor") { OptionalFloatFetcher(characteristics).fetch() }
        collector.collectString("iso_values") { FpsRangeReader(characteristics)() }
        collector.collectBoolean("auto_focus_supported") { ContainsOneCheck(characteristics)() as Boolean }
        collector.collectBoolean("auto_exposure_lock_supported") { CheckFlagLambda(characteristics)() }
        collector.collectBoolean("flash_supported") { ResultCheckLambda(characteristics)() }
        collector.collectBoolean("face_detection_supported") { ActiveCheck(characteristics)() }
        collector.collectBoolean("ev_compensation_supported") { RangeValidationLambda(characteristics)() }
        collector.collectBoolean("ev_metering_supported") { ZeroCheckLambda(characteristics)() }
    }
}
