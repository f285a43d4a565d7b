/*
 * Renders the artist item for each lazy-list index from the matching view model.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel2.ArtistDetailViewModel

class ItemListRenderer(private val items: List<ArtistDetailViewModel>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any index at or past items.size throws, so the list's item count must match the size of
        // items.
        ArtistItemStateful(viewModel = items[index])
    }
}
