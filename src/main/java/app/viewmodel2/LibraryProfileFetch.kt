/*
 * Loads the current user's profile detail for the library screen. The profile id is read first.
 * The fetch runs on the IO dispatcher, and the profile and loading LiveData are then set on the
 * caller's context. On failure, a NON_USER placeholder profile built from the same id and a string
 * resource is shown instead. Only some HTTP error codes reach the API error handler.
 */
package app.viewmodel2

import app.result.Result
import app.usecase.UserProfileDetailFetcher
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LibraryProfileFetch(viewModel: LibraryViewModel) {
  val userProfileUseCase = viewModel.userProfileUseCase
  val profileId = userProfileUseCase.getProfileId()
  val result =
      withContext(Dispatchers.IO) {
        // Builds a fetcher for this use case and profile id, then calls it right away.
        UserProfileDetailFetcher(userProfileUseCase, profileId)()
      }

  if (result is Result.Success) {
    val profile = (result.data as UserProfile).profile
    viewModel.profileMutable.value = profile
    // Loading has finished on both success and failure, so this flag is cleared in either case.
    viewModel.isLoadingMutable.value = false
  } else if (result is Result.Failure) {
    // The placeholder keeps the profile id but uses the library-menu label as its name and an
    // empty third field.
    val placeholderProfile =
        Profile(
            viewModel.userProfileUseCase.getProfileId(),
            viewModel.userProfileUseCase.userRepository.getString(R.string.library_menu_user_profile),
            "",
            Profile.Type.NON_USER,
        )
    viewModel.profileMutable.value = placeholderProfile
    viewModel.isLoadingMutable.value = false
    // Failures that are not HTTP errors stop here, after the placeholder and the loading flag are
    // already set.
    val error = result.exception as? HttpResponseException ?: return
    // Codes -610 and -600 show no error message; every other HTTP code is passed to the handler.
    if (error.errorCode != -610 && error.errorCode != -600) {
      viewModel.apiErrorHandler.requestShowApiError(error.errorCode)
    }
  }
}
