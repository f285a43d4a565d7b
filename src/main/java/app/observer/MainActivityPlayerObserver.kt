package app.observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.ui2.TermsFragment
import app.ui3.MainNavigator
import jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel

/**
 * Agreement-screen observer chosen by kind; the kind decides what target, viewModel and context
 * are cast to. Kind 1 is the terms of service's agree button: the tap is logged, the current
 * terms version is stored as the agreed one (the use case's accountId / userId pair), and the
 * main screen starts again.
 */
class MainActivityPlayerObserver(
    val target: Any,
    val viewModel: Any,
    val kind: Int,
    val context: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as TermsFragment
                val viewModel = viewModel as AgreementTermsOfServiceViewModel
                val activity = context as FragmentActivity
                fragment.firebaseAnalyticsHelper.logEvent1(
                    UiEvent.AGREEMENT_TERMS,
                    BundleKey.screenId, ScreenNames.getScreenId("利用規約同意")
                )
                val versions = viewModel.agreementUseCase.cacheRepository
                versions.userId = versions.accountId
                MainNavigator.restartMainActivity(activity, true)
            }
        }
    }
}
