package com.belnevio

import kotlinx.serialization.Serializable

/**
 * Configuration values, both required and optional.
 *
 * @param accountID A public unique key indicating which account is using the SDK.
 * @param serverKeys Server keys object
 * @param appID A public identifier that tells the SDK which application it's running in
 * @param advertisingID Advertising ID
 * @param registerURL Server endpoint, used for app registration
 * @param logURL Server endpoint where the SDK sends error and debug data.
 * @param sigListUpdateInterval How often the signature list should update.
 * @param burstURL Server endpoint, used for burst events
 */
@Serializable
data class InMobileConfig(val accountID: String,
                          val serverKeys: InMobileServerKeys,
                          val appID: String? = null,
                          val advertisingID: String? = null,
                          val registerURL: String? = null,
                          val logURL: String? = null,
                          val sigListUpdateInterval: Int? = null,
                          val burstURL: String? = null)
