/*
 * Supplies a cloud track's trackId as text; any other ItemMusic throws ClassCastException.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackIdProvider2(
    private val itemMusic: ItemMusic,
) : () -> String {
    override fun invoke(): String = (itemMusic as ItemMusic.Cloud).trackId.toString()
}
