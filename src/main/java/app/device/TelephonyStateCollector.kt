package app.device

/**
 * Built-in attributes are collected first, then each handler runs in list order with the same
 * client.
 */
private suspend fun collectTelephonyState(source: TelephonyInfoSource, client: AttributeCollector) {
    client.collect("mobile_country_code") {
        source.getSimOperatorDigits(0)
    }
    client.collect("iso_country_code") {
        source.getSimCountryIso(0)
    }
    client.collect("mobile_network_code") {
        source.getCarrierConfigInt(1)
    }
    client.collect("phone_type") {
        source.resolvePhoneType()
    }
    client.collect("sim_state") {
        source.getSimCardState(0)
    }
    client.collect("network_name") {
        source.resolveSubOperatorName()
    }
    // Let every registered handler add its own attributes for this source
    val handlers = KoinBootstrap.handlers.boundary(100570, source as ResultLoader)
    for (handler in handlers) {
        // A handler that is not a ClauseHandler makes this cast throw, stopping the remaining
        // handlers.
        val h = handler as ClauseHandler
        h.handle(source, client)
    }
}
