package app.ui2

import android.content.Intent
import app.event.Event
import app.usecase.PermissionUseCase
import app.viewmodel2.ProfileViewModel2

// proceed image picker if authorized otherwise request permissions
class PickImageLauncher(
    val viewModel: ProfileViewModel2,
    val fragment: ProfileEditFragment
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Smart cast so the body runs only for a non-null event.
        event as Event<Unit>?
        event?.run {
            // Picks from any image source when permitted; otherwise asks for the image
            // permission (PermissionResultCallback opens the picker once it is granted).
            if (viewModel.permissionUseCase.hasPermissions(PermissionUseCase.imagePermissions)) {
                fragment.startActivityLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                })
            } else {
                fragment.requestPermissionLauncher.launch(PermissionUseCase.imagePermissions.first())
            }
        }
    }
}
