package app.ui2

import app.event.Event

/**
 * オフライン楽曲の再生を開始する。
 *
 * @constructor
 *
 * @param fragment OfflineChildMusicFragment
 * @param sourceFragment OfflineChildMusicFragment
 * @see OfflineChildMusicFragment
 */
class OfflineSongsPlayHandler(
    private val fragment: OfflineChildMusicFragment,
    private val sourceFragment: OfflineChildMusicFragment,
    private val tags: Array<String>,
) : Function1<Event<Unit>?, Unit> {
    /**
     * The event is ignored. A missing music list plays an empty list instead of skipping. Tags are
     * spread after the playScreenType.
     */
    override fun invoke(event: Event<Unit>?) {
        fragment.mainViewModel.listPlay(
            sourceFragment.offlineChildViewModel.filteredMusic.value ?: emptyList(),
            "オフライン",
            false,
            "ライブラリ_オフライン_楽曲",
            false,
            fragment.playScreenType,
            *tags
        )
    }
}
