/*
 * Returns the held cloud track's ID as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackIdProvider3(
    val cloud: ItemMusic.Cloud,
) : () -> String {
    override fun invoke(): String {
        return cloud.trackId.toString()
    }
}
