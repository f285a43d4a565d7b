/*
 * Returns the cloud track's id, converted to a string, when invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

class CloudTrackIdSupplier(private val cloud: ItemVideo.Cloud) : () -> String {

    override fun invoke() = cloud.trackId.toString()
}
