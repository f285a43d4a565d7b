package app.repository

/**
 * Each share call takes the item id plus a token string that is passed with the request.
 */
interface CloudItemOperations {
    suspend fun getSharePlaylist(id: Long, token: String)
    suspend fun getShareAlbum(id: Long, token: String)
    suspend fun getShareMusic(id: Long, token: String)
}
