/*
 * Shows the privacy-policy agreement screen as a data-bound layout driven by view-model events.
 * onCreateView inflates and binds the layout. onViewCreated starts screen tracking and sends
 * submit, terms, privacy-policy and close events to handler objects tied to the view lifecycle.
 * onActivityCreated takes over the back button.
 */
package app.ui2

import app.livedata.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentAgreementPrivacyPolicyBinding
import app.util.autoClear
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel

/**
 * Asks the user to agree to an updated privacy policy; both policy pages can be opened from here,
 * and agreeing stores the agreed version before moving on.
 */
class AgreementPrivacyPolicyFragment : HiltFragmentBaseD() {
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    private val viewModel: AgreementPrivacyPolicyViewModel by viewModels()

    private var binding: FragmentAgreementPrivacyPolicyBinding by autoClear()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement_privacy_policy, container, false)
        // Needed so the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVm(viewModel)
        binding.setIsChecked(viewModel.isLoading)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker(firebaseAnalyticsHelper, "プライバシーポリシー同意", viewLifecycleOwner.lifecycle)
        // Plain observe rather than observeEvent, so ScreenLiveDataObserver receives the current
        // submit value again each time the view is recreated.
        viewModel.submitEvent.observe(viewLifecycleOwner, ScreenLiveDataObserver(this, viewModel, 0, requireActivity()))
        // These three use observeEvent, so each tap opens a page or closes the screen at most
        // once.
        viewModel.termsServiceEvent.observeEvent(viewLifecycleOwner, PrivacyPolicyClickHandler(this, this))
        viewModel.privacyPolicyEvent.observeEvent(viewLifecycleOwner, PrivacyPolicyHandler(this, this))
        viewModel.closeEvent.observeEvent(viewLifecycleOwner, CloseFragmentAction(this, this))
    }

    /**
     * The callback is registered against viewLifecycleOwner, so it is removed when the view is
     * destroyed and added again with a new view. If the activity is null, no callback is added.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back does nothing here: the policy must be agreed to go on.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The dispatcher calls the most recently added enabled callback, so this empty one
                // takes the back press ahead of earlier ones and stops the default handling.
                override fun handleOnBackPressed() {
                }
            })
    }

    companion object {
        val TAG: String = AgreementPrivacyPolicyFragment::class.java.simpleName
    }
}
