/*
 * Builds a header profile view model factory from the owner's showProfileAssistedFactory and the
 * menu's playlist; menu must be CtxMenu.Playlist or the cast throws.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import kotlin.jvm.internal.Lambda
import app.viewmodel2.HeaderShowProfileViewModelFactory

internal class ProfileFactory(
    val owner: AbstractCtxBottomSheet,
    val menu: CtxMenu
) : Lambda<HeaderShowProfileViewModelFactory>(0), Function0<HeaderShowProfileViewModelFactory> {
    override fun invoke(): HeaderShowProfileViewModelFactory =
        HeaderShowProfileViewModelFactory(owner.showProfileAssistedFactory, (menu as CtxMenu.Playlist).playlist)
}
