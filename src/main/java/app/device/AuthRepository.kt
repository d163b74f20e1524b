/*
 * Runs authentication, log collection, session logging and payload sending through an
 * InMobileSdkClient. Each operation has a suspend form wrapped in launchIn and, mostly, a listener
 * form wrapped in launchCallback, each with its own numeric code. Both forms of one operation make
 * the same client call.
 */
package app.device

import com.belnevio.InMobileCallback
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants

class AuthRepository(
    internal val client: InMobileSdkClient
) {
    suspend fun authenticate(
        customParameters: Map<String, String>? = null,
        forInAuthenticate: Boolean = false,
        deviceToken: String? = null
    ): ByteArray = launchIn(6001) {
        // Rejects a token unless forInAuthenticate is true, but with it true a null token is still
        // wrapped: (true, null) passes DeviceTokenHolder(null), while (false, null) passes null.
        if(!forInAuthenticate && deviceToken != null)
            throw InvalidParameterException("deviceToken should not be specified unless forInAuthenticate=true")

        client
            .authenticate(customParameters, if(forInAuthenticate) DeviceTokenHolder(deviceToken) else null)
    }

    /** The callback form of [authenticate] (its code follows authenticate's, as each pair here). */
    @JvmOverloads
    private fun httpSign(
        headersToSign: Map<String, String>? = null,
        autoAlias: Boolean = false,
        body: String? = null,
        listener: InMobileCallback<ByteArray>
    ) {
        // headersToSign, autoAlias and body fill the customParameters, forInAuthenticate and
        // deviceToken slots of client.authenticate, without the token check above.
        launchCallback(6002, listener) {
            client
                .authenticate(headersToSign, if (autoAlias) DeviceTokenHolder(body) else null)
        }
    }

    /**
     * Passes null as the middle argument of createLogsPayload; the listener form and collect send
     * the same arguments.
     */
    suspend fun sendBatch(collectors: Collection<MMEConstants.Logs>, body: String? = null) = launchIn(6005) {
        client
            .createLogsPayload(collectors, null, body)
    }

    @JvmOverloads
    fun sendBatch(collectors: Collection<MMEConstants.Logs>, body: String? = null, callback: InMobileCallback<*>) {
        launchCallback(6006, callback) {
            client
                .createLogsPayload(collectors, null, body)
        }
    }

    /**
     * Same client call as sendBatch under its own code, with the Unit return type discarding its
     * result.
     */
    suspend fun collect(collectors: Collection<MMEConstants.Logs>, body: String? = null): Unit = launchIn(6007) {
        client
            .createLogsPayload(collectors, null, body)
    }

    suspend fun logSession(
        collectors: Collection<MMEConstants.Logs>? = null,
        customParameters: Map<String, String>? = null,
        registeredPartner: String? = null,
        geofence: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        autoAliasing: Boolean = false,
        sessionType: MMEConstants.MLEventType? = null
    ): Unit = launchIn(6009) {
        // This repository is passed in as one argument, and the parameters are passed in a
        // different order than they are declared.
        startLogSession(
            autoAliasing,
            customParameters,
            registeredPartner,
            this@AuthRepository,
            collectors,
            geofence,
            sessionType
        )
    }

    fun logSession(listener: InMobileCallback<*>) {
        launchCallback(6010, listener) {
            // With no arguments this resolves to the suspend logSession, so every option takes its
            // default (null collectors, no aliasing) inside that function's launchIn call.
            logSession()
        }
    }

    suspend fun sendPayload(payload: ByteArray) = launchIn(6011) {
        client
            .sendPayload(payload)
    }

    fun sendPayload(payload: ByteArray, listener: InMobileCallback<*>) {
        launchCallback(6012, listener) {
            client
                .sendPayload(payload)
        }
    }
}
