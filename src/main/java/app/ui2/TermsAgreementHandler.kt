/*
 * Handles the terms agreement link once per event. It marks the event handled, logs an analytics
 * event with the screen id, then opens the terms web page in the fragment.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.net.ApiHostResolver

class TermsAgreementHandler(private val host: TermsFragment, private val fragment: TermsFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event is marked handled before any work, so a second delivery neither logs nor opens
        // the page again.
        if (event == null || event.handled) return else event.handled = true
        host.firebaseAnalyticsHelper.logEvent1(
            UiEvent.AGREEMENT_D_TERMS,
            BundleKey.screenId,
            ScreenNames.getScreenId("利用規約同意"),
        )
        host.openWebFragment(fragment, ApiHostResolver.buildWebUrl(fragment.requireContext(), "/terms/daccount"))
    }
}
