/*
 * Wipes thirteen categories of stored data through the user preferences of the login use case, one
 * clear call each.
 */
package app.usecase

// ---- ClearDatabasesCoroutine ----
class ClearDatabasesCoroutine(
    private val useCase: LoginUseCase,
) {
    /**
     * Not a suspend function, so the clears run synchronously on the calling thread; if one
     * throws, the later ones are skipped.
     */
    fun invoke() {
        useCase.userPreferences.clearMusic()
        useCase.userPreferences.clearVideos()
        useCase.userPreferences.clearUserPlaylists()
        useCase.userPreferences.clearOrderHistory()
        useCase.userPreferences.clearFileInfo()
        useCase.userPreferences.clearMyPlaylists()
        useCase.userPreferences.clearPlayHistory()
        useCase.userPreferences.clearAdditionalInfo()
        useCase.userPreferences.clearAlbums()
        useCase.userPreferences.clearArtists()
        useCase.userPreferences.clearCachedApiData()
        useCase.userPreferences.clearSearchHistoryEntries()
        useCase.userPreferences.clearPlaylists()
    }
}
