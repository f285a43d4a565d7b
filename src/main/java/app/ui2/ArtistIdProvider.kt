package app.ui2

import jp.alvono.recmusic.model.ItemArtist

/**
 * Supplies the artist id as text, read from the cloud artist on each call rather than captured
 * once.
 */
class ArtistIdProvider(private val cloud: ItemArtist.Cloud) : Function0<String> {
    override fun invoke(): String {
        return cloud.artistId.toString()
    }
}
