package app.device

private class ProxySettingLambda(private val settings: SystemPropertiesWorker) {
    /**
     * A worker is obtained from forSettings on every call, so the property is looked up each time.
     */
    suspend operator fun invoke(): String? = SystemPropertiesWorker.forSettings(settings).getProperty("http_proxy")
}
