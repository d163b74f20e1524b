/*
 * Formats a camera range as "lower,upper" text, reading it through a getter built from Android
 * version data taken from a Result.
 */
package app.device

import android.util.Range

internal class RangeTask(private val question: Result<Any?>) : suspend () -> String? {
    override suspend fun invoke(): String? {
        // getOrThrow rethrows the stored exception if the Result holds a failure.
        val versions = VersionLookup.getAndroidVersions(question.getOrThrow())
        val cameraGetter = CameraGetters.create(versions, CameraKeys.defaultKey())
        // With no range it returns null, and a range of 15 to 30 gives "15,30".
        val fpsRange: Range<*> = RangeReader.read(cameraGetter) ?: return null
        val lower = RangeLower.lower(fpsRange)
        val upper = RangeUpper.upper(fpsRange)
        return "$lower,$upper"
    }
}
