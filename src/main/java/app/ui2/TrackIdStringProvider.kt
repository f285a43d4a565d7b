/*
 * Converts the captured cloud video's track id to a string whenever it is invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

internal class TrackIdStringProvider(private val cloud: ItemVideo.Cloud) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return cloud.trackId.toString()
    }
}
