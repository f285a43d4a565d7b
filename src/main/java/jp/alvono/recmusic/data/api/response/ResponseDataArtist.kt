/*
 * Models artist data as a sealed type with one variant, Common, which adds a nullable profile and
 * takes imageUrl before artistName positionally.
 */
package jp.alvono.recmusic.data.api.response

sealed class ResponseDataArtist {
    abstract val artistId: Long?
    abstract val artistName: String?
    abstract val imageUrl: String?
    abstract val isFavorite: Boolean?


    data class Common(
        override val artistId: Long?,
        override val imageUrl: String?,
        override val artistName: String?,
        override val isFavorite: Boolean?,
        val profile : String?
    ) : ResponseDataArtist()

}
