/*
 * Builds the report view model factory for a profile context menu from the bottom sheet's assisted
 * factory and the menu's profile. Any menu other than CtxMenu.Profile makes the cast throw.
 */
package app.ui2

import app.viewmodel2.HeaderProfileReportContentsViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class ProfileReportProvider(
    private val fragment: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : Function0<HeaderProfileReportContentsViewModelFactory> {
    override fun invoke(): HeaderProfileReportContentsViewModelFactory {
        return HeaderProfileReportContentsViewModelFactory(
            fragment.profileReportContentsAssistedFactory,
            (menu as CtxMenu.Profile).profile
        )
    }
}
