/*
 * Declares creation of the playback store, of a media session controller for a session and player,
 * and of an optional Equalizer for an audio session id.
 */
package app.repository

import android.media.audiofx.Equalizer
import android.support.v4.media.session.MediaSessionCompat
import app.playback.PlaybackSessionController
import app.media2.MediaPlaybackController as PlaybackStore
import app.player.Player

interface AudioEffectFactory {
  fun createPlaybackStore(): PlaybackStore
  fun createMediaSessionHelper(mediaSessionCompat: MediaSessionCompat, player: Player): PlaybackSessionController
  fun createEqualizer(sessionId: Int): Equalizer?
}
