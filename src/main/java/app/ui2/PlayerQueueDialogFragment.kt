/*
 * Answers context-menu callbacks from the player queue by feeding songs into the media session and
 * by posting open requests to the activity-scoped player view model. Each queue operation first
 * reads the current playback state and acts only when that state exists and is neither NONE nor
 * STOPPED. Insertions after the current track use the QUEUE_ID long from the current metadata as a
 * queue position. Album, artist and playlist opens are wrapped in one-shot Event values on the
 * view model.
 */
package app.ui2

import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.event.Event
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel
import media.util.MetadataMapper

class PlayerQueueDialogFragment : HiltPlatformFragment() {

	/**
	 * Scoped to the hosting activity, so the session connection and events outlive this dialog.
	 */
	private val playerViewModel by activityViewModels<PlayerActivityViewModel>()

	/**
	 * Passed to the lyric screen; empty when the argument is missing.
	 */
	private val screenTitle: String by lazy { arguments?.getString("ctx_screen_title") ?: "" }
	/* アルバム情報一括再生 */
	override fun onAlbumAction(albumDetail: AlbumDetail, screenKey: String) {
		playerViewModel.apply {
			val state = mediaSessionConnection.playbackState.value?.state
			if (state != null &&
				state != PlaybackStateCompat.STATE_NONE &&
				state != PlaybackStateCompat.STATE_STOPPED
			)
				// Discs are flattened into one list in the map's value order, and each song is
				// added with addQueueItem, which takes no position.
				albumDetail.musicListGroupByDiscNoMap.values.flatten().forEach {
					mediaSessionConnection.addQueueItem(
						MetadataMapper.toMediaDescription(createMediaMetadata(it))
					)
				}
		}
	}

	/* アルバム情報一括キュー追加 */
	override fun onAlbumAddAction(albumDetail: AlbumDetail, screenKey: String) {
		playerViewModel.apply {
			val state = mediaSessionConnection.playbackState.value?.state
			if (state != null &&
				state != PlaybackStateCompat.STATE_NONE &&
				state != PlaybackStateCompat.STATE_STOPPED
			) {

				// Read from the current metadata and narrowed to Int; when there is no metadata,
				// nothing is inserted.
				val queueId = mediaSessionConnection.metadata.value
					?.getLong("jp.alvono.recmusic.media.QUEUE_ID")?.toInt()
				if (queueId != null) {
					// Songs go right after the current item, in order: with queueId 4, three songs
					// land at 5, 6 and 7.
					albumDetail.musicListGroupByDiscNoMap.values.flatten()
						.forEachIndexed { index, music ->
							mediaSessionConnection.addQueueItemAt(
								queueId + index + 1,
								MetadataMapper.toMediaDescription(createMediaMetadata(music))
							)
						}
				}
			}
		}
	}

	/* マイプレイリスト一括再生 */
	override fun onMyPlaylistAction(screenKey: String, playlistDetail: MyPlaylistDetail.Default) {
	}

	/* マイプレイリスト一括キュー追加 */
	override fun onMyPlaylistAddAction(screenKey: String, playlistDetail: MyPlaylistDetail.Default) {
	}

	/* プレイリスト情報一括再生 */
	override fun onPlaylistAction(screenKey: String, playlistDetail: PlaylistDetail) {
	}

	/* プレイリスト情報一括キュー追加 */
	override fun onPlaylistAddAction(screenKey: String, playlistDetail: PlaylistDetail) {
	}

	/* 楽曲情報次に再生 */
	override fun onNextPlayAdd(screenKey: String, music: ItemMusic?) {
		playerViewModel.apply {
			val state = mediaSessionConnection.playbackState.value?.state
			if (state != null &&
				state != PlaybackStateCompat.STATE_NONE &&
				state != PlaybackStateCompat.STATE_STOPPED
			) {
				// music must be non-null here, or the !! throws.
				mediaSessionConnection.addQueueItem(MetadataMapper.toMediaDescription(createMediaMetadata(music!!)))
			}
		}
	}

	/* 楽曲情報最後に再生 */
	override fun onLastPlayAdd(screenKey: String, music: ItemMusic?) {
		playerViewModel.apply {
			val state = mediaSessionConnection.playbackState.value?.state
			if (state != null &&
				state != PlaybackStateCompat.STATE_NONE &&
				state != PlaybackStateCompat.STATE_STOPPED
			) {

				val queueId = mediaSessionConnection.metadata.value
					?.getLong("jp.alvono.recmusic.media.QUEUE_ID")?.toInt()
				if (queueId != null) {
					// Placed directly after the current item; for example, queueId 4 puts the song
					// at position 5.
					mediaSessionConnection.addQueueItemAt(
						queueId + 1,
						MetadataMapper.toMediaDescription(createMediaMetadata(music!!)))
				}
			}
		}
	}

	override fun openAlbum(fragment: Fragment, album: ItemAlbum?) {
		// album must be non-null; wrapping it in an Event lets it be consumed once.
		playerViewModel._albumEvent.setValue(Event(album!!))
	}

	override fun openArtist(fragment: Fragment, cloud: ItemArtist.Cloud?) {
		playerViewModel._artistEvent.setValue(Event(cloud!!))
	}

	/**
	 * Allowing state loss lets the sheet close even after instance state is saved.
	 */
	override fun dismissSheet() = dismissAllowingStateLoss()

	override fun openMusicMenu(fragment: AbstractCtxBottomSheet, music: ItemMusic?) {
		// Shows the lyric screen from the given sheet, passing null and the stored screen title.
		LyricFragment.Launcher.show(fragment, null, screenTitle)
	}

	override fun openPlaylist(fragment: Fragment, playlist: ItemPlaylist?) {
		playerViewModel._playlistEvent.setValue(Event(playlist!!))
	}
}
