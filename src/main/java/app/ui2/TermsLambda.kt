/*
 * Logs the terms-agreement analytics event, then opens the terms page in a web fragment built from
 * a relative path.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
import app.analytics2.ScreenNames
import app.analytics2.BundleKey
import app.analytics2.UiEvent

class TermsLambda (
    private val agreementTermsOfServiceFragment: TermsFragment,
    private val fragment: TermsFragment,
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        // Marking the event handled first means a repeated delivery neither logs nor opens the
        // page again.
        if (event == null || event.handled) return else event.handled = true
        agreementTermsOfServiceFragment.firebaseAnalyticsHelper.logEvent1(
            UiEvent.AGREEMENT_CR_TERMS,
            BundleKey.screenId,
            ScreenNames.getScreenId("利用規約同意"))
        val url = "/terms/alvono"
        // The full address is built from the second fragment's context, while the first fragment
        // opens the page.
        agreementTermsOfServiceFragment.openWebFragment(
            fragment,
            ApiHostResolver.buildWebUrl(fragment.requireContext(), url),
        )
    }

}
