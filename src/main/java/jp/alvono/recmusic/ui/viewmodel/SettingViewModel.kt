/*
 * Holds the settings screen's use cases and a permission listener that queues a library sync
 * through the private libraryUseCase once a permission is granted.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase

class SettingViewModel(
    private val libraryUseCase: LibraryUseCase,
    val shopUseCase: ShopUseCase,
    val loginUseCase: LoginUseCase,
    val permissionUseCase: PermissionUseCase
) : ViewModel() {

    /**
     * The listener is built once per view model and only enqueues the sync; it does not check
     * which permission was granted.
     */
    val permissionCallback = object : PermissionUseCase.PermissionGrantListener {
        override fun onPermissionGranted() {
            libraryUseCase.enqueueSyncLibrary()
        }
    }
}
