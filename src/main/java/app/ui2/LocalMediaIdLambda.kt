/*
 * Supplies the music's msMediaId as text; the music must be ItemMusic.Local or the cast throws.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class LocalMediaIdLambda(
    val music: ItemMusic
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = (music as ItemMusic.Local).msMediaId.toString()
}
