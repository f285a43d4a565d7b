/*
 * Returns the given cloud video item's trackId as a string when invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

class CloudVideoTrackIdProvider3(private val cloud: ItemVideo.Cloud): Function0<String> {
    override fun invoke() = cloud.trackId.toString()
}
