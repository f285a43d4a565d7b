/*
 * Used by the shuffle button; with 80dp of spare width, the row starts 34.4dp from the left.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * シャッフルボタン内のRowを水平方向に配置する（bias 0.43）
 */
internal object ShuffleRowLayout : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, scope.parent.end, bias = 0.43f)
    }
}
