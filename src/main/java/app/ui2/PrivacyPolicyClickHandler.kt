/*
 * Acts on each event at most once. It first logs the agreement privacy policy UI event with a
 * screen id looked up from the screen name, then opens the privacy page in a web view from the
 * fragment.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.dialog.SchemeNavigator.FragmentNavigationHelper
import kotlin.jvm.internal.Lambda

class PrivacyPolicyClickHandler(
        private val host: AgreementPrivacyPolicyFragment,
        private val fragment: AgreementPrivacyPolicyFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        host.firebaseAnalyticsHelper.logEvent1(UiEvent.AGREEMENT_TR_PRIVACY_POLICY, BundleKey.screenId, ScreenNames.getScreenId("プライバシーポリシー同意"))
        FragmentNavigationHelper.openWebView(fragment, "https://www.shop.example/information/privacy")
    }
}
