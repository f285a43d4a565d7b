/*
 * On an unhandled event, marks it handled, logs the privacy-policy agreement event with the
 * agreement screen's id, then opens the policy page in a web view from the target fragment.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.SchemeNavigator.FragmentNavigationHelper
import app.event.Event

class PrivacyPolicyHandler(
  private val fragment: AgreementPrivacyPolicyFragment,
  private val target: AgreementPrivacyPolicyFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    if (event == null || event.handled) return else event.handled = true
    fragment.firebaseAnalyticsHelper.logEvent1(
      UiEvent.AGREEMENT_APP_PRIVACY_POLICY,
      BundleKey.screenId,
      ScreenNames.getScreenId("プライバシーポリシー同意"),
    )

    FragmentNavigationHelper.openWebView(
      target,
      "https://app.example/application-privacy",
    )
  }
}
