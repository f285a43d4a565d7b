/*
 * Hides the soft keyboard. Then, if the profile name is set and not empty, it flags loading and
 * starts the profile thumbnail upload.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.util.hideKeyboard as hideSoftInput
import app.viewmodel2.UploadProfileThumbnailCoroutine
import kotlinx.coroutines.launch

class SearchSubmitAction(
    val target: ProfileEditFragment,
    val fragment: ProfileEditFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {

        target
            .requireActivity()
            .hideSoftInput()

        fragment.profileViewModel.name.value?.let { name ->
            if (name.isEmpty()) return@let
            fragment.profileViewModel.loading.value = true
            // viewModelScope ties the upload to the view model's life, so it can outlive this
            // fragment's view.
            fragment.profileViewModel.viewModelScope.launch {
                UploadProfileThumbnailCoroutine(fragment.profileViewModel).run()
            }
        }
    }
}
