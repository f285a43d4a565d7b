package app.ui2

import jp.alvono.recmusic.model.ItemMusic

/**
 * Throws when the item is not a local track.
 */
internal class LocalMediaIdProvider2(private val music: ItemMusic) : () -> String {
    override fun invoke(): String {
        return (music as ItemMusic.Local).msMediaId.toString()
    }
}
