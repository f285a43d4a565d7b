/*
 * A graphics-layer block that copies the current value of a Float State into the layer's
 * translationY each time the block runs.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

internal class GraphicsLayerTranslationY(
    private val translationY: State<Float>
) : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = translationY.value
    }
}
