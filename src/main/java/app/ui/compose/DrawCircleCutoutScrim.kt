/*
 * Dims the whole draw area, then clears a centred circle.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 中央を円形に切り抜く半透明マスク.
 */
internal object DrawCircleCutoutScrim : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawRect(Color.Black.copy(alpha = 0.6f))
            val cx = size.width / 2f
            val cy = size.height / 2f
            // The default radius is half the smaller side, so a 300×200 area gets radius 100 at
            // (150, 100); SrcIn with Transparent leaves those pixels clear.
            drawCircle(
                color = Color.Transparent,
                center = Offset(cx, cy),
                blendMode = BlendMode.SrcIn
            )
        }
    }
}
