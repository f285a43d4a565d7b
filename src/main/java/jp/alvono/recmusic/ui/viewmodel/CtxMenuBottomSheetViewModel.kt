/*
 * Exposes the media session's playback state and current metadata to a context-menu bottom sheet,
 * and answers whether the user is logged in and whether the shop is available by delegating to the
 * login and shop use cases.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.media2.MediaSessionConnection
import app.usecase.CurrentProfileUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase

class CtxMenuBottomSheetViewModel(
    private val loginUseCase: LoginUseCase,
    private val shopUseCase: ShopUseCase,
    val userProfileUseCase: CurrentProfileUseCase,
    mediaSessionConnection: MediaSessionConnection
) : ViewModel() {

    val mediaSessionState = mediaSessionConnection.playbackState

    /** The metadata of the track now playing; the share action compares its media id. */
    val nowPlayingMetadata = mediaSessionConnection.metadata

    fun isLoggedIn(): Boolean {
        return loginUseCase.handleSessionState()
    }

    fun isShopAvailable(): Boolean {
        return shopUseCase.isShopUser()
    }
}
