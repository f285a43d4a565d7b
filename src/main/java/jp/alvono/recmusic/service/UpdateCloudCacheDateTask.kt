/*
 * Updates the last-played value for a track's trackId, but only when its metadata maps to a Cloud
 * item; other kinds are skipped. No dispatcher switch takes place here.
 */
package jp.alvono.recmusic.service

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.model.ItemMusic
import media.util.MetadataMapper

class UpdateCloudCacheDateTask(
    private val metadata: MediaMetadataCompat,
    private val service: PlayerService
) {
    suspend fun run() {
        val itemMusic = MetadataMapper.getMediaMusic(metadata)
        (itemMusic as? ItemMusic.Cloud)?.let {
            service.musicUseCase.musicRepository.updateLastPlayed(it.trackId)
        }
    }
}
