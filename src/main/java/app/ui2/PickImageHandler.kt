package app.ui2

import android.content.Intent
import app.event.Event
import app.viewmodel2.MyPlaylistEditViewModel
import app.usecase.PermissionUseCase

class PickImageHandler(
    private val viewModel: MyPlaylistEditViewModel,
    private val fragment: MyPlaylistDetailEditFragment
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Once only: the view rebuilt on the way back from the add-music screen is handed the same event again.
        event?.contentIfNotHandled?.let {
            // With the image permissions held, a content picker limited to image MIME types opens;
            // otherwise the permissions are requested.
            if (viewModel.permissionUseCase.hasPermissions(PermissionUseCase.imagePermissions)) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                fragment.pickImageLauncher.launch(intent)
            } else {
                fragment.permissionLauncher.launch(PermissionUseCase.imagePermissions.first())
            }
        }
    }
}
