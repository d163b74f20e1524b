/*
 * Suspend function object that returns the owner's current display width in pixels each time it is
 * invoked.
 */
package app.device

internal class ScreenWidthLambda2(
        private val owner: DisplayInfo,
) : suspend () -> Int {
    override suspend fun invoke(): Int = owner.displayMetrics.widthPixels
}
