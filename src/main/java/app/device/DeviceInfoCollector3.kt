package app.device

import kotlinx.serialization.json.Json

/**
 * The malware signature file ("malwareV2"): kept whole in the signature storage, its version in the
 * proxy store beside the other signature file versions (as ChannelConfig keeps the root file).
 */
class DeviceInfoCollector3(
    private val manager: ProxyAdapter,
    private val peer: SigfileStorage,
) {
    /**
     * The stored file as JSON, or null before the first one arrives.
     */
    fun malwareSignatures(): String? = peer.getString("malwareSigList")

    /**
     * The file is written before its version, so a stored version never names a file that is not
     * stored yet.
     */
    fun updateMalwareSignatures(file: SignatureData) {
        peer.putString("malwareSigList", Json.encodeToString(SignatureData.serializer(), file))
        manager.putString("malwareSigListVersion", file.version)
    }
}
