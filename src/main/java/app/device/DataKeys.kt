package app.device

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Builds the [DataIdentifier]s of the collected data; an identifier's name is its source and key.
 */
object DataKeys {
    const val defaultSource = "inmobile"

    fun <T> create(source: String, key: String, type: KType): DataIdentifier<T> =
        DataIdentifier("$source:$key", type)

    /** The stored UBA token. */
    val storedEvent: DataIdentifier<String?> = create(defaultSource, "uba_token", typeOf<String?>())

    /** The device id a GDIS event carries. */
    val deviceData: DataIdentifier<String?> get() = DeviceIdKeys.deviceId1()
}
