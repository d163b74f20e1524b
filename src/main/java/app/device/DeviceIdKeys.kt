package app.device

import kotlin.reflect.typeOf

/**
 * The device identifiers sent in a payload's metadata.
 */
object DeviceIdKeys {
    private val androidId: DataIdentifier<String?> = define("androidID")
    private val anomalyId1: DataIdentifier<String?> = define("anomaly_id_1")
    private val iaId2: DataIdentifier<String?> = define("ia_id_2")
    private val deviceId1: DataIdentifier<String?> = define("device_id_1")
    private val iaId3: DataIdentifier<String?> = define("ia_id_3")
    private val resilientId: DataIdentifier<String?> = define("resilientID")

    fun androidId() = androidId
    fun anomalyId1() = anomalyId1
    fun iaId2() = iaId2
    fun deviceId1() = deviceId1
    fun iaId3() = iaId3
    fun resilientId() = resilientId

    private fun define(key: String): DataIdentifier<String?> =
        DataKeys.create(DataKeys.defaultSource, key, typeOf<String?>())
}
