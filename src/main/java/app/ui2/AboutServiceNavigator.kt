package app.ui2

import app.event.Event
import app.net.buildWebUrl
import jp.alvono.recmusic.model.AboutServiceItem
import jp.alvono.recmusic.model.MenuItem

/**
 * 選択されたメニュー項目に対応するページを開く
 */
class AboutServiceNavigator(
    private val fragment: MenuFragment,
    private val navHost: MenuFragment
) : (Event<MenuItem>?) -> Unit {

    /**
     * Each known item opens its own web path built from the context; any other item, or a null
     * event, opens nothing. Only one branch can match, so order does not change the result.
     */
    override fun invoke(event: Event<MenuItem>?) {
        event?.value?.let { menuItem ->
            if (menuItem == AboutServiceItem.FIRST_TIME) {
                fragment.openLink(
                    navHost,
                    fragment.requireContext()
                        .buildWebUrl("/guide")
                )
            } else {
                if (menuItem == AboutServiceItem.RECOMMENDED_ENVIRONMENT) {
                    fragment.openLink(
                        navHost,
                        fragment.requireContext()
                            .buildWebUrl("/device")
                    )
                } else {
                    if (menuItem == AboutServiceItem.PRIVACY_POLICY) {
                        fragment.openLink(
                            navHost,
                            fragment.requireContext()
                                .buildWebUrl("/privacy")
                        )
                    } else {
                        // APPLICATION_PRIVACY_POLICY is separate from PRIVACY_POLICY and goes to
                        // its own path.
                        if (menuItem == AboutServiceItem.APPLICATION_PRIVACY_POLICY) {
                            fragment.openLink(
                                navHost,
                                fragment.requireContext()
                                    .buildWebUrl("/application-privacy")
                            )
                        } else {
                            if (menuItem == AboutServiceItem.COMMUNITY_GUIDELINES) {
                                fragment.openLink(
                                    navHost,
                                    fragment.requireContext()
                                        .buildWebUrl("/community-guidelines")
                                )
                            } else {
                                if (menuItem == AboutServiceItem.TOKUSHOHO) {
                                    fragment.openLink(
                                        navHost,
                                        fragment.requireContext()
                                            .buildWebUrl("/tokushoho")
                                    )
                                } else {
                                    if (menuItem == AboutServiceItem.LICENCE) {
                                        fragment.openLink(
                                            navHost,
                                            fragment.requireContext()
                                                .buildWebUrl("/license")
                                        )
                                    } else {
                                        // COOKIE is the last check, and there is no final else, so
                                        // unknown items are ignored silently.
                                        if (menuItem == AboutServiceItem.COOKIE) {
                                            fragment.openLink(
                                                navHost,
                                                fragment.requireContext()
                                                    .buildWebUrl("/cookie")
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
