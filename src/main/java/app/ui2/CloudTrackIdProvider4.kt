/*
 * Supplies the wrapped cloud track's trackId as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackIdProvider4(val track: ItemMusic.Cloud) : () -> String {
    override fun invoke() = track.trackId.toString()
}
