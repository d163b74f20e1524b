/*
 * Returns Build.DISPLAY after passing it through CodecUtils.encode.
 */
package app.device

import android.os.Build

class DisplayBuildLambda {
    suspend operator fun invoke(): String = CodecUtils.encode(Build.DISPLAY)
}
