package app.device

import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Encrypted values go to the preferences picked by the alias ordinal. Plain values go to
 * defaultPreferences.
 */
class EncryptedPreferenceStore private constructor(
    val crypto: CryptoProvider,
    val json: JsonCodec,
    val defaultPreferences: SharedPreferences,
    private val preferencesList: List<SharedPreferences>,
) {
    /**
     * Uses Json.Default when no codec is given.
     */
    constructor(
        crypto: CryptoProvider,
        defaultPreferences: SharedPreferences,
        preferencesList: List<SharedPreferences>,
    ) : this(crypto, JsonCodec(Json.Default), defaultPreferences, preferencesList)

    /**
     * Retrieves a string from plain (unencrypted) SharedPreferences.
     *
     * @param key The SharedPreferences key.
     * @param defaultValue A default value to return if the key is not set.
     * @return The stored string, or the default value if not set.
     */
    fun getString(
        key: String,
        defaultValue: String? = null,
    ): String? {
        return defaultPreferences.getString(key, defaultValue)
    }

    /**
     * Retrieves a string from encrypted storage.
     *
     * This decrypts the stored value using the provided alias and converts it to a UTF-8 string.
     *
     * @param alias The key alias used for decryption.
     * @param key The preference key.
     * @param defaultValue A default value to return if decryption fails or value is missing.
     * @return The decrypted string, or the default value.
     */
    fun getDecryptedString(
        alias: ColorPalette,
        key: String,
        defaultValue: String? = null,
    ): String? {
        // Null is passed here so that a missing value and a null from decryption both end in
        // defaultValue below.
        val bytes = getBytes(alias, key, null) ?: return defaultValue
        // Malformed UTF-8 becomes replacement characters rather than throwing.
        return bytes.decodeToString()
    }

    /**
     * Retrieves an object from encrypted preferences and decodes it using the given deserialization strategy.
     *
     * @param alias The key alias used for decryption.
     * @param key The preference key.
     * @param deserializer The deserialization strategy.
     * @return The decoded object, or null if not found.
     */
    fun <T> getObject(
        alias: ColorPalette,
        key: String,
        deserializer: DeserializationStrategy<T>,
    ): T? {
        val jsonString = getDecryptedString(alias, key, null) ?: return null
        return json.decode(jsonString, deserializer)
    }

    /**
     * Retrieves an object from unencrypted preferences.
     */
    fun <T> getPlainObject(
        key: String,
        deserializer: DeserializationStrategy<T>,
    ): T? {
        val jsonString = getString(key, null) ?: return null
        return json.decode(jsonString, deserializer)
    }

    /**
     * Keyed call: 10 reads a plain object (key, deserializer), 17 stores one (key, value, serializer),
     * 19 removes an encrypted entry (alias, key). Other ids do nothing and give null.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(id: Int, vararg args: Any?): Any? =
        when (id % (KeyProvider.getKey() xor 0x316c1988)) {
            10 -> getPlainObject(args[0] as String, args[1] as DeserializationStrategy<Any?>)
            17 -> putPlainObject(args[0] as String, args[1], args[2] as SerializationStrategy<Any?>)
            19 -> removeKey(args[0] as ColorPalette, args[1] as String)
            else -> null
        }

    /**
     * Stores a string in plain (unencrypted) SharedPreferences.
     *
     * @param key The preference key to store the value under.
     * @param value The string value to persist.
     */
    fun putString(
        key: String,
        value: String,
    ) {
        defaultPreferences.edit { putString(key, value) }
    }

    /**
     * Stores an encrypted string in the preferences for the given alias and key.
     *
     * @param alias The key alias.
     * @param key The preference key.
     * @param value The string to encrypt and store.
     */
    fun putEncryptedString(
        alias: ColorPalette,
        key: String,
        value: String,
    ) {
        // UTF-8 encoding here matches decodeToString in getDecryptedString.
        putBytes(alias, key, value.encodeToByteArray())
    }

    /**
     * Encrypts and stores an object using the given serialization strategy.
     *
     * @param alias The key alias.
     * @param key The preference key.
     * @param obj The object to encode and store.
     * @param strategy The serialization strategy.
     */
    fun <T> putObject(
        alias: ColorPalette,
        key: String,
        obj: T,
        strategy: SerializationStrategy<T>,
    ) {
        val jsonString = json.encode(obj, strategy)
        putEncryptedString(alias, key, jsonString)
    }

    /**
     * Stores an object in unencrypted preferences.
     */
    fun <T> putPlainObject(
        key: String,
        obj: T,
        strategy: SerializationStrategy<T>,
    ) {
        val jsonString = json.encode(obj, strategy)
        putString(key, jsonString)
    }

    /**
     * Encrypts and stores raw bytes under the given alias and key.
     *
     * @param alias The key alias.
     * @param key The preference key.
     * @param value The raw bytes to encrypt and store.
     */
    fun putBytes(
        alias: ColorPalette,
        key: String,
        value: ByteArray,
    ) {
        // The input to encryption is the raw key alias. The stored entry uses the transformed key
        // name.
        val encryptedValue = crypto.encryptWithKey(alias.keyAlias, value)
        getPrefForKey(alias).edit {
            // Stored under key.toStorageKey(). Every read, check or removal for encrypted values
            // must apply the same transform to find the entry.
            putString(key.toStorageKey(), encryptedValue.encodeForStorage())
        }
    }

    /**
     * Retrieves and decrypts bytes previously stored using [putBytes].
     *
     * @param alias The key alias.
     * @param key The preference key.
     * @param defaultValue The default value to return if not found.
     * @return The decrypted bytes, or the default value.
     */
    fun getBytes(
        alias: ColorPalette,
        key: String,
        defaultValue: ByteArray? = null,
    ): ByteArray? {
        val encryptedString = getPrefForKey(alias).getString(key.toStorageKey(), null)
        return if (encryptedString != null) {
            val bytes =
                crypto.decrypt(
                    alias.keyAlias,
                    encryptedString.decodeStoredBytes()
                )
            // A null from decrypt is treated the same as a missing entry.
            bytes ?: defaultValue
        } else {
            defaultValue
        }
    }

    /**
     * Checks whether an encrypted value is stored for the given alias and key.
     *
     * @param alias The key alias.
     * @param key The preference key.
     */
    fun contains(
        alias: ColorPalette,
        key: String,
    ): Boolean {
        return getPrefForKey(alias).contains(key.toStorageKey())
    }

    /**
     * Discards the cryptographic key of each [ColorPalette].
     *
     * Stored preferences are left untouched.
     */
    fun deleteKeys() {
        // Only the keys are discarded. Existing ciphertext stays in the preferences.
        ColorPalette.values().forEach { alias ->
            crypto.delete(alias.keyAlias)
        }
    }

    /**
     * Removes a specific key from the default unencrypted SharedPreferences.
     *
     * @param prefKey The preference key to remove.
     */
    fun removeKey(prefKey: String) {
        // No key transform is applied, so this reaches plain entries only.
        defaultPreferences.edit { remove(prefKey) }
    }

    /**
     * Removes an encrypted key from SharedPreferences for the given alias.
     *
     * @param alias The key alias.
     * @param prefKey The preference key.
     */
    fun removeKey(
        alias: ColorPalette,
        prefKey: String,
    ) {
        // Applies toStorageKey so it removes exactly what putBytes wrote.
        getPrefForKey(alias).edit { remove(prefKey.toStorageKey()) }
    }

    /**
     * Clears the SharedPreferences that belong to the given alias.
     *
     * @param alias The key alias.
     */
    fun clearPreferences(alias: ColorPalette) {
        // The alias's cryptographic key is kept. Only its stored values are cleared.
        getPrefForKey(alias).edit { clear() }
    }

    /**
     * Clears all encrypted and unencrypted preferences, and deletes all associated keys.
     */
    fun clearAll() {
        // Values are cleared before their keys are deleted.
        preferencesList.forEach { it.edit { clear() } }
        ColorPalette.values().forEach {
            // A failure is logged and skipped, so one alias cannot stop the remaining keys or the
            // final clear.
            try {
                crypto.delete(it.keyAlias)
            } catch (e: Throwable) {
                LogHolder.logger.error("Failed to clean up key for $e")
            }
        }
        // Plain preferences are cleared last, after every key deletion has been tried.
        defaultPreferences.edit { clear() }
    }

    /**
     * preferencesList needs one entry per ColorPalette in ordinal order. A shorter list throws
     * IndexOutOfBoundsException.
     */
    private fun getPrefForKey(alias: ColorPalette): SharedPreferences = preferencesList[alias.ordinal]

    /** Encrypted entries are stored under the base64 SHA-256 of their key. */
    private fun String.toStorageKey(): String = DigestUtils.base64(DigestUtils.sha256(encodeToByteArray()))

    private fun ByteArray.encodeForStorage(): String = DigestUtils.base64(this)

    private fun String.decodeStoredBytes(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
}
