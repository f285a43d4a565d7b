/*
 * Looks up cloud music by keyword through the library use case's repository.
 */
package app.usecase

class LibrarySearchByKeywordAction(
    private val libraryUseCase: LibraryUseCase,
    private val keyword: String
) {
    suspend operator fun invoke() =
        libraryUseCase.myPlaylistDetailRepository.getCloudMusic(keyword)
}
