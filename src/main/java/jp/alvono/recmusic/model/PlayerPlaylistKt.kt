/*
 * Extension helpers that derive a PlaybackInfo from a playlist and place a size-limited copy in
 * the shared PlaybackListStore under a string key. Storing passes through coerceAtMost, which caps
 * the list at 1000 tracks using coerceAtMostMusics.
 */
package jp.alvono.recmusic.model

import app.media2.PlaybackListStore

fun PlayerPlaylist.toPlaybackInfo(): PlaybackInfo {
    return PlaybackInfo(id, title, selectedIndex, fieldId, contentsType, profileId)
}

/**
 * The key is the playlist's hashCode as text and is returned so callers can find the copy later;
 * playlists with equal hash codes overwrite each other.
 */
fun PlayerPlaylist.storeToDeliverer(): String = hashCode().toString().apply {
    val preferenceStore = PlaybackListStore.getInstance()
    preferenceStore.playlists[this] = coerceAtMost()
}

// Keeps the playlist within 1000 tracks, starting from the selected one.
fun PlayerPlaylist.coerceAtMost(): PlayerPlaylist {
    val max = 1000
    if (musics.size > max) {
        val selectedIndex = if (musics.size <= max) {
            this.selectedIndex
        } else if (shuffleEnable && this.selectedIndex != -1) {
            0
        } else {
            -1
        }

        return PlayerPlaylist.Default(
                id = id,
                title = title,
                musics = coerceAtMostMusics(1000),
                selectedIndex = selectedIndex,
                fieldId = fieldId,
                contentsType = contentsType,
                profileId = profileId,
                shuffleEnable = shuffleEnable
        )
    }
    return this
}

fun PlayerPlaylist.coerceAtMostMusics(maxValue: Int): List<ItemMusic> {
    // Example: with 1200 tracks, selectedIndex 500 and maxValue 1000, the slice is 500..1199 (700
    // tracks), and then indexes 0..299 are added.
    val firstIndex = maxOf(selectedIndex, 0)
    val lastIndex = minOf(firstIndex + maxValue - 1, musics.size - 1)
    val result = musics.slice(firstIndex..lastIndex)
    if (result.size < maxValue) {
        // Fill the remaining slots from the start of the list.
        val wrapAround = musics.slice(0..(maxValue - 1 - result.size))
        // toMutableSet keeps insertion order, so the selected run stays first; it also drops any
        // track equal to one already taken, so the result can hold fewer than maxValue.
        return result.toMutableSet().apply { addAll(wrapAround) }.toList()
    }
    return result
}
