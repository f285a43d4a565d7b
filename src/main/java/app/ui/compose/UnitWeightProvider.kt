/*
 * A shared () -> Float that always returns 1f, for places that expect a weight provider.
 */
package app.ui.compose

object UnitWeightProvider : () -> Float {
    override fun invoke(): Float = 1f
}
