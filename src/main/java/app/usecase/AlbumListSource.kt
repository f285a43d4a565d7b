/*
 * Contract for anything that asynchronously loads albums as a Result.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.model.ItemAlbum

interface AlbumListSource<IA : ItemAlbum> {
    suspend fun loadAlbums(): Result<List<IA>>
}
