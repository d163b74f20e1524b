/*
 * Moves stored InMobile settings from older storage layouts into the SDK store, using a schema
 * number kept in greyBox under i_schema. migrate runs at most one upgrade path for the recorded
 * schema and then records 2, so later calls skip the migration. Both paths build an
 * InMobileConfig, pass it to sdkStore.setInitParams, and log a failure instead of throwing it. The
 * pre-10.8 path reads from proxy and greyBox and then deletes the legacy entries. The 10.8 path
 * reads one JSON object from greyBox.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConfigMigrator(
    private val proxy: ProxyAdapter,
    private val greyBox: GreyColorBox,
    private val sdkStore: SdkStoreAccessor,
) {
    fun migrate() {
        // A missing schema entry counts as 0, the oldest layout.
        var prior = greyBox.getInt("i_schema") ?: 0
        if (prior != 2) {
            upgrade(prior)
            // This is written even after an upgrade has logged a failure, because both upgrade
            // paths catch errors from building and storing the config.
            greyBox.putInt("i_schema", 2)
        }
    }

    private fun upgrade(prior: Int) {
        // For example, 0 or a negative value runs the pre-10.8 path and 1 runs the 10.8 path. A
        // value above 2 matches neither branch and is only overwritten with 2.
        when {
            prior <= 0 -> upgradePreTenEight()
            prior == 1 -> upgradeTenEight()
        }
    }

    private fun upgradePreTenEight() {
        val accountId = proxy.getString("K9M4b(q")
        if (accountId != null) {
            runCatching {
                // requireNotNull makes missing server keys throw inside runCatching, so nothing is
                // stored and only the log records it. An app ID saved as the literal text "null"
                // becomes null.
                sdkStore.setInitParams(
                    InMobileConfig(
                        accountID = accountId,
                        serverKeys = requireNotNull(
                            proxy.loadJson(
                                key = "Q@843cU",
                                serializer = InMobileServerKeys.serializer()
                            )
                        ),
                        appID = proxy.getString("L0D4^32").takeUnless { it == "null" },
                        advertisingID = greyBox.getString("a_advertId")
                    )
                )
            }.onFailure {
                LogHolder.logger.log("InMobileConfig could not be upgraded from pre-10.8 form")
                LogHolder.logger.log(it)
            }
        } else {
            LogHolder.logger.info("No pre-10.8 InMobile configuration identified; no migration required")
        }

        // a_registeredState -> b_registeredState & b_instructionSetReceived
        if (greyBox.contains("a_registeredState")) {
            // Any value other than true only drops the old flag and does not write the two new
            // ones.
            if (greyBox.getBoolean("a_registeredState") == true) {
                greyBox.putBoolean("b_registeredState", true)
                greyBox.putBoolean("b_instructionSetReceived", true)
            }
            greyBox.remove("a_registeredState")
        }

        // remove all the preTenEight entries
        proxy.remove("L0D4^32")
        // These removals run whether or not the config above was stored.
        proxy.remove("K9M4b(q")
        proxy.remove("Q@843cU")
        greyBox.remove("a_advertId")
        proxy.remove("a_publicSDKToServerKey")
        proxy.remove("a_publicVerificationKey")
    }

    /**
     * Rebuilds the config from the s_initParams JSON object. A missing object, accountGuid or
     * either key throws, and the outer runCatching logs it.
     */
    private fun upgradeTenEight() {
        runCatching {
            with(greyBox) {
                val initParams = (loadJson("s_initParams", JsonObject.serializer())
                    ?: error("No previous config found"))
                val accountId = checkNotNull(initParams["accountGuid"]?.jsonPrimitive?.content)
                // Keys arrive as JSON byte arrays and are re-encoded as base64 before use.
                val serverEncryptionPublicKey =
                    DigestUtils.base64(Json.decodeFromJsonElement(
                        deserializer = ByteArraySerializer(),
                        element = checkNotNull(initParams["serverEncryptionPubKey"])
                    ))
                val serverSigningPublicKey =
                    DigestUtils.base64(Json.decodeFromJsonElement(
                        deserializer = ByteArraySerializer(),
                        element = checkNotNull(initParams["serverSigningPubKey"])
                    ))
                // Only the two raw keys come from the stored object. The key types, signature and
                // signature type are fixed values.
                val serverKeys = InMobileServerKeys(
                    encryptionPubKey = serverEncryptionPublicKey,
                    encryptionPubKeyType = "RSA",
                    signature = "dummy",
                    signatureType = "RSA-PSS-SHA256",
                    signingPubKey = serverSigningPublicKey,
                    signingPubKeyType = "RSA"
                )
                // A JSON null gives the content "null", which takeUnless turns into null, as does
                // an absent applicationId.
                val applicationId = initParams["applicationId"]?.jsonPrimitive?.content
                    .takeUnless { it == "null" }
                val advertisingId = initParams["advertisingId"]?.jsonPrimitive?.content

                sdkStore.setInitParams(
                    InMobileConfig(
                        accountID = accountId,
                        serverKeys = serverKeys,
                        appID = applicationId,
                        advertisingID = advertisingId
                    )
                )
            }
        }.onFailure {
            LogHolder.logger.log("InMobileConfig could not be upgraded from 10.8 form")
            LogHolder.logger.log(it)
        }
    }
}
