/*
 * Supplies the cloud video's trackId as a string, read on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

class VideoTrackIdProvider(private val video: ItemVideo.Cloud) : Function0<String> {
    override fun invoke(): String {
        return video.trackId.toString()
    }
}
