package app.repository

/**
 * Each delete takes the item id plus a token string that is passed with the request.
 */
interface CloudItemOperations {
    suspend fun getSharePlaylist(id: Long, token: String)
    suspend fun getShareAlbum(id: Long, token: String)
    suspend fun getShareMusic(id: Long, token: String)
}
