package app.device

/** The transport of the active network. */
enum class ConnectionType {
    WIFI,
    CELLULAR,
    OTHER,
}
