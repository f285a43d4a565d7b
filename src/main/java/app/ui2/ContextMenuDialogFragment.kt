/*
 * Shows a context menu dialog for a music track, playlist, album or video, and carries out its
 * play and queue actions on the shared media session. The companion builders wrap the item in a
 * serializable CtxMenu subtype, store it with the calling screen key in the fragment arguments,
 * and show the dialog on the host activity's fragment manager under TAG. Each play or queue
 * override reads the current playback state from the activity-scoped view model. When playback is
 * stopped or has no state, it starts a fresh play of the item. Otherwise it adds the tracks to the
 * existing queue, at the end or right after the current position. If no playback state has been
 * published yet, these actions do nothing.
 */
package app.ui2

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import media.util.MetadataMapper

class ContextMenuDialogFragment : HiltBaseFragment() {

    /**
     * The four builders share one pattern: a new instance, an argument Bundle, then show. All four
     * write from_screen_key. All of them write ctx_menu, except show when it is given a null item.
     */
    companion object ContextMenuLauncher {
        /**
         * The class's simple name is used as the fragment tag in every builder, so all instances
         * share one tag.
         */
        val TAG = ContextMenuDialogFragment::class.java.simpleName

        fun show(
            fragment: Fragment,
            itemMusic: ItemMusic?,
            screenKey: String,
            playbackInfo: PlaybackInfo
        ) {
            ContextMenuDialogFragment().let { dialog ->
                val fragmentArg = Bundle().apply {
                    when (itemMusic) {
                        is ItemMusic.Local -> putSerializable(
                            "ctx_menu",
                            CtxMenu.LocalMusic(itemMusic)
                        )

                        is ItemMusic.Cloud -> putSerializable(
                            "ctx_menu",
                            CtxMenu.CloudMusic(itemMusic)
                        )

                        // A null itemMusic stores no ctx_menu entry, so the dialog gets only the
                        // screen key and the playback info.
                        null -> {}
                    }
                    putString("from_screen_key", screenKey)
                    // Only this builder stores playback info; instances made by the other builders
                    // fall back to PlaybackInfo.EMPTY in the lazy playbackInfo property.
                    putSerializable("ctx_playback_info", playbackInfo)
                }
                dialog.arguments = fragmentArg
                // requireActivity throws IllegalStateException if the calling fragment is not
                // attached to an activity.
                dialog.show(fragment.requireActivity().supportFragmentManager, TAG)
            }
        }


        /**
         * Every ItemPlaylist is wrapped in CtxMenu.Playlist without checking its subtype, so this
         * builder has no when branch.
         */
        fun showPlaylist(fragment: Fragment, itemPlaylist: ItemPlaylist, screenKey: String) {
            ContextMenuDialogFragment().let { dialog ->
                val fragmentArg = Bundle().apply {
                    putSerializable("ctx_menu", CtxMenu.Playlist(itemPlaylist))
                    putString("from_screen_key", screenKey)
                }
                dialog.arguments = fragmentArg
                dialog.show(fragment.requireActivity().supportFragmentManager, TAG)
            }
        }

        fun showAlbum(
            fragment: Fragment,
            itemAlbum: ItemAlbum,
            screenKey: String,
            fromOfflineArtist: Boolean,
        ) {
            ContextMenuDialogFragment().let { dialog ->
                val fragmentArg = Bundle().apply {
                    // fromOfflineArtist is kept only for local albums; the cloud branch drops it.
                    when (itemAlbum) {
                        is ItemAlbum.Local -> putSerializable("ctx_menu", CtxMenu.LocalAlbum(itemAlbum, fromOfflineArtist))
                        is ItemAlbum.Cloud -> putSerializable("ctx_menu", CtxMenu.CloudAlbum(itemAlbum))
                    }
                    putString("from_screen_key", screenKey)
                }
                dialog.arguments = fragmentArg
                dialog.show(fragment.requireActivity().supportFragmentManager, TAG)
            }
        }

        fun showVideo(
            fragment: Fragment,
            itemVideo: ItemVideo,
            screenKey: String?,
        ) {
            ContextMenuDialogFragment().let { dialog ->
                val fragmentArg = Bundle().apply {
                    when (itemVideo) {
                        is ItemVideo.Local -> putSerializable("ctx_menu", CtxMenu.LocalVideo(itemVideo))
                        is ItemVideo.Cloud -> putSerializable("ctx_menu", CtxMenu.CloudVideo(itemVideo))
                    }
                    // screenKey may be null here; the Bundle then holds a null value under
                    // from_screen_key.
                    putString("from_screen_key", screenKey)
                }
                dialog.arguments = fragmentArg
                dialog.show(fragment.requireActivity().supportFragmentManager, TAG)
            }
        }
    }

