/*
 * Hosts a Compose profile edit screen and connects it to view models and activity-result
 * launchers. The profile being edited arrives serialized in the fragment arguments and seeds the
 * profile view model through an assisted factory. onCreateView starts screen tracking, builds a
 * ComposeView around ProfileScreen, then subscribes handler objects to the view models' streams.
 * onViewCreated adds back-press handling and may open the community guideline.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.livedata.observeEvent
import app.observer.SwitchObserver
import app.ui.compose.ProfileScreen
import app.ui.compose.ScreenScaffold
import app.dialog.CommunityGuidelineActions
import app.viewmodel2.ProfileViewModel2
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import app.viewmodel2.UserProfileEditViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel

@AndroidEntryPoint
class ProfileEditFragment : HiltFragmentBase() {

    companion object {
        val TAG = ProfileEditFragment::class.java.simpleName
    }

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var assistedFactory: ProfileViewModel2.Factory

    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    val profileViewModel by viewModels<ProfileViewModel2> {
        // Runs lazily on first access to profileViewModel; the arguments must hold a Profile under
        // this key, or the cast throws.
        val profile =  arguments?.getSerializable("user_profile_detail") as Profile
        UserProfileEditViewModelFactory(assistedFactory, profile)
    }

    /**
     * Labels come from getString, so the view model must first be touched while the fragment is
     * attached to a context.
     */
    val toolbarViewModel by viewModels<TitleInputViewModel> {
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            getString(R.string.profile_edit_title),
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            true
        )
    }

    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the same instance outlives this fragment and is still reachable
     * in onDestroy.
     */
    val loadingViewModel: ScreenBlockLoadingViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Registered as property initializers during construction, since AndroidX requires launchers
     * to be registered before the fragment reaches STARTED; each handler receives this fragment to
     * act on the result.
     */
    val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this,1))
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    private val communityGuidelineViewModel by viewModels<CommunityGuidelineViewModel>()
    val secondActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler2(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bound to the view lifecycle, so tracking follows each view this fragment creates.
        ScreenTracker(firebaseAnalyticsHelper, "プロフィール編集", viewLifecycleOwner.lifecycle)
        // With no context this yields null, yet the also block still runs and registers the
        // observers, because it is called on the nullable result.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                        ScreenScaffold { ProfileEditContent() }
                }
            }
        }?.apply { fitsSystemWindows = true }.also {
            // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
            // destroyed and added again on the next onCreateView without piling up.
            profileViewModel.saveEvent.observeEvent(viewLifecycleOwner, PickImageLauncher(profileViewModel, this))
            profileViewModel.picture.observe(viewLifecycleOwner, LiveDataDispatchObserver(9, this, profileViewModel))

            profileViewModel.loading.observe(viewLifecycleOwner, SwitchObserver(7, this, this))

            profileViewModel.nameValid.observe(viewLifecycleOwner, TabChangeObserver(2, this))

            profileViewModel.profile.observeEvent(
                viewLifecycleOwner,
                ProfileEditAnalyticsAction(this, profileViewModel, this)
            )

            profileViewModel.deleteEvent.observeEvent(viewLifecycleOwner, ReleaseAndCloseAction(this, this))

            toolbarViewModel.dialogEvents.observeEvent(viewLifecycleOwner, ConfirmDialogAction(this, this))

            toolbarViewModel.toastEvents.observeEvent(viewLifecycleOwner, SearchSubmitAction(this, this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The call reaches the activity-scoped loading state, which remains after this fragment is
        // gone.
        loadingViewModel.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled from the start and removed with the view; with an empty back
        // stack it still consumes the press, so nothing happens.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val manager = fragmentManager!!
                    if (manager.backStackEntryCount > 0) {
                        fragmentManager!!.popBackStack()
                    }
                }
            }
        )

        communityGuidelineViewModel.apply {
            // The guideline screen opens only when the view model reports an update, checked each
            // time the view is created.
            if (isUpdateAvailable()) {
                CommunityGuidelineActions.openCommunityGuideline(requireActivity())
            }
        }
    }

    /**
     * Passes the three view models to ProfileScreen; it runs inside ScreenScaffold in the
     * ComposeView built by onCreateView.
     */
    @Composable
    fun ProfileEditContent() = ProfileScreen(
        viewModel = profileViewModel,
        toolbarLeftRightButtonViewModel = toolbarViewModel,
        mainActivityForPlayerViewModel = playerViewModel
    )
}
