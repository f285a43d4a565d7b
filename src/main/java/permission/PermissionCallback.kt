package permission

import app.usecase.PermissionUseCase
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel

/**
 * Listener of the splash screen's permission request: a grant is published through
 * [SplashViewModel.onAuthorized], as the fragment's own permission launcher does.
 */
class PermissionCallback(
    private val viewModel: SplashViewModel
) : PermissionUseCase.PermissionGrantListener {

    override fun onPermissionGranted() {
        viewModel.onAuthorized()
    }
}
