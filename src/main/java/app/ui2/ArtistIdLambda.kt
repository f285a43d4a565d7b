/*
 * Returns the cloud artist's id as a string on each invocation.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemArtist
import kotlin.Function0

class ArtistIdLambda(val artist: ItemArtist.Cloud) : Function0<String> {
    override fun invoke(): String = artist.artistId.toString()
}
