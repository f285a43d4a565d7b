/*
 * Returns the given cloud music item's trackId as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackIdProvider6(private val cloud: ItemMusic.Cloud): Function0<String> {
    override fun invoke() = cloud.trackId.toString()
}
