package app.usecase

import app.db.entity.LocalMusicsWithArtistAndAlbum

/**
 * Selects musicReading, the reading of the track title.
 */
val itemSelectorThird: (LocalMusicsWithArtistAndAlbum) -> String? = {
    it.musicReading
}
