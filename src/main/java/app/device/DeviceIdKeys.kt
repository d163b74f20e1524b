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
    /**
     * iaId1 has no public getter; only lookup with remainder 2 reaches it.
     */
    private val iaId1: DataIdentifier<String?> = define("ia_id_1")

    fun androidId() = androidId
    fun anomalyId1() = anomalyId1
    fun iaId2() = iaId2
    fun deviceId1() = deviceId1
    fun iaId3() = iaId3
    fun resilientId() = resilientId

    /**
     * Keyed look-up, the id modulo (KeyProvider.getKey() xor 0x316c1988): 1 = ia_id_2, 2 = ia_id_1,
     * 3 = androidID, 4 = anomaly_id_1, 5 = device_id_1, 6 = ia_id_3, 7 = resilientID.
     */
    fun lookup(id: Int): DataIdentifier<String?> = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        // Remainder 1 is ia_id_2 and 2 is ia_id_1, against name order; remainder 0 and anything
        // above 7 throw.
        1 -> iaId2
        2 -> iaId1
        3 -> androidId
        4 -> anomalyId1
        5 -> deviceId1
        6 -> iaId3
        7 -> resilientId
        else -> throw IllegalArgumentException("No device identifier for id $id")
    }

    /**
     * Every identifier shares the default source, e.g. "inmobile:androidID".
     */
    private fun define(key: String): DataIdentifier<String?> =
        DataKeys.create(DataKeys.defaultSource, key, typeOf<String?>())
}
