/*
 * Counts cameras by taking a Context from the provider, looking up the CameraManager system
 * service and returning the size of what CameraIdReader reads from it.
 */
package app.device

import android.hardware.camera2.CameraManager
import androidx.core.content.ContextCompat

internal class CameraCountTask(private val contextSource: CameraInfoProvider) : suspend () -> Int {
    override suspend fun invoke(): Int {
        val context = CameraInfoProvider.getContext(contextSource)
        val cameraManagerService = ContextCompat.getSystemService(
            context,
            CameraManager::class.java
        )
        // A missing service yields 0.
        val cm = CameraManagerCast.cast(cameraManagerService) ?: return 0

        val text = CameraIdReader.read(cm)
        // A null read also yields 0.
        return text?.size ?: 0
    }
}
