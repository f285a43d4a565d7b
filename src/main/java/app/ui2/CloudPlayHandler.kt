/*
 * Plays the offline list starting at the chosen cloud track, once for each event that has not been
 * handled yet.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

internal class CloudPlayHandler(private val cloudScreen: OfflineChildMusicFragment, private val cloudOwner: OfflineChildMusicFragment) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(cloudEvent: Event<ItemMusic.Cloud>?) {
        val cloud = cloudEvent?.contentIfNotHandled ?: return
        // Nothing plays while the filtered list is null; the whole current list is passed, so
        // playback can move past the chosen track.
        cloudScreen.offlineChildViewModel.filteredMusic.value?.let { music ->
            cloudOwner.mainViewModel.listPlayFromSelectedTrack(
                    music,
                    "オフライン",
                    cloud,
                    "ライブラリ_オフライン_楽曲",
                    false,
                    cloudOwner.playScreenType,
                    cloudOwner.fromTag.orEmpty(),
                    OfflineChildMusicFragment.TAG
            )
        }
    }
}
