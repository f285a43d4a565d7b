/*
 * Lets callers fetch an artist list as a Result without knowing where it comes from.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemArtist
import app.result.Result

interface ArtistListSource<IA : ItemArtist> {
    suspend fun fetchArtistList(): Result<List<IA>>
}
