/*
 * Leaves 43% of the free width before the row, so 100dp spare gives 43dp left and 57dp right.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 再生ボタン内のRowを水平方向に配置する（bias 0.43）
 */
internal object PlayRowLayout : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(scope.parent.start, scope.parent.end, bias = 0.43f)
    }
}
