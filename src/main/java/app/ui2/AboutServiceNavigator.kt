/*
 * Maps a chosen about-service menu item to a web path, builds the full page URL from that path
 * with ApiHostResolver and the fragment's context, and opens it through the fragment's
 * openWebFragment with navHost. Because it is a function of an optional event, it can be passed
 * wherever a callback taking Event<MenuItem>? is expected. Each listed item leads to exactly one
 * path.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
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
     * The chain of checks below compares the item with == in a fixed order, and at most one page
     * is opened for each event.
     */
    override fun invoke(event: Event<MenuItem>?) {
        // Nothing happens when the event is null or when contentIfNotHandled gives null.
        event?.contentIfNotHandled?.let { menuItem ->
            if (menuItem == AboutServiceItem.FIRST_TIME) {
                // Every branch builds its URL with fragment.requireContext(), which throws if the
                // fragment is not attached when the event arrives.
                fragment.openWebFragment(
                    navHost,
                    ApiHostResolver.buildWebUrl(fragment.requireContext(), "/guide")
                )
            } else {
                if (menuItem == AboutServiceItem.RECOMMENDED_ENVIRONMENT) {
                    fragment.openWebFragment(
                        navHost,
                        ApiHostResolver.buildWebUrl(fragment.requireContext(), "/device")
                    )
                } else {
                    // For example, PRIVACY_POLICY passes "/privacy" to buildWebUrl, and the
                    // resulting URL is opened in navHost.
                    if (menuItem == AboutServiceItem.PRIVACY_POLICY) {
                        fragment.openWebFragment(
                            navHost,
                            ApiHostResolver.buildWebUrl(fragment.requireContext(), "/privacy")
                        )
                    } else {
                        if (menuItem == AboutServiceItem.APPLICATION_PRIVACY_POLICY) {
                            fragment.openWebFragment(
                                navHost,
                                ApiHostResolver.buildWebUrl(fragment.requireContext(), "/application-privacy")
                            )
                        } else {
                            if (menuItem == AboutServiceItem.COMMUNITY_GUIDELINES) {
                                fragment.openWebFragment(
                                    navHost,
                                    ApiHostResolver.buildWebUrl(fragment.requireContext(), "/community-guidelines")
                                )
                            } else {
                                if (menuItem == AboutServiceItem.TOKUSHOHO) {
                                    fragment.openWebFragment(
                                        navHost,
                                        ApiHostResolver.buildWebUrl(fragment.requireContext(), "/tokushoho")
                                    )
                                } else {
                                    if (menuItem == AboutServiceItem.LICENCE) {
                                        fragment.openWebFragment(
                                            navHost,
                                            ApiHostResolver.buildWebUrl(fragment.requireContext(), "/license")
                                        )
                                    } else {
                                        // COOKIE is the last case tested. A MenuItem that matches
                                        // none of the eight constants falls through every else,
                                        // and no page is opened.
                                        if (menuItem == AboutServiceItem.COOKIE) {
                                            fragment.openWebFragment(
                                                navHost,
                                                ApiHostResolver.buildWebUrl(fragment.requireContext(), "/cookie")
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
