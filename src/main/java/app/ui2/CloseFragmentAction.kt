package app.ui2

import app.event.Event
import app.dialog.NavigationHelper

class CloseFragmentAction(
    val target: AgreementPrivacyPolicyFragment,
    val fragment: AgreementPrivacyPolicyFragment
) : (Event<*>?) -> Unit {
    /**
     * The event content is ignored; any event closes this fragment.
     */
    override fun invoke(event: Event<*>?) {
        NavigationHelper.close(fragment)
    }
}
