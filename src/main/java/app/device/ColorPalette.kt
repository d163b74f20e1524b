package app.device

/**
 * The encrypted stores' namespaces. Each has its own preferences file and its own key in the
 * device's key store; PreferencesFactory builds the files in declaration order.
 */
enum class ColorPalette {
    /**
     * The alias and the file name are both "inmobile_" plus the lowercase name, e.g.
     * "inmobile_colorbox_grey"; renaming a constant loses its stored file and key.
     */
    COLORBOX_GREY,
    COLORBOX_BLACK;

    /** The alias of this namespace's key in the device's key store. */
    val keyAlias: String
        get() = "inmobile_${name.lowercase()}"

    /** The name of this namespace's preferences file. */
    fun prefsName(): String = "inmobile_${name.lowercase()}"
}
