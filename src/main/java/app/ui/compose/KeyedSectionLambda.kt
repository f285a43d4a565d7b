/*
 * Supplies lazy list item content that renders LeftRightButtons for the given title input view
 * model.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel2.TitleInputViewModel

internal fun KeyedSectionLambda(model: TitleInputViewModel): @Composable LazyItemScope.() -> Unit = {
    LeftRightButtons(model)
}
