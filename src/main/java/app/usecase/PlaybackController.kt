/*
 * Reads the music repeat and shuffle settings, saves the player playlist as JSON in app settings,
 * and ends playback. startPlayOver checks the media session's playback state before queuing
 * PlayOverWorker, sends a stop custom action only while connected, then always marks the video
 * player stopped. The companion builds the Moshi adapters.
 */
package app.usecase

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.media.VideoComponentController
import app.playback.MediaComponentController
import app.media2.MediaSessionConnection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.repository.AppSettings
import app.webclient.NetworkChecker
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.ApplicationLifecycleHelper
import jp.alvono.recmusic.common.worker.PlayOverWorker
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.PlayerPlaylistAdapter

/**
 * 再生状態の取得・再生リストの保存と、再生終了時の処理を行うクラス。
 */
class PlaybackController(
    val playbackRepository: AppSettings,
    val workManager: WorkManager,
    val mediaControllerWrapper: MediaSessionConnection,
    val playerStateHolder: VideoComponentController,
    val playerState: MediaComponentController,
    val applicationLifecycleHelper: ApplicationLifecycleHelper,
    val connectivityChecker: NetworkChecker
) {

    /**
     * Converts the stored repeat-mode value to Int on each read; nothing is cached here.
     */
    val musicRepeatMode: Int
        get() {
            return playbackRepository.musicRepeatMode.value.toInt()
        }

    /**
     * Read straight from the settings value on every access.
     */
    val isMusicShuffleEnabled: Boolean
        get() {
            return playbackRepository.musicShuffleEnabled.value
        }

    /**
     * 再生リストをJSON文字列にして保存する。オフライン時は何もしない。
     */
    fun savePlaylist(playerPlaylist: PlayerPlaylist.Default) {
        // When offline, returns before serializing, so the previously saved playlist stays as it
        // was.
        if (!connectivityChecker.hasValidNetwork()) {
            return
        }
        val playlistJson = createPlayerPlaylistGson().toJson(playerPlaylist)
        // The JSON goes into the musicPlaylist setting, which is the field this class uses to hold
        // the playlist.
        playbackRepository.setMusicPlaylist(playlistJson)
    }

    /**
     * 再生終了処理: 必要に応じてワーカーを登録し、再生を停止する。
     */
    fun startPlayOver() {
        val state = mediaControllerWrapper.playbackState.value?.state
        // Only a known state other than NONE or STOPPED counts; for example, STATE_PAUSED or
        // STATE_PLAYING queue the worker.
        val isActive = state != null &&
                state != PlaybackStateCompat.STATE_NONE &&
                state != PlaybackStateCompat.STATE_STOPPED

        // 再生状態が未設定・停止でない場合のみ実行
        if (isActive) {
            val request = OneTimeWorkRequest.Builder(PlayOverWorker::class.java)
                .build()
            // Unique name with KEEP: if play_over work is already pending or running, this request
            // is dropped, so repeated calls queue at most one worker.
            workManager.beginUniqueWork(
                "play_over",
                ExistingWorkPolicy.KEEP,
                request
            ).enqueue()
        }

        // The stop action is sent only while connected; a null connected value counts as not
        // connected.
        if (mediaControllerWrapper.connected.value == true) {
            val bundle = Bundle().apply {
                putInt("stateStopReason", 300)
            }
            mediaControllerWrapper.mediaController.transportControls.sendCustomAction(
                "customActionStop", bundle)
        }

        playerStateHolder.state.postValue(
            VideoComponentController.Status.STOP
        )
    }

    companion object {
        /**
         * Each call builds a new Moshi instance with the reflection-based Kotlin adapter factory
         * for List<ItemVideo.Cloud>.
         */
        fun createVideoListGson(): JsonAdapter<List<ItemVideo.Cloud>> =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(
                    Types.newParameterizedType(
                        List::class.java,
                        ItemVideo.Cloud::class.java
                    )
                )

        /**
         * PlayerPlaylistAdapter is registered so Default playlists serialize through it; a fresh
         * Moshi is built on every call, including each save.
         */
        fun createPlayerPlaylistGson(): JsonAdapter<PlayerPlaylist.Default> =
            Moshi.Builder()
                .add(PlayerPlaylistAdapter())
                .build()
                .adapter(PlayerPlaylist.Default::class.java)
    }

}
