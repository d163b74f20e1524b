package app.device

interface ConfigHolder {
    companion object {
        @JvmField
        val factory = ActionFactory
    }
}
