/*
 * Holds Android display metrics together with an integer rotation value.
 */
package app.device

import android.util.DisplayMetrics

data class DisplayInfo(
    val metrics: DisplayMetrics,
    val rotation: Int,
)
