/*
 * Returns the cloud video's trackId converted to a string on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

class TrackIdProvider2(private val item: ItemVideo.Cloud) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return item.trackId.toString()
    }
}
