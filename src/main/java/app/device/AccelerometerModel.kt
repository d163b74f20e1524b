/*
 * Plain holder pairing a total acceleration reading with a moving flag, both kept as text.
 */
package app.device

internal data class AccelerometerModel(
    val totalAcceleration: String,
    val isMoving: String
)
