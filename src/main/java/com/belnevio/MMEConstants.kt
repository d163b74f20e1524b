/*
 * Holds shared constants: a user agent and release string built from InMobileVersion, plus enums
 * naming disclosures, log categories and scoring event types.
 */
package com.belnevio

object MMEConstants {

    /**
     * Joins the base version and build id with hyphens; base 1.0 with build 7 gives
     * Android-MME-1.0-7.
     */
    @JvmField
    internal val userAgent = "Android-MME-" + InMobileVersion.baseVersion + "-" + InMobileVersion.buildId

    /** The SDK version a registration reports. */
    @JvmField
    internal val RELEASE_FLAG = InMobileVersion.baseVersion

    enum class DISCLOSURES{
        PHONE_STATE,
        LOCATION
    }

    /**
     * Log categories, one constant each; reordering them changes every ordinal after the move.
     */
    enum class Logs{
        ACCELEROMETER,
        ANDROID_MESSAGE_DIGEST,
        AUGMENTED_DEVICE_INFO,
        BATTERY_INFO,
        BLUETOOTH_INFO,
        CAMERA_INFO,
        DEVICE_ACCESS,
        DEVICE_INFO,
        GPS_LOCATION,
        GPS_POLLING_LOCATION,
        GRANTED_PERMISSIONS,
        MALWARE_INFO,
        NETWORK_DATA_USAGE,
        POWER_MANAGER,
        ROOT_DEEP_INFO,
        ROOT_INFO,
        SCREEN_INFO,
        SENSOR_INFO,
        SPOOF_HISTORY,
        SYSTEM_SETTINGS,
        TELEPHONY_INFO,
        USB_DEVICE,
        WIFI_CONNECTION,
        WIFI_NEIGHBOR,
    }

    /**
     * Event types for scoring; MLScoringResults keeps its eventType as a plain String, not this
     * enum.
     */
    enum class MLEventType {
        ACCOUNT_CREATE,
        ACCOUNT_UPDATE,
        CHARGEBACK,
        GIFT_CARD_BALANCE,
        LISTING_CREATE,
        LISTING_UPDATE,
        LOGIN,
        LOGOUT,
        PASSWORD_FORGOT,
        PASSWORD_UPDATE,
        PAYMENT,
        TRANSFER,
        USERNAME_FORGOT,
        VERIFICATION,
        WITHDRAWAL,
    }

}
