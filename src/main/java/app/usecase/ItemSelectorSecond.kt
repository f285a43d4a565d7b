/*
 * Function value that maps a LocalMusicsWithArtistAndAlbum row to its nullable trackNumber.
 */
package app.usecase

import app.db.entity.LocalMusicsWithArtistAndAlbum

val itemSelectorSecond: (LocalMusicsWithArtistAndAlbum) -> Int? = {
    it.trackNumber
}
