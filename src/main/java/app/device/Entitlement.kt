package app.device

/**
 * The SDK's licensed features; the license lists them by these names.
 */
enum class Entitlement {
    /**
     * The names must match the license's spelling exactly.
     */
    INMOBILE,
    INAUTHENTICATE,
    GDIS,
}
