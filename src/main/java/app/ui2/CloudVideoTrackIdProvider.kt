/*
 * Supplies a cloud video's numeric trackId as text, read again on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

internal class CloudVideoTrackIdProvider(
    private val cloud: ItemVideo.Cloud
) : Function0<String> {
    override fun invoke(): String {
        return cloud.trackId.toString()
    }
}
