/*
 * Immutable value of four integer components: azimuth, pitch, roll and orientation.
 */
package app.viewmodel2

data class Orientation(
    val azimuth: Int,
    val pitch: Int,
    val roll: Int,
    val orientation: Int
    )
