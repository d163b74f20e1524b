package app.device

import android.content.ContentResolver
import android.provider.Settings

/**
 * An adapter that provides a method for querying settings values from any category in a
 * [ContentResolver] as either a [String] or an applicable primitive value.
 */
class SettingsReader(private val contentResolver: ContentResolver) {
    /**
     * Retrieves and returns the specified boolean value from the provided ContentResolver's list of global settings, or
     * null if the setting could not be found.
     */
    fun getBoolean(key: String): Boolean? {
        // Only "1", "TRUE" or "true" count as true; any other stored text, such as "0" or "yes",
        // gives false.
        return getGlobalString(key)?.let { it == "1" || it == "TRUE" || it == "true" }
    }

    /**
     * Retrieves and returns the specified integer value from the provided ContentResolver's list of global settings, or
     * null if the setting could not be found.
     */
    fun getGlobalInt(key: String): Int? {
        return try {
            Settings.Global.getInt(contentResolver, key)
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting yields null rather than an exception.
            null
        } catch (e: Exception) {
            Logger.warn("Failed to read setting $key as an integer. Will reattempt as String.")
            Logger.warn(e)
            // The fallback parses the stored text, and toInt throws NumberFormatException for
            // non-integer text such as "1.5".
            getGlobalString(key)?.toInt()
        }
    }

    /**
     * Retrieves and returns the specified string value from the provided ContentResolver's list of global settings, or null
     * if the setting could not be found.
     */
    fun getGlobalString(key: String): String? {
        return Settings.Global.getString(contentResolver, key)
    }

    /**
     * Retrieves and returns the specified string value from the provided ContentResolver's list of secure settings, or null
     * if the setting could not be found.
     */
    fun getSecureString(key: String): String? {
        return Settings.Secure.getString(contentResolver, key)
    }

    /**
     * Retrieves and returns the specified float value from the provided ContentResolver's list of system settings, or null
     * if the setting could not be found.
     */
    fun getSystemFloat(key: String): Float? {
        return try {
            Settings.System.getFloat(contentResolver, key)
        } catch (e: Settings.SettingNotFoundException) {
            null
        } catch (e: Exception) {
            Logger.warn("Failed to read setting $key as a float. Will reattempt as String.")
            Logger.warn(e)
            // The fallback text comes from getGlobalString, and toFloat throws
            // NumberFormatException if it is not numeric.
            getGlobalString(key)?.toFloat()
        }
    }

    /**
     * Keyed read: the id modulo (KeyProvider.getKey() xor 0x316c1988) picks the table and type:
     * 1 = global boolean, 3 = global string, 4 = secure string, 6 = system string.
     */
    fun getString(id: Int, key: String): Any? = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        1 -> getBoolean(key)
        3 -> getGlobalString(key)
        4 -> getSecureString(key)
        6 -> getSystemString(key)
        else -> throw IllegalArgumentException("No setting read for id $id")
    }

    /**
     * Retrieves and returns the specified string value from the provided ContentResolver's list of system settings, or null
     * if the setting could not be found.
     */
    fun getSystemString(key: String): String? {
        return Settings.System.getString(contentResolver, key)
    }
}
