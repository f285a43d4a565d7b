package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel

/**
 * LazyListScope content of the album detail screen.
 */
class DetailListContent(
    val itemMusicViewModels: Map<Int, List<ItemMusicViewModel2>>,
    val itemArtistViewModels: List<ArtistDetailViewModel>,
    val itemPlaylistViewModels: List<PlaylistDetailViewModel3>,
    val itemUserPlaylistViewModels: List<PlaylistDetailViewModel3>,
    val miniPlayerHeight: Int?,
    val firstItemTranslationY: State<Float>,
    val interactionSource: InteractionSource,
    val isPressed: State<Boolean>,
    val albumDetail: State<AlbumDetailViewModel.AlbumDetailUiState>,
    val albumDetailViewModel: AlbumDetailViewModel,
    val headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    val playButtonIsTop: State<Boolean>,
    val playButtonsMarginTop: State<Float>,
    val detailButtonsViewModel: DetailButtonsViewModel,
    val relatedPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
    val relatedUserPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel
) : (LazyListScope) -> Unit {

    /**
     * Items are added in display order: album header, sticky play button, buttons, track list
     * header, tracks, then the optional artist, playlist and link sections, and a trailing spacer
     * last.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item(content = { AlbumItemContent(
            alphaState = firstItemTranslationY,
            index = 0,
            interactionSource = interactionSource,
            selectedState = isPressed,
            albumState = albumDetail,
            onCallback = albumDetailViewModel
        )(this) })

        // The play button is a sticky header, so it stays pinned at the top once the items above
        // it scroll away.
        scope.stickyHeader {
            StickyHeaderPlayButton(
                viewModel = headerPlayButtonViewModel,
                isPlaybackEnabled = playButtonIsTop,
                headerHeight = playButtonsMarginTop
            )
        }

        scope.item { DetailButtonsItem(albumDetailViewModel, detailButtonsViewModel)(this) }

        scope.item { TrackListHeaderItem(itemMusicViewModels, albumDetail).Content() }

        // A header per section when there are several sections, otherwise a divider
        val discCount = itemMusicViewModels.size
        // Section keys are read as d + 1, so the keys are expected to run from 1 to the number
        // of sections; a missing key gets a header or divider but no tracks.
        for (d in 0 until discCount) {
            // With one section a divider replaces the per-section count header; the check doesn't
            // change inside the loop.
            if (itemMusicViewModels.size > 1) {
                scope.item(content = { DiscTrackCountItem(discIndex = d, albumState = albumDetail)(this) })
            } else {
                scope.item(content = MusicListSingletons.dividerItem)
            }
            // A section key that is absent skips only this section's tracks, not the rest of the
            // loop.
            val tracks = itemMusicViewModels[d + 1] ?: continue
            // TrackKeyGenerator supplies stable item keys so rows keep their state when the list
            // changes; keys have to be unique across the whole lazy list.
            scope.items(
                count = tracks.size,
                key = TrackKeyGenerator(tracks),
                itemContent = { DiscDividerItem(discIndex = d, items = tracks, albumState = albumDetail)(this, it) }
            )
        }

        // An empty list adds no spacer or label, so no empty section heading appears.
        if (itemArtistViewModels.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer25Item)
            scope.item(content = MusicListSingletons.albumArtistLabelItem)
            scope.items(
                count = itemArtistViewModels.size,
                key = ArtistIdLookup(itemArtistViewModels),
                itemContent = { ItemListRenderer(itemArtistViewModels)(this, it) }
            )
        }

        // The related section is a spacer, a header with its more button, the count item and
        // then one row per playlist.
        if (itemPlaylistViewModels.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer20Before)
            scope.item(content = { AlbumRelatedPlaylistItem(albumDetail, relatedPlaylistHeaderLabelWithMoreViewModel)(this) })
            scope.item(content = { StateItemRenderer(albumDetail)(this) })
            scope.items(
                count = itemPlaylistViewModels.size,
                key = PlaylistIdAt(itemPlaylistViewModels),
                itemContent = PlaylistItemsLambda(itemPlaylistViewModels)
            )
        }

        // The user playlist section has the same layout as the related section, with the user
        // playlists' header and count.
        if (itemUserPlaylistViewModels.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer20After)
            scope.item(content = { UserPlaylistItem(albumDetail, relatedUserPlaylistHeaderLabelWithMoreViewModel)(this) })
            scope.item(content = LazyItemContentLambda(albumDetail))
            scope.items(
                count = itemUserPlaylistViewModels.size,
                key = PlaylistIdKeyLambda(itemUserPlaylistViewModels),
                itemContent = PlaylistItemsLambda(itemUserPlaylistViewModels)
            )
        }

        // Shown only when a Tower Records online URL is set
        val onlineUrl = albumDetail.value.albumDetail.towerRecordsOnlineUrl
        // An empty URL hides both the spacer and the item.
        if (onlineUrl.length > 0) {
            scope.item(content = MusicListSingletons.spacer36Item)
            scope.item { AlbumHeaderContent(albumDetailViewModel, albumDetail) }
        }

        // The spacer added here comes after every section, so it is always the last item.
        scope.spacerItem(miniPlayerHeight)
    }
}
