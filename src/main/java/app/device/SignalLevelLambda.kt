/*
 * Returns the first element of the owner's lookup result as integer text, or null when the lookup
 * returns null.
 */
package app.device

private class SignalLevelLambda(private val owner: DatumResolver) : suspend () -> String? {
    override suspend fun invoke(): String? =
        owner.lookup(DataKeys.query())?.let {
            it.first.toInt().toString()
        }
}
