/*
 * Matches any local track whose msMediaId equals the given local track's; non-local items never
 * match.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

class LocalMusicMatchPredicate(
    private val localItem: ItemMusic.Local,
) : (ItemMusic) -> Boolean {
    override fun invoke(item: ItemMusic): Boolean =
        item is ItemMusic.Local && localItem.msMediaId == item.msMediaId
}
