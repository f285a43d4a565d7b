/*
 * Plays the album starting from a tapped track, acting once per event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * アルバム詳細画面で楽曲がタップされたとき、アルバムをその曲から再生する
 */
class ItemMusicViewModel(
    private val fragment: AlbumDetailFragment,
    private val owner: AlbumDetailFragment,
) : (Event<ItemMusic.Cloud>?) -> Unit {
    /**
     * A null event or one already handled does nothing.
     */
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val music = event?.contentIfNotHandled ?: return
        // The album comes from the detail view model's current UI state. AlbumDetailFragment.TAG
        // goes first among the source identifiers, followed by the owner's.
        owner.mainViewModel.albumPlayFromSelectedTrack(
            fragment.detailViewModel.uiStateFlow.value.albumDetail,
            music,
            "アルバム詳細",
            arrayOf(AlbumDetailFragment.TAG, *owner.fromIdentifiers),
            owner.fromScheme,
        )
    }
}
