/*
 * Enumerates the device's cameras through the CameraManager system service and hands each camera
 * id to a per-camera loader that writes into the shared result builder. If the service or the id
 * list is unavailable, populate returns without adding anything. Two helper methods reduce a
 * stream configuration to summary bounds: the largest JPEG width and height, and the lowest and
 * highest high-speed video frame rates. Each helper returns null when its data is absent.
 */
package app.device

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import androidx.core.content.getSystemService

internal class CameraCapabilityScanner(private val context: Context,
    resolver: PhoneSourceResolver) :
    ResultLoader(LogKeys.identifier(158593), resolver) {
  override suspend fun populate(builder: LogResultBuilder) {
    val cm = context.getSystemService<CameraManager>() ?: return
    // cameraIdList comes from a platform type, so a null array is guarded here as well as a
    // missing service.
    val ids: Array<String> = cm.cameraIdList ?: return

    for (cid in ids) {
      // Each id gets its own loader, invoked with the builder as receiver, so every camera's
      // results accumulate in the same builder.
      builder.collect { CameraCapabilityLoader(cid, cm, this@CameraCapabilityScanner)(this) }
    }
  }

  override fun supportedVersion(): ConstraintBase {
    // The base constraints are extended with API level 21, where camera2 became available, and
    // with the presence of the CameraManager service.
    return super.supportedVersion() + CriteriaFactory.minSdk(21) + CriteriaFactory.systemService(
        CameraManager::class)
  }

  /**
   * Width and height maxima are scanned independently, so the pair may match no real size: sizes
   * 4000x3000 and 3000x4000 give (4000, 4000).
   */
  internal fun sizeBounds(map: StreamConfigurationMap?): Pair<Int, Int>? {
    val result = map?.getOutputSizes(ImageFormat.JPEG) ?: return null
    if (result.isEmpty()) {
      return null
    }

    var maxW = result[0].width

    for (i in 1..result.lastIndex) {
      val width = result[i].width
      if (maxW < width) {
        maxW = width
      }
    }

    var maxH = result[0].height

    var i = 1
    while (i <= result.lastIndex) {
      val height = result[i].height
      if (maxH < height) {
        maxH = height
      }
      ++i
    }

    return Pair(maxW, maxH)
  }

  /**
   * Lower and upper bounds are scanned separately across all ranges: [120,120] and [30,240] give
   * (30, 240).
   */
  internal fun fpsBounds(characteristics: CameraCharacteristics,
      map: StreamConfigurationMap?): Pair<Int, Int>? {
    val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
        ?: return null
    // 9: constrained high-speed video capability
    if (!capabilities.contains(9)) {
      return null
    }
    val result = map?.highSpeedVideoFpsRanges ?: return null
    if (result.isEmpty()) {
      return null
    }

    var minVal = result[0].lower

    for (i in 1..result.lastIndex) {
      val lower = result[i].lower
      if (minVal > lower) {
        minVal = lower
      }
    }

    var maxVal = result[0].upper

    var i = 1
    while (i <= result.lastIndex) {
      val upper = result[i].upper
      if (maxVal < upper) {
        maxVal = upper
      }
      ++i
    }

    return Pair(minVal, maxVal)
  }
}
