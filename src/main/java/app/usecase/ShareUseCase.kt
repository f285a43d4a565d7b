package app.usecase

import app.repository.CloudItemOperations

/**
 * Keeps a cloud item repository for share operations.
 */
class ShareUseCase(
    private val shareRepository: CloudItemOperations
) {

    /**
     * Sends the share log of item [id] shared to the app named [app]: type 1 a playlist, 2 an album,
     * 3 a track; any other type sends nothing.
     */
    suspend fun sendShareLog(type: Int, id: Long, app: String) {
        when (type) {
            1 -> shareRepository.getSharePlaylist(id, app)
            2 -> shareRepository.getShareAlbum(id, app)
            3 -> shareRepository.getShareMusic(id, app)
        }
    }
}
