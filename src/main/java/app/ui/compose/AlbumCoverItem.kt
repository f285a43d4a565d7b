/*
 * Draws an album cover as a lazy list item: a full-width box, pushed 40dp down and filled with the
 * theme background colour, centres a ProfileAvatar built from the cover bitmap state and the
 * item's image URL.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel2.ProfileViewModel2

@Composable
internal fun LazyItemScope.AlbumCoverItem(
    coverState: State<Bitmap?>,
    item: ProfileViewModel2
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 40.dp)
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // Reading coverState.value here makes this item recompose whenever the bitmap state
        // changes; while it holds null, the avatar still receives the item's imageUrl alongside
        // the null bitmap.
        ProfileAvatar(
            bitmap = coverState.value,
            onClick = ShowStateLambda(item),
            imageUrl = item.initialProfile.imageUrl,
            modifier = Modifier
        )
    }
}
