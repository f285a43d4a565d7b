/*
 * Builds the lazy list content for a detail screen in a fixed order: a profile header, a pinned
 * play header, detail buttons, a spacer, a header row, one row per song, then an optional divider
 * with one row per secondary item, and a closing spacer item from spacerItem.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

internal class OrderListItems(
    private val songs: List<ItemMusicViewModel2>,
    private val secondaryItems: List<ArtistDetailViewModel>,
    private val headerIndex: Int?,
    private val scrollFraction: State<Float>,
    private val headerHeight: Int,
    private val profileState: State<Profile?>,
    private val onPlayAll: () -> Unit,
    private val dividerIndex: Int,
    private val buttonState: State<PlaylistDetailViewModel.PlaylistDetailUiState>,
    private val headerViewModel: HeaderPlayButtonViewModel,
    private val isSticky: State<Boolean>,
    private val fadeFraction: State<Float>,
    private val listCallbacks: PlaylistDetailViewModel,
    private val buttonsViewModel: DetailButtonsViewModel,
) : (LazyListScope) -> Unit {

    /**
     * stickyHeader is an experimental foundation API, so it needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item { ProfileHeaderItem(scrollFraction, headerHeight, profileState, onPlayAll, dividerIndex, buttonState).Content() }
        // This header stays pinned at the top of the viewport while later items scroll under it.
        scope.stickyHeader { StickyPlayHeader(headerViewModel, isSticky, fadeFraction)(this) }
        scope.item { DetailButtonsItem2(listCallbacks, buttonsViewModel)(this) }
        scope.item(content = ListItemLambdas.listSpacerLambda)
        scope.item { with(HeaderItem(buttonState)) { invoke() } }
        // Keys come from TrackKeyGenerator by index. LazyColumn rejects duplicate keys, so keys
        // must stay distinct across songs and secondary rows. With five fixed items above, song i
        // sits at list index 5 + i.
        scope.items(songs.size, key = TrackKeyGenerator(songs), itemContent = { ItemRowContent(songs)(this, it) })
        // With no secondary items, neither the divider nor its rows are emitted, and the closing
        // spacer follows the last song directly.
        if (secondaryItems.isNotEmpty()) {
            scope.item(content = MusicListSingletons.dividerItem)
            scope.items(secondaryItems.size, key = ArtistIdSelector(secondaryItems), itemContent = { ItemListRenderer(secondaryItems)(this, it) })
        }
        scope.spacerItem(headerIndex)
    }
}
