/*
 * Supplies the cloud track's trackId as a string, read on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class MusicTrackIdProvider(private val track: ItemMusic.Cloud) : Function0<String> {
    override fun invoke(): String {
        return track.trackId.toString()
    }
}
