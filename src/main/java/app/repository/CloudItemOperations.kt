package app.repository

/**
 * Each delete takes the item id plus a token string that is passed with the request.
 */
interface CloudItemOperations {
    suspend fun deleteCloudPlaylist(id: Long, token: String)
    suspend fun deleteCloudAlbum(id: Long, token: String)
    suspend fun deleteCloudVideo(id: Long, token: String)
}
