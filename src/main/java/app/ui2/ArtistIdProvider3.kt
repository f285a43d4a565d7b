/*
 * Supplies a cloud artist's id as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemArtist

class ArtistIdProvider3(
    val cloud: ItemArtist.Cloud
) : () -> String {
    override fun invoke(): String = cloud.artistId.toString()
}
