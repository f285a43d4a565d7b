/*
 * Supplies a cloud track's numeric trackId as text, read again on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

internal class CloudTrackIdProvider(
    private val cloud: ItemMusic.Cloud
) : Function0<String> {
    override fun invoke(): String {
        return cloud.trackId.toString()
    }
}
