/*
 * Sends analytics for mini player play, pause and skip-next actions, tagged with the music video
 * mini player label. Each unhandled event carries the UI action, the track and a hash value that
 * is passed through unchanged.
 */
package app.ui2

import app.event.Event
import app.analytics2.UiEvent
import logging.Logger
import jp.alvono.recmusic.model.ItemMusic

/**
 * ミニプレイヤーのイベントに応じてAnalyticsを発行する
 *
 * @constructor
 *
 * @param fragment MiniPlayerFragment
 */
class VideoMusicAnalyticsLogger(
    private val fragment: MiniPlayerFragment
) : Function1<Event<Triple<UiEvent, ItemMusic, Int>>?, Unit> {
    override fun invoke(event: Event<Triple<UiEvent, ItemMusic, Int>>?) {
        event?.contentIfNotHandled?.let { content ->
            fragment.run {
                val uiEvent = content.first
                val itemMusic = content.second
                val murmurHash = content.third
                // All three logged cases also pass whether the network is valid, read at the
                // moment the event is logged.
                when (uiEvent) {
                    UiEvent.PLAY_MUSIC -> {
                        firebaseAnalyticsHelper.logPlayMusicItem(
                            "ミュージックビデオミニプレイヤー",
                            itemMusic,
                            murmurHash,
                            connectivityHelper.hasValidNetwork()
                        )
                    }
                    UiEvent.PAUSE_MUSIC -> {
                        firebaseAnalyticsHelper.logPauseMusicItem(
                            "ミュージックビデオミニプレイヤー",
                            itemMusic,
                            murmurHash,
                            connectivityHelper.hasValidNetwork()
                        )
                    }
                    UiEvent.SKIP_NEXT_MUSIC -> {
                        firebaseAnalyticsHelper.logSkipNextMusicItem(
                            "ミュージックビデオミニプレイヤー",
                            itemMusic,
                            murmurHash,
                            connectivityHelper.hasValidNetwork()
                        )
                    }
                    else -> {
                        // Any other UiEvent is not sent to analytics, and only an error naming its
                        // label is written.
                        Logger.e("${uiEvent.label}" + " definition is not supported")
                    }
                }
            }
        }
    }
}
