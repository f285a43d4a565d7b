/*
 * Renders one grid cell's cover image by index through Coil, falling back to a fixed no-image
 * drawable.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R

@Composable
fun LazyGridItemScope.GridCoverImageItems(index: Int, imageUrls: List<String>) {
    val request = ImageRequest.Builder(LocalContext.current).apply {
        data(
            if (index in 0..imageUrls.lastIndex) {
                imageUrls[index]
            } else {
                ""
            }
        )
        // The same drawable serves as placeholder while loading and as the error image.
        placeholder(R.drawable.layer_list_music_noimage)
        error(R.drawable.layer_list_music_noimage)
    }.build()
    AsyncImage(request, null)
}
