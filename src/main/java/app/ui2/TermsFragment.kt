/*
 * Hosts the terms-of-service agreement screen: it inflates a data-bound layout tied to the
 * agreement and title-header view models, then routes four view-model event streams and the
 * header's left button to handlers. All observers use the view lifecycle, so they detach with the
 * view. A back callback with an empty body keeps the system back button from leaving the screen,
 * so the header button's back-stack pop is the way out. showFragment places the fragment in the
 * activity's container.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator as WebNavigator
import app.livedata.observeEvent
import app.observer.MainActivityPlayerObserver
import app.util.autoClear
import app.ui2.TermsLambda as LinkEventAction
import app.ui2.TermsAgreementHandler as NavigationEventAction
import app.ui2.AccountUnlinkHandler as TransitionEventAction
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.AgreementTermsOfServiceBinding
import jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel

@AndroidEntryPoint
class TermsFragment : HiltFragmentBase2(), WebNavigator {
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    private val viewModel: AgreementTermsOfServiceViewModel by viewModels()
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    /**
     * The header view model is built through a factory from the injected assisted factory, the
     * title string and an empty drawable for both icons; getString needs the fragment attached,
     * which holds when onCreateView first reads this lazy delegate.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.agree_terms_of_service_title),
            R.drawable.empty_drawable,
            R.drawable.empty_drawable,
        )
    }
    private var binding: AgreementTermsOfServiceBinding by autoClear()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement_terms_of_service, container, false)
        // Setting the view lifecycle owner lets LiveData bound in the layout update while the view
        // is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.playbackControls.viewModel = toolbarViewModel
        binding.setAgreed(viewModel.isLoading)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker(firebaseAnalyticsHelper, screen = "利用規約同意", viewLifecycleOwner.lifecycle)
        val activity = requireActivity()
        viewModel.firstEventView.observe(
            viewLifecycleOwner,
            MainActivityPlayerObserver(this, viewModel, 1, activity),
        )
        viewModel.secondEventView.observeEvent(viewLifecycleOwner, LinkEventAction(this, this))
        viewModel.thirdEventView.observeEvent(viewLifecycleOwner, NavigationEventAction(this, this))
        viewModel.fourthEventView.observeEvent(viewLifecycleOwner, TransitionEventAction(this, this))
        // Like the observers above, this one uses the view lifecycle as owner, so it is removed
        // with the view.
        toolbarViewModel.leftClickLiveData.observeEvent(
            viewLifecycleOwner,
        ) { if (it == null || it.handled) return@observeEvent else it.handled = true; parentFragmentManager.popBackStack() }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is enabled and has an empty body, so while the view lifecycle is at least
        // started it consumes system back presses and the screen stays open. It is added here
        // because this runs after onViewCreated, when viewLifecycleOwner is available.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })
    }
    companion object {
        val TAG = TermsFragment::class.java.simpleName

        @JvmStatic
        fun showFragment(activity: FragmentActivity) {
            // The transaction replaces the container's content and records it on the back stack
            // under TAG, so the header's popBackStack returns to the previous screen.
            TermsFragment().also { fragment ->
                activity.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(TermsFragment.TAG)
                    .replace(R.id.fragment_container, fragment, TermsFragment.TAG)
                    .commit()
            }
        }
    }
}
