/*
 * Reads the State's current value on every call instead of capturing it once.
 */
package app.ui.compose

import androidx.compose.runtime.State

class ProgressValueGetter(
    val progress: State<Float>
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
