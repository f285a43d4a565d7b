/*
 * Exposes one suspend call that fetches more user playlists for the cloud artist's id and playlist
 * type.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemArtist

class AddArtistPlaylistsCoroutine(
	private val artistUseCase: RepositoryPair,
	private val cloud: ItemArtist.Cloud,
	private val playlistType: Int
) {
	suspend operator fun invoke() = artistUseCase.repository.getMoreUserPlaylists(
		cloud.artistId,
		playlistType
	)
}
