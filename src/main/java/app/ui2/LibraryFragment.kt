/*
 * Shows the library screen: the user's playlists with an edit header, a profile entry and footer
 * spacing that depends on whether the player is visible. show() puts any scheme transitions into
 * the arguments, the view model factory reads them back, and onActivityCreated passes them to
 * toScheme. onCreateView builds the binding and list and subscribes a handler object to each view
 * model event; onViewCreated then loads the profile and the playlists. The storage permission is
 * requested through requestStoragePermission, and the answer returns in onRequestPermissionsResult
 * under request code 101, where a refusal offers a retry.
 */
package app.ui2

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.MyPlaylistAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.util.autoClear
import app.livedata.observeEvent
import javax.inject.Inject
import app.dialog.SchemeNavigator as FragmentTransitionHelper
import app.dialog.PlaylistActions
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentLibraryBinding
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.repository.ResourceProviderImpl as ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel2.LibraryViewModel
import app.viewmodel2.LibraryViewModelFactory
import app.result.Result
import app.analytics2.AnalyticsLogger
import app.usecase.PermissionUseCase
import app.tracking.PermissionRequester
import app.observer.ScreenObserver

@AndroidEntryPoint
class LibraryFragment : HiltFragment(), FragmentTransitionHelper {
    companion object {
        /**
         * Serves as both the back-stack name and the fragment tag in show().
         */
        val TAG: String = LibraryFragment::class.java.simpleName

        /**
         * Replaces whatever is in fragment_container and records the change on the back stack, so
         * back returns to the previous screen. Arguments are set only for a non-empty list; the
         * factory turns missing arguments into an empty list, so both cases reach toScheme the
         * same way.
         */
        fun show(activity: FragmentActivity, schemeTransitionList: List<SchemeTransition>) {
            val fragment: Fragment = LibraryFragment()
            if (schemeTransitionList.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putSerializable("key_scheme_list", ArrayList(schemeTransitionList))
                fragment.arguments = bundle
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.addToBackStack(TAG).replace(R.id.fragment_container, fragment, TAG).commit()
        }
    }

    override fun toScheme(fragment: Fragment, uri: Uri) = throw NullPointerException()

    override fun toScheme(fragment: Fragment, schemeList: List<SchemeTransition>) =
        super.toScheme(fragment, schemeList)

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var assistedFactory: LibraryViewModel.Factory

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must be set before onViewCreated
     * runs.
     */
    var binding: FragmentLibraryBinding by autoClear()
    /**
     * Built on first access. Absent arguments, a missing key or a value that is not an ArrayList
     * all give an empty list.
     */
    val libraryViewModel: LibraryViewModel by viewModels {
        LibraryViewModelFactory(
            assistedFactory,
            arguments?.getSerializable("key_scheme_list")
                ?.let { it as? ArrayList<SchemeTransition> }
                .orEmpty()
        )
    }

    val headerEditPlaylistViewModel: HeaderEditPlaylistViewModel by viewModels()
    val itemMyPlaylistViewModel: ItemMyPlaylistViewModel by viewModels()

    /**
     * Scoped to the host activity, so the player visibility read in onCreateView is the
     * activity-wide value.
     */
    private val mainActivityViewModel: MainActivityForPlayerViewModel by activityViewModels()

    fun requestStoragePermission() {
        // Records that the permission was asked, so onActivityCreated does not ask again.
        libraryViewModel.settingUseCase.repository.markStoragePermissionAsked()
        // If the permission is already granted, the listener is told at once and no dialog
        // appears.
        if (libraryViewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
            libraryViewModel.permissionListener.onPermissionGranted()
            return
        }
        // Otherwise a dialog is shown first. Its click listener dismisses it and asks the system
        // with request code 101, and the answer comes back in onRequestPermissionsResult.
        PermissionRequester.request(requireActivity(),
            DialogInterface.OnClickListener { dialog, which->
            dialog.dismiss()
            requestPermissions(PermissionUseCase.mediaPermissions.toTypedArray(), 101)
        })
    }

    fun openPlaylistDetail(fragment: Fragment, item: MyPlaylistDetail.Default, shouldFetchImagePicker: Boolean) {
        PlaylistActions.open(fragment, item, shouldFetchImagePicker)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The playlists fill the list; the mediator's "has playlists" flag enables the edit header.
        libraryViewModel.myPlaylists.observe(viewLifecycleOwner, ChangeObserver(this, 12))
        libraryViewModel.playlistsMediator.observe(viewLifecycleOwner, ScreenObserver(this, 13))

        // The callback is tied to the view's lifecycle and is always enabled. While the view
        // exists, a back press pops one back-stack entry, or it is absorbed when the stack is
        // empty.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fragmentManager!!.backStackEntryCount > 0) {
                    fragmentManager!!.popBackStack()
                }
            }
        })

        // Ask for the storage permission unless the stored flag is set
        val hasPermission = when (val result: Result<Boolean> = libraryViewModel.settingUseCase.repository.storagePermissionAsked) {
            is Result.Success -> result.value
            is Result.Failure -> false
        }
        // A failed read of the stored flag counts as not asked, so the request runs.
        // requestStoragePermission stores the flag before it does anything else.
        if (!hasPermission) {
            requestStoragePermission()
        }
        // Runs after the observers and the permission check. The list is the one the factory read
        // from the arguments and may be empty.
        toScheme(this, libraryViewModel.schemeTransitionList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        ScreenTracker(firebaseAnalyticsHelper, "ライブラリ", viewLifecycleOwner.lifecycle)
        // The root is not attached to the container here, because the fragment manager adds it
        // itself.
        val inflate =
            DataBindingUtil.inflate<FragmentLibraryBinding>(inflater, R.layout.fragment_library, container,
                    false)
        // Giving the binding a lifecycle owner lets the layout's LiveData expressions refresh only
        // while the view is alive.
        inflate.lifecycleOwner = viewLifecycleOwner
        inflate.viewModel = libraryViewModel
        binding = inflate

        // update footer margin for display mini player
        val isMiniPlayerHide = mainActivityViewModel.isPlayerVisible.value == true
        // A null visibility counts as not visible. Example: with the player visible the adapter
        // starts with two footer items; otherwise it starts with one.
        val footerMargin: List<ListItem> = if (isMiniPlayerHide) {
            listOf(ListItem.FooterMarginItem(), ListItem.FooterMiniPlayerMarginItem())
        } else {
            listOf(ListItem.FooterMarginItem())
        }


        val myPlaylistAdapter = MyPlaylistAdapter(
            viewLifecycleOwner,
            initialFooter = footerMargin
        )

        inflate.recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
        inflate.recyclerView.adapter = myPlaylistAdapter
        // Turns off item animations, so list updates redraw in place.
        inflate.recyclerView.itemAnimator = null
        inflate.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutOffsetListener(inflate))

        // Each one-shot event stream gets its own handler object built with this fragment. All of
        // them are bound to viewLifecycleOwner, so they stop with the view.
        libraryViewModel.eventQueue.observeEvent(viewLifecycleOwner, FragmentNavigationAction(this, this))
        libraryViewModel.shareEvent.observeEvent(viewLifecycleOwner, OpenOfflineFragmentAction(this, this))
        libraryViewModel.deleteEvent.observeEvent(viewLifecycleOwner, FragmentNavLambda(this, this))
        libraryViewModel.renameEvent.observeEvent(viewLifecycleOwner, ShowFragmentAction(this, this))
        libraryViewModel.createEvent.observeEvent(viewLifecycleOwner, PlaybackNavigationAction(this, this, libraryViewModel))
        libraryViewModel.profileEvent.observeEvent(viewLifecycleOwner, ProfileHandler(this, this, libraryViewModel))
        headerEditPlaylistViewModel.editEventLiveData.observeEvent(viewLifecycleOwner, EmptyPlaylistUpdate(this, this))
        headerEditPlaylistViewModel.deleteEventLiveData.observeEvent(viewLifecycleOwner, OpenMyPlaylistAction(this, this))
        itemMyPlaylistViewModel.myPlaylistEvent.observeEvent(viewLifecycleOwner, PlaylistLibraryAction(this, this))
        itemMyPlaylistViewModel.myPlaylistActionEvent.observeEvent(viewLifecycleOwner, LibraryPlaylistLambda(this, this))

        // Handle displaying and hiding mini player
        mainActivityViewModel.isPlayerVisible.observe(viewLifecycleOwner, SwitchObserver3(this, 14))
        return inflate.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 101 is handled; results for any other request code are ignored.
        when (requestCode) {
            101 -> {
                if (libraryViewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
                    libraryViewModel.permissionListener.onPermissionGranted()
                } else {
                    // If permission is still missing, a second dialog appears. Its first button
                    // reissues request 101, whose result returns to this method, so the user can
                    // retry any number of times. Its second button only dismisses the dialog.
                    PermissionRequester.requestWithFallback(requireActivity(),
                        DialogInterface.OnClickListener { dialog, which->
                        dialog.dismiss()
                        requestPermissions(PermissionUseCase.mediaPermissions.toTypedArray(), 101)
                    }, DialogInterface.OnClickListener { dialog, which->
                        dialog.dismiss()
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the binding from onCreateView to give the nested header its own view model.
        binding.nestedItem.setHeaderViewModel(headerEditPlaylistViewModel)
        // Only logged-in users who are not shop users have their profile fetched. Everyone else
        // gets the placeholder profile at once.
        if (libraryViewModel.loginUseCase.isLoggedIn() && !libraryViewModel.shopUseCase.isShopUser()) {
            libraryViewModel.viewModelScope.launch {
                try {
                    libraryViewModel.apply {
                        // The fetch runs in viewModelScope, so a view recreation does not cancel
                        // it. isLoading is cleared only after the profile is set.
                        profileMutable.value = userProfileUseCase.fetchProfile(userProfileUseCase.getProfileId())
                    }
                    libraryViewModel.apply {
                        isLoadingMutable.value = false
                    }
                } catch (_: Exception) {
                    libraryViewModel.apply {
                        // The placeholder has id -1, the type NON_USER and the name taken from the
                        // library_menu_user_profile string.
                        profileMutable.value = Profile(-1, ResourceHelper.getString(libraryViewModel.userProfileUseCase.userRepository, R.string.library_menu_user_profile), "", Profile.Type.NON_USER)
                        isLoadingMutable.value = false
                    }
                }
            }
        } else {
            libraryViewModel.apply {
                profileMutable.value = Profile(-1, ResourceHelper.getString(libraryViewModel.userProfileUseCase.userRepository, R.string.library_menu_user_profile), "", Profile.Type.NON_USER)
                isLoadingMutable.value = false
            }
        }
        // Called right after the profile coroutine is launched, without waiting for it to finish.
        libraryViewModel.fetchMyPlaylist(false)
    }
}
