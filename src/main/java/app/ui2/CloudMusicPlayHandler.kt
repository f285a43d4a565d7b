/*
 * Plays the ranking list starting from a tapped cloud song. The handler takes the song from the
 * event, reads the current ranking music list, and passes both to the player view model with the
 * ranking header title and screen identifiers.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class CloudMusicPlayHandler(
	val fragment: PagerChildMusicFragment,
	val activity: PagerChildMusicFragment,
) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		eventValue ?: return
		val cloudValue = eventValue.contentIfNotHandled as ItemMusic.Cloud? ?: return
		// If the ranking list has not loaded yet, the tap is dropped and nothing plays.
		val musics: List<ItemMusic> = fragment.rankingMusicViewModel.musicList.value ?: return
		activity.mainActivityViewModel.listPlayFromSelectedTrack(
			musics,
			activity.getString(R.string.ranking_header),
			cloudValue,
			"ホーム_デイリーランキング楽曲一覧",
			false,
			PlayerPlaylist.PlayScreenType.RANKING_MORE,
			activity.identifier,
			PagerChildMusicFragment.TAG,
		)
	}
}
