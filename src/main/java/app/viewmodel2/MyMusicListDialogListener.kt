package app.viewmodel2

import app.usecase.PermissionUseCase
import app.usecase.OfflineUseCase

/**
 * What AddMusicChildViewModel hands to the music-list dialog: the offline music use case and the
 * permission use case it reads the device's music with.
 */
interface MyMusicListDialogListener {
    val musicSelectUseCase: OfflineUseCase.Offline
    val permissionUseCase: PermissionUseCase

    /** Called once the media permissions are held, to sync the device's music into the library. */
    fun onPermissionGranted()
}
