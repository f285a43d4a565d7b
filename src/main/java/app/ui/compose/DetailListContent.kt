package app.ui.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel

/**
 * LazyListScope content of the detail screen.
 */
class DetailListContent(
    val sections: Map<Int, List<ItemMusicViewModel2>>,
    val recentItems: List<ArtistDetailViewModel>,
    val relatedItems: List<PlaylistDetailViewModel3>,
    val popularItems: List<PlaylistDetailViewModel3>,
    val contentPadding: Int?,
    val scrollFraction: State<Float>,
    val headerHeight: Int,
    val interactionSource: InteractionSource,
    val isLoading: State<Boolean>,
    val playState: State<AlbumDetailViewModel.AlbumDetailUiState>,
    val detailState: AlbumDetailViewModel?,
    val headerViewModel: HeaderPlayButtonViewModel?,
    val isHeaderVisible: State<Boolean>,
    val headerAlpha: State<Float>,
    val buttonsViewModel: DetailButtonsViewModel?,
    val playAction: PlaylistTypeViewModel?,
    val shareAction: PlaylistTypeViewModel?
) : (LazyListScope) -> Unit {

    /**
     * Items are added in display order: album header, sticky play button, buttons, track list
     * header, tracks, then the optional artist, playlist and link sections, and a trailing spacer
     * last.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(content = composableLambdaInstance(-531580624, true, AlbumItemContent(
            scrollFraction = scrollFraction,
            headerHeight = headerHeight,
            interactionSource = interactionSource,
            isLoading = isLoading,
            playState = playState,
            detailState = detailState
        )))

        // The play button is a sticky header, so it stays pinned at the top once the items above
        // it scroll away.
        scope.stickyHeader(content = composableLambdaInstance(-1860218189, true, StickyHeaderPlayButton(
            headerViewModel = headerViewModel,
            isHeaderVisible = isHeaderVisible,
            headerHeight = headerHeight,
            headerAlpha = headerAlpha
        )))

        scope.item(content = composableLambdaInstance(1749317927, true, DetailButtonsItem(
            detailState = detailState,
            buttonsViewModel = buttonsViewModel
        )))

        scope.item(content = composableLambdaInstance(772561512, true, TrackListHeaderItem(sections = sections, playState = playState)))

        // A header per section when there are several sections, otherwise a divider
        val discCount = sections.size
        // Section keys are read as d + 1, so the keys are expected to run from 1 to sections.size;
        // a missing key gets a header or divider but no tracks.
        for (d in 0 until discCount) {
            // With one section a divider replaces the per-section count header; the check doesn't
            // change inside the loop.
            if (sections.size > 1) {
                scope.item(content = composableLambdaInstance(-420056915, true, DiscTrackCountItem(playState = playState, discIndex = d)))
            } else {
                scope.item(content = MusicListSingletons.dividerItem)
            }
            // A section key that is absent skips only this section's tracks, not the rest of the
            // loop.
            val tracks = sections[d + 1] ?: continue
            // TrackItemKey supplies stable item keys so rows keep their state when the list
            // changes; keys have to be unique across the whole lazy list.
            scope.items(
                count = tracks.size,
                key = TrackItemKey(tracks),
                itemContent = composableLambdaInstance(-593005162, true, TrackListItemLambda(
                    discIndex = d,
                    tracks = tracks,
                    playState = playState
                ))
            )
        }

        // An empty list adds no spacer or label, so no empty section heading appears.
        if (recentItems.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer25Item)
            scope.item(content = MusicListSingletons.albumArtistLabelItem)
            scope.items(
                count = recentItems.size,
                key = ArtistIdLookup(recentItems),
                itemContent = composableLambdaInstance(-1446332268, true, ArtistItemContent(items = recentItems))
            )
        }

        // The related section is a spacer, a header, a ripple-disabled item and then one row per
        // playlist.
        if (relatedItems.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer20Before)
            scope.item(content = composableLambdaInstance(-57623815, true, RelatedPlaylistHeaderItem(
                playState = playState,
                playAction = playAction
            )))
            scope.item(content = composableLambdaInstance(131318458, true, RippleDisabledItem(playState = playState)))
            scope.items(
                count = relatedItems.size,
                key = PlaylistIdAt(relatedItems),
                itemContent = composableLambdaInstance(-1153683573, true, PlaylistIdKeyLambda(items = relatedItems))
            )
        }

        // The popular section has the same layout as the related section but uses the share action
        // in its header.
        if (popularItems.isNotEmpty()) {
            scope.item(content = MusicListSingletons.spacer20After)
            scope.item(content = composableLambdaInstance(-1034380230, true, PopularPlaylistHeaderItem(
                playState = playState,
                shareAction = shareAction
            )))
            scope.item(content = composableLambdaInstance(-845437957, true, LazyItemContentLambda(playState = playState)))
            scope.items(
                count = popularItems.size,
                key = PopularPlaylistIdAt(popularItems),
                itemContent = composableLambdaInstance(-2130439988, true, PlaylistItemsLambda(items = popularItems))
            )
        }

        // Shown only when a Tower Records online URL is set
        val playlistUrl = currentUiState(playState).album.towerRecordsOnlineUrl
        // An empty URL hides both the spacer and the item.
        if (playlistUrl.length > 0) {
            scope.item(content = MusicListSingletons.spacer36Item)
            scope.item(content = composableLambdaInstance(-2011136645, true, UserPlaylistItem(
                detailState = detailState,
                playState = playState
            )))
        }

        // The spacer added here comes after every section, so it is always the last item.
        addSpacerItem(scope, contentPadding)
    }
}
