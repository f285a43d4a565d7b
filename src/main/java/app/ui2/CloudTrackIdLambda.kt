/*
 * Supplies the cloud track's trackId as text, reading it again on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class CloudTrackIdLambda(
    val cloud: ItemMusic.Cloud
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = cloud.trackId.toString()
}
