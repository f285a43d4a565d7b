/*
 * Hosts the offline library screen: a toolbar with a right-hand button, a search header, and a
 * pager of four tabs for songs, albums, artists and music videos. View models come from injected
 * assisted factories, so injection must finish before onCreateView first reads the lazy view model
 * properties. The toolbar's confirm event starts a media permission check whose granted listener
 * belongs to the pager view model, and each emission of that view model's events calls
 * onPostSwitching. The toolbar close event and the system back button both navigate back through
 * NavigationHelper.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dialog.NavigationHelper
import app.common.EventFactory
import app.tracking.PermissionRequester
import app.ui.list.BaseFragmentPagerAdapter
import app.ui.list.FragmentTabAdapter
import app.util.autoClear as autoCleared
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.OfflinePagerViewModelFactory
import app.viewmodel2.TitleDialogViewModel
import app.viewmodel2.ToolbarRightButtonViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentOfflineBinding
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase

/**
 * オフライン画面のFragment
 */
@AndroidEntryPoint
class OfflineFragment : BaseFragment() {

    companion object {
        val TAG = OfflineFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView; onViewCreated and the observers registered there read it
     * afterwards.
     */
    var binding: FragmentOfflineBinding by autoCleared()
    @Inject
    lateinit var offlineUseCase: OfflineUseCase.Offline
    @Inject
    lateinit var assistedFactory: OfflinePagerViewModel.Factory
    /**
     * Created lazily on first access in onCreateView, from a factory that combines the injected
     * assisted factory with the offline use case.
     */
    private val viewModel: OfflinePagerViewModel by viewModels {
        OfflinePagerViewModelFactory(
            assistedFactory,
            offlineUseCase
        )
    }

    /** The pager's view model under the name the offline reload case reads (DispatchingObserver 21). */
    val offlineVideoViewModel: OfflinePagerViewModel get() = viewModel

    @Inject
    lateinit var toolbarAssistedFactory: TitleDialogViewModel.TitleDialogViewModelFactory
    /**
     * The title comes from the "title" argument and falls back to an empty string when the
     * arguments or the key are missing; the button text is fixed.
     */
    private val toolbarViewModel: TitleDialogViewModel by viewModels {
        ToolbarRightButtonViewModelFactory(
            assistedFactory = toolbarAssistedFactory,
            title = arguments?.getString("title") ?: "",
            content = "更新"
        )
    }

    private val searchBarViewModel: SearchBarViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_offline,
            container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // Checking and setting handled means one close event navigates back only once, even if it
        // is delivered again.
        EventFactory.observe(toolbarViewModel.closeEventView, viewLifecycleOwner) {
            if (it == null || it.handled) return@observe else it.handled = true
            NavigationHelper.navigateBack(this)
        }
        // Unlike the close observer, this one neither checks nor sets handled.
        EventFactory.observe(toolbarViewModel.confirmEventView, viewLifecycleOwner) {
            ensurePermission()
        }
        EventFactory.observe(searchBarViewModel.clearEventView, viewLifecycleOwner) {
            binding.header.searchInput.requestFocus()
        }

        // The event payload is ignored; every emission (media access granted) fetches the lists
        // again.
        viewModel.events.observe(viewLifecycleOwner, Observer { info ->
            viewModel.onPostSwitching()
        })

        // pager titles and fragments
        val pagerAdapter: BaseFragmentPagerAdapter = FragmentTabAdapter(requireNotNull(childFragmentManager))
        // Tabs appear in insertion order. The song and album children receive TAG through
        // newInstance, the music video child receives it through the from_tag argument, and the
        // artist child receives no origin.
        pagerAdapter.pages.apply {
            add("楽曲" to OfflineChildMusicFragment.newInstance(from = TAG))
            add("アルバム" to ChildAlbumFragment.newInstance(from = TAG, artistName = null))
            add("アーティスト" to ArtistPagerChildFragment())
            add("ミュージックビデオ" to ArtistMusicVideoFragment().apply {
                arguments = Bundle().apply { putString("from_tag", TAG) }
            })
        }

        // set up view pager
        binding.run {
            // the max offscreen page limit
            viewPager.offscreenPageLimit = 1

            // set adapter
            viewPager.adapter = pagerAdapter

            // set current item
            val default = pagerAdapter.indexOfFragment(OfflineChildMusicFragment::class.java)
            // Looks up the song tab by its class instead of a fixed position; with the order
            // above, it resolves to index 0.
            viewPager.currentItem = default
            // Runs after the adapter is assigned, because setupWithViewPager builds its tabs from
            // the pager's current adapter.
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.isHorizontalScrollBarEnabled = true
        }

        toolbarViewModel.isEnabled.set(true)
        toolbarViewModel.isBusy.set(true)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because the callback is registered against the view lifecycle, it is removed when the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.navigateBack(this@OfflineFragment)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setControls(toolbarViewModel)
        binding.header.setViewModel(searchBarViewModel)

    }

    /**
     * When the media permissions are already held, this calls the granted listener directly
     * without a prompt. Otherwise PermissionRequester is shown first, and only its callback makes
     * the system request, passing the same listener.
     */
    fun ensurePermission() {
        if (viewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
            viewModel.permissionListener.onPermissionGranted()
        } else {
            PermissionRequester.request(requireActivity()) { _, _ ->
                viewModel.permissionUseCase.requestPermissions(requireActivity(), PermissionUseCase.mediaPermissions, viewModel.permissionListener)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is acted on. If the permissions are now held, the listener fires
        // as in ensurePermission; otherwise the fallback variant of the requester is shown, and
        // its first callback asks the system again.
        when (requestCode) {
            101 -> if (viewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
                viewModel.permissionListener.onPermissionGranted()
            } else {
                PermissionRequester.requestWithFallback(
                    requireActivity(),
                    { _, _ ->
                        viewModel.permissionUseCase.requestPermissions(requireActivity(), PermissionUseCase.mediaPermissions, viewModel.permissionListener)
                    },
                    { _, _ ->
                    }
                )
            }
            else -> {
            }
        }
    }
}
