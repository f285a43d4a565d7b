/*
 * Builds a key from a cloud track's id and an index, e.g. 42 and 3 give "42_3".
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class TrackKeyLambda(
    val index: Int,
    val music: ItemMusic
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = "${(music as ItemMusic.Cloud).trackId}_${index}"
}
