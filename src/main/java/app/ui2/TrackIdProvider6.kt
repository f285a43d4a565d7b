/*
 * Returns the captured cloud video's track id converted to a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

internal class TrackIdProvider6(private val cloud: ItemVideo.Cloud) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return cloud.trackId.toString()
    }
}
