package app.usecase

import app.result.Result

/**
 * Uploads the playlist thumbnail and gives back the image URL.
 */
suspend fun LibraryUseCase.libraryUploadPlaylistThumbnailContinuation(thumbnailBytes: ByteArray): Result<String> {
    // The upload's result; the repository returns a Result.
    val response = myPlaylistDetailRepository.uploadPlaylistImage(thumbnailBytes)
    // Success is rewrapped as a new Success; failure passes through.
    return when (response) {
      is Result.Success -> Result.Success(response.value)
      is Result.Failure -> response
    }
}
