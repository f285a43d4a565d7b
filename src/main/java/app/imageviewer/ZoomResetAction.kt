/*
 * Acts as a zoom toggle callback: when enabled, a scale of 2 or more resets to 1 with zero
 * offsets, and any smaller scale jumps to initialScale while keeping its offsets.
 */
package app.imageviewer

import androidx.compose.runtime.MutableState

class ZoomResetAction(
    private val enabled: Boolean,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val initialScale: Float
)  : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // reset the zoom when zoomed in, otherwise apply the initial scale
            if (scale.value >= 2f) {
                scale.value = 1f; offsetX.value = 0f; offsetY.value = 0f
            } else {
                scale.value = initialScale
            }
        }
    }
}