    /**
     * Activity-scoped, so the dialog uses the same view model instance, and through it the same
     * media session connection, as the host activity.
     */
    private val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Read lazily on first use, which happens only in the stopped-state branches of onNextPlayAdd
     * and onLastPlayAdd. A missing argument, or one of another type, yields PlaybackInfo.EMPTY.
     */
    private val playbackInfo: PlaybackInfo by lazy {
        val serializable = arguments?.getSerializable("ctx_playback_info")
        (serializable as? PlaybackInfo) ?: PlaybackInfo.EMPTY
    }

    override fun dismissSheet() {
        // Unlike dismiss, this does not throw IllegalStateException after the host has saved its
        // state; the cost is that the dismissal can be lost on a state restore.
        dismissAllowingStateLoss()
    }

    override fun onAlbumAction(albumDetail: AlbumDetail, screenKey: String) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                // Nothing is playing: start playback, otherwise append to the queue
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        // Starts the whole album as a new play, with the literal CustomPlaylist
                        // tag that the playlist actions also pass.
                        albumPlay(
                            albumDetail,
                            false,
                            screenKey,
                            arrayOf("CustomPlaylist")
                        )
                    }

                    else -> {
                        // Tracks from every disc are appended one by one to the end of the queue.
                        // Their order follows the map's value iteration order, then each disc's
                        // list order.
                        albumDetail.musicListGroupByDiscNoMap.values.flatten()
                            .forEachIndexed { _, v ->
                                mediaSessionConnection.addQueueItem(
                                    MetadataMapper.toMediaDescription(createMediaMetadata(v))
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * The stopped-state branch matches onAlbumAction. When something is playing, the tracks go
     * right after the current item instead of at the end.
     */
    override fun onAlbumAddAction(albumDetail: AlbumDetail, screenKey: String) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        albumPlay(
                            albumDetail,
                            false,
                            screenKey,
                            arrayOf("CustomPlaylist")
                        )
                    }

                    else -> {
                        // Insert right after the queue item that is currently playing
                        mediaSessionConnection.metadata.value?.apply {
                            // The Long id is truncated by toInt. The offset i + 1 keeps album
                            // order: with QUEUE_ID 4 and three tracks, they are added at 5, 6 and
                            // 7. If metadata has no value, nothing is added.
                            val queueId = getLong("jp.alvono.recmusic.media.QUEUE_ID").toInt()
                            albumDetail.musicListGroupByDiscNoMap.values.flatten()
                                .forEachIndexed { i, v ->
                                    mediaSessionConnection.addQueueItemAt(
                                        queueId + (i + 1),
                                        MetadataMapper.toMediaDescription(createMediaMetadata(v))
                                    )
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern as onAlbumAction for a user playlist: a fresh play when stopped or without
     * state, else every track in musics is appended in list order.
     */
    override fun onMyPlaylistAction(screenKey: String, playlistDetail: MyPlaylistDetail.Default) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        myPlaylistPlay(
                            playlistDetail,
                            false,
                            screenKey,
                            "CustomPlaylist"
                        )
                    }

                    else -> {
                        playlistDetail.musics.forEachIndexed { _, v ->
                            mediaSessionConnection.addQueueItem(
                                MetadataMapper.toMediaDescription(createMediaMetadata(v))
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Same as onMyPlaylistAction, but for a PlaylistDetail, and it starts the play through
     * playlistPlay.
     */
    override fun onPlaylistAction(screenKey: String, playlistDetail: PlaylistDetail) {

        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        playlistPlay(
                            playlistDetail,
                            false,
                            screenKey,
                            "CustomPlaylist"
                        )
                    }

                    else -> {
                        playlistDetail.musics.forEachIndexed { _, v ->
                            mediaSessionConnection.addQueueItem(
                                MetadataMapper.toMediaDescription(createMediaMetadata(v))
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Mirrors onAlbumAddAction: while playing, with QUEUE_ID 10 and two tracks, they land at 11
     * and 12. Nothing is added when metadata has no value.
     */
    override fun onMyPlaylistAddAction(
        screenKey: String,
        playlistDetail: MyPlaylistDetail.Default
    ) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        myPlaylistPlay(
                            playlistDetail,
                            false,
                            screenKey,
                            "CustomPlaylist"
                        )
                    }

                    else -> {
                        mediaSessionConnection.metadata.value?.apply {
                            val queueId = getLong("jp.alvono.recmusic.media.QUEUE_ID").toInt()
                            playlistDetail.musics.forEachIndexed { i, v ->
                                mediaSessionConnection.addQueueItemAt(
                                    queueId + (i + 1),
                                    MetadataMapper.toMediaDescription(createMediaMetadata(v))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as onMyPlaylistAddAction for a PlaylistDetail, using playlistPlay for the stopped case.
     */
    override fun onPlaylistAddAction(screenKey: String, playlistDetail: PlaylistDetail) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        playlistPlay(
                            playlistDetail,
                            false,
                            screenKey,
                            "CustomPlaylist"
                        )
                    }

                    else -> {
                        mediaSessionConnection.metadata.value?.apply {
                            val queueId = getLong("jp.alvono.recmusic.media.QUEUE_ID").toInt()
                            playlistDetail.musics.forEachIndexed { i, v ->
                                mediaSessionConnection.addQueueItemAt(
                                    queueId + (i + 1),
                                    MetadataMapper.toMediaDescription(createMediaMetadata(v))
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * itemMusic must be non-null in both branches; the !! throws NullPointerException for a null
     * item, but only after a playback state exists. While playing, the track goes to the end of
     * the queue through addQueueItem.
     */
    override fun onNextPlayAdd(screenKey: String, itemMusic: ItemMusic?) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (this.state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        // The qualified this is needed because inside apply a plain playbackInfo
                        // would be looked up on the playback state first. The fragment's value
                        // comes from the show arguments.
                        trackSinglePlayForAddPlayingList(itemMusic!!, screenKey, this@ContextMenuDialogFragment.playbackInfo)
                    }

                    else -> {
                        mediaSessionConnection.addQueueItem(MetadataMapper.toMediaDescription(createMediaMetadata(itemMusic!!)))
                    }
                }
            }
        }
    }

    /**
     * While playing, the track is inserted directly after the current queue position: QUEUE_ID 7
     * gives index 8. Nothing is added when metadata has no value, and a null itemMusic throws as
     * in onNextPlayAdd.
     */
    override fun onLastPlayAdd(screenKey: String, itemMusic: ItemMusic?) {
        with(mainViewModel) {
            mediaSessionConnection.playbackState.value?.apply {
                when (this.state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        trackSinglePlayForAddPlayingList(itemMusic!!, screenKey, this@ContextMenuDialogFragment.playbackInfo)
                    }

                    else -> {
                        mediaSessionConnection.metadata.value?.apply {
                            val queueId = getLong("jp.alvono.recmusic.media.QUEUE_ID").toInt()
                            mediaSessionConnection.addQueueItemAt(
                                queueId + 1, MetadataMapper.toMediaDescription(createMediaMetadata(itemMusic!!))
                            )
                        }
                    }
                }
            }
        }
    }
}
