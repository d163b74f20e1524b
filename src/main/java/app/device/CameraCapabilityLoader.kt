package app.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

internal class CameraCapabilityLoader(
    private val cameraId: String,
    private val cameraManager: CameraManager,
    private val mapper: CameraCapabilityScanner,
) {
    suspend operator fun invoke(collector: AttributeCollector) {
        AttributeCollector.collectNumber(collector, "camera_id", null, null, IntParser(cameraId)::invoke, 30)

        // Loaded once and kept as a Result, so a lookup failure reaches every attribute below
        // instead of ending this method.
        val characteristics: Result<CameraCharacteristics> =
            runCatching { CameraCharacteristicsLoader.load(cameraManager, cameraId) }
        AttributeCollector.collectValue(
            collector,
            "lens_facing",
            null,
            null,
            OrientationLabelLambda(characteristics)::invoke,
            30,
        )

        val streamMap: Result<Any?> = if (characteristics.isSuccess) {
            Result.success(
                StreamMapCaster.cast(
                    CameraCharacteristicsReader.read(
                        CameraInfoHelper.characteristicsOf(characteristics.getOrThrow()),
                        CameraKeys.streamMapKey(),
                    ),
                ),
            )
        } else {
            // A failed Result always holds an exception, so the original camera error carries
            // forward.
            Result.failure(characteristics.exceptionOrNull()!!)
        }

        val scanner = mapper

        val maxResolution: Result<Any?> = if (streamMap.isSuccess) {
            val map = StreamMapUnwrapper.unwrap(streamMap.getOrThrow())
            // A missing stream map gives a successful null rather than a failure.
            Result.success(map?.let { CameraCapabilityScanner.findMaxResolution(scanner, it) })
        } else {
            Result.failure(streamMap.exceptionOrNull()!!)
        }

        // Width and height both read the same resolution result, so they succeed or fail together.
        AttributeCollector.collectNumber(collector, "max_resolution_width", null, null, PairIntLambda(maxResolution)::invoke, 30)
        AttributeCollector.collectNumber(collector, "max_resolution_height", null, null, ValueExtractor(maxResolution)::invoke, 30)

        // getOrThrow rethrows any earlier failure here, so the frame-rate result fails with the
        // same camera error.
        val frameRateRange: Result<Any?> = runCatching {
            val map = StreamMapResolver.resolve(streamMap.getOrThrow())
            if (map != null) {
                CameraCapabilityScanner.findFrameRateRange(
                    scanner,
                    CharacteristicsCaster.cast(characteristics.getOrThrow()),
                    map,
                )
            } else {
                // A missing stream map gives a successful null, as for the resolution.
                null
            }
        }

        AttributeCollector.collectNumber(collector, "min_frame_rate", null, null, PairFirstLambda(frameRateRange)::invoke, 30)
        AttributeCollector.collectNumber(collector, "max_frame_rate", null, null, PairSecondReader(frameRateRange)::invoke, 30)
        AttributeCollector.collectNumber(collector, "max_zoom_factor", null, null, OptionalFloatFetcher(characteristics)::invoke, 30)
        AttributeCollector.collectValue(
            collector,
            "iso_values",
            null,
            null,
            FpsRangeReader(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "auto_focus_supported",
            null,
            null,
            ContainsOneCheck(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "auto_exposure_lock_supported",
            null,
            null,
            CheckFlagLambda(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "flash_supported",
            null,
            null,
            ResultCheckLambda(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "face_detection_supported",
            null,
            null,
            ActiveCheck(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "ev_compensation_supported",
            null,
            null,
            RangeValidationLambda(characteristics)::invoke,
            30,
        )
        AttributeCollector.collectFlag(
            collector,
            "ev_metering_supported",
            null,
            null,
            ZeroCheckLambda(characteristics)::invoke,
            30,
        )
    }
}
