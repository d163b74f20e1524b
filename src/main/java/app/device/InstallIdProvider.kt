package app.device

import java.util.UUID

/**
 * Keeps an installation-scoped identifier in [blackColorBox].
 */
class InstallIdProvider(private val blackColorBox: BlackColorBox) {
    /** Stores a new random [UUID] if no identifier has been stored yet. */
    fun ensureInstallId() {
        // Writes only when absent, so once stored the identifier stays the same across calls.
        if (blackColorBox["f7624b8d-ee15-4ad8-bae4-6a552bb773e5"] == null) {
            blackColorBox.putString("f7624b8d-ee15-4ad8-bae4-6a552bb773e5", UUID.randomUUID().toString())
        }
    }

    /** Returns the stored identifier, or null if none has been stored. */
    fun installId(): String? = blackColorBox["f7624b8d-ee15-4ad8-bae4-6a552bb773e5"]
}
