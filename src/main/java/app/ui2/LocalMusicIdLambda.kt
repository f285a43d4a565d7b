/*
 * Builds a local item's ID as media ID, underscore, index: 42 and 3 give "42_3".
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class LocalMusicIdLambda(
    private val index: Int,
    private val music: ItemMusic,
) : () -> String {
    override fun invoke(): String {
        return "${(music as ItemMusic.Local).msMediaId}_$index"
    }
}
