/*
 * Function value that maps a local music row to its msMediaId.
 */
package app.usecase

import app.db.entity.LocalMusicsWithArtistAndAlbum

val ResultValueLambda: (LocalMusicsWithArtistAndAlbum) -> Any? = { it.msMediaId }
