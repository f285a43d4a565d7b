/*
 * Copies a State's current value into the graphics layer's vertical translation whenever the block
 * runs.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslationYLambda(val offsetState: State<Float>): (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = offsetState.value
    }
}
