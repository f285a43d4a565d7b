/*
 * Shared lazy-list item contents: a 32 dp full-width spacer painted in the theme background, and
 * the empty-state message for a playlist's artists.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Kept in an object so each lambda is created once and shared by every list that uses it.
 */
object ListItemLambdas {
    // ListシーンのSpaceLambdaを供給
    val listSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(32.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.background))
    }
    val playlistEmptyTextLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyMessage("プレイリストに含まれるアーティスト")
    }
}
