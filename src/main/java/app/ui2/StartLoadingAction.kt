/*
 * On a fresh event, launches an activity, sets the edit view model's loading flag, then uploads
 * the playlist thumbnail in the view model's coroutine scope. URIs are cleared whether the upload
 * succeeds or throws, and onLoadingComplete runs last in every case.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.util.ActivityLauncher
import app.viewmodel2.uploadMyPlaylistThumbnail
import kotlinx.coroutines.launch

class StartLoadingAction(
    val context: MyPlaylistDetailEditFragment,
) : (Event<Unit>?) -> Unit {

    override fun invoke(event: Event<Unit>?) {
        // Once only: the view rebuilt on the way back from the add-music screen is handed the same event again.
        if (event?.contentIfNotHandled == null) return
        // Without an attached activity, the launch is skipped but loading and upload still go
        // ahead.
        val activity = context.activity
        if (activity != null) {
            ActivityLauncher.launch(activity)
        }
        // Set before the coroutine starts, so loading is on until onLoadingComplete.
        context.editViewModel._loading.value = true
        with(context.editViewModel) {
            viewModelScope.launch {
                try {
                    uploadMyPlaylistThumbnail(context.editViewModel)
                    clearUris()
                } catch (t: Exception) {
                    // Cleared on failure too, so stale URIs are not uploaded again.
                    clearUris()
                } finally {
                    onLoadingComplete()
                }
            }
        }
    }
}
