package app.device

import android.content.pm.PackageManager
import kotlinx.serialization.json.Json

/**
 * The root-detection signature file ("root"): kept whole in the signature storage, its version in
 * the proxy store beside the other signature file versions.
 */
class ChannelConfig(
    private val manager: ProxyAdapter,
    private val packageManager: PackageManager,
    private val peer: SigfileStorage,
) {
    /**
     * The stored file as JSON, or null before the first one arrives.
     */
    fun rootSignatures(): String? = peer.getString("rootSigList")

    /**
     * The file is written before its version, so a stored version never names a file that is not
     * stored yet.
     */
    fun updateRootSignatures(file: SignatureData) {
        peer.putString("rootSigList", Json.encodeToString(SignatureData.serializer(), file))
        manager.putString("rootSigListVersion", file.version)
    }
}
