/*
 * Function value that maps a LocalMusicsWithArtistAndAlbum row to its nullable discNumber.
 */
package app.usecase

import app.db.entity.LocalMusicsWithArtistAndAlbum

val itemSelectorFirst: (LocalMusicsWithArtistAndAlbum) -> Int? = {
    it.discNumber
}
