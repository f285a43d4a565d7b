package app.ui2

import android.content.DialogInterface
import app.usecase.PermissionUseCase

/**
 * The confirm button of the storage permission rationale: kind 1 is the music tab of the add-music
 * screen, which then asks the system for the media permissions (answered in its
 * onRequestPermissionsResult under request code 101).
 */
class PermissionCallback(
    private val fragment: ChildMusicFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                fragment.requestPermissions(PermissionUseCase.mediaPermissions.toTypedArray(), 101)
            }
        }
    }
}
