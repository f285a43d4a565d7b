package app.usecase

import app.db.entity.LocalMusicsWithArtistAndAlbum

/**
 * Selects musicReading as an Int; null when the entry has none.
 */
val itemSelectorThird: (LocalMusicsWithArtistAndAlbum) -> Int? = {
    it.musicReading
}
