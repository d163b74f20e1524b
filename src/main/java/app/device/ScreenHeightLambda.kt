/*
 * Returns the first listed display's pixel height, or 0 when the list, its first entry or that
 * entry's metrics are missing.
 */
package app.device

internal class ScreenHeightLambda(
    private val displayListHolder: DatumResolver,
) {
    suspend fun read(): Int {
        val displayList = displayListHolder.load(key = DataKeys.displayList()) as List<DisplayInfo>?
        return displayList?.firstOrNull()?.metrics()?.heightPixels ?: 0
    }
}
