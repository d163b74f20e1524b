package app.device

import android.os.Build

/**
 * Returns Build.MANUFACTURER after passing it through Base64Codec.encode.
 */
suspend fun ManufacturerLambda(): String = Base64Codec.encode(Build.MANUFACTURER)
