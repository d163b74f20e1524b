package app.device

private class BooleanFlagReader(
    private val reader: AuthEventInfo,
) {
    /**
     * A non-Boolean value throws ClassCastException. Null stays null rather than becoming "null".
     */
    suspend fun read(): String? = (reader.read() as Boolean?)?.toString()
}
