/*
 * Records six named string attributes from a telephony source into a CellReader, such as country
 * code, network code, phone type and SIM state. Each value comes from its own lambda. Afterwards,
 * every handler that KoinBootstrap registers for the same source adds its own attributes.
 */
package app.device

internal suspend fun collectTelephonyState(source: TelephonyInfoSource, client: CellReader) {
    client.collectString("mobile_country_code") {
        source.sim1Mcc()
    }
    client.collectString("iso_country_code") {
        SimCountryReader(source).read()
    }
    client.collectString("mobile_network_code") {
        // carrierMccMnc returns a function, and that function is invoked at once to produce the
        // value.
        carrierMccMnc(source)()
    }
    client.collectString("phone_type") {
        PhoneTypeResolver(source, null).resolve()
    }
    client.collectString("sim_state") {
        simStateLambda(source)()
    }
    client.collectString("network_name") {
        OperatorNameReader(source).read()
    }
    // Let every registered handler add its own attributes for this source
    val handlers = KoinBootstrap.collectorsFor(source)
    for (handler in handlers) {
        handler.handle(source, client)
    }
}
