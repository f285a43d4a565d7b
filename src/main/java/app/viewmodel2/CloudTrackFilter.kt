/*
 * Predicate that matches only cloud items whose trackId equals the given cloud item's trackId.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackFilter(val cloud: ItemMusic.Cloud) : (ItemMusic) -> Boolean {
    override fun invoke(music: ItemMusic): Boolean = (music is ItemMusic.Cloud)
            && (cloud.trackId == music.trackId)
}
