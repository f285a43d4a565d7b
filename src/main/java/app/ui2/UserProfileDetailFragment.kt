/*
 * Shows a user's profile and playlists. A Profile from the fragment arguments seeds both the
 * profile view model and the toolbar view model. isFollowed picks the screen label, the toolbar's
 * right icon and whether the subtitle shows. onCreateView inflates the binding and sets up the
 * list. It also wires view model LiveData and toolbar clicks to handler objects, all tied to the
 * view lifecycle. onViewCreated then observes users and requests a reload. The companion's open
 * puts a new instance in the fragment container on the back stack.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dialog.PlaylistOpener
import app.dialog.SchemeNavigator
import app.analytics2.AnalyticsLogger
import app.livedata.observeEvent
import app.observer.ObserverDispatcher
import app.ui.list.PlaylistAdapter
import app.widget.util.WidgetHelper
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.ProfileBinding2
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.UserProfileDetailViewModel
import app.viewmodel2.UserProfileDetailViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.ui2.ObserverDispatcher2 as PlaybackObserver

/** ユーザプロフィール画面 */
@AndroidEntryPoint
class UserProfileDetailFragment : HiltUserProfileDetailFragment(), PlaylistOpener, SchemeNavigator {

    var binding: ProfileBinding2 by WidgetHelper.autoClear(this)

    /** プロフィールデータ */
    private val initData: Profile by lazy { arguments?.getSerializable("user_profile_detail") as? Profile ?: Profile.EMPTY }

    /** メインActivity用ViewModel */
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /** ビューモデル */
    val profileViewModel: UserProfileDetailViewModel by viewModels {
        // initData falls back to Profile.EMPTY when the argument is missing or is not a Profile,
        // so the factory never gets null.
        UserProfileDetailViewModelFactory(assistedFactory, initData)
    }

    /** 注入ヘルパ */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var assistedFactory: UserProfileDetailViewModel.Factory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    /** The playlist rows' view models (PlaylistItemFactoryCall). */
    @Inject
    lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    /** 画面名 */
    val title: String by lazy {
        // This is computed on first read in onCreateView and kept afterwards. Reading it also
        // builds profileViewModel.
        if (profileViewModel.isFollowed())
            "プロフィール詳細（自分）"
        else "プロフィール詳細（他人）"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new tracker is made for each created view and is given that view's lifecycle, not the
        // fragment's.
        ScreenTracker(firebaseAnalyticsHelper, title, viewLifecycleOwner.lifecycle)

        // attachToRoot is false. The fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_profile_detail, container, false
        )

        // アクションバインディング
        binding.lifecycleOwner = viewLifecycleOwner
        binding.detailViewModel = profileViewModel
        // The first read of toolbarViewModel runs its factory, which reads profileViewModel and
        // initData.
        binding.actionsBinding.setViewModel(toolbarViewModel)
        binding.headerBinding.setViewModel(profileViewModel)
        // Only the member's own profile opens the profile editor.
        binding.subtitleText.isVisible = profileViewModel.isFollowed()


        // The composition is disposed when the view tree's lifecycle is destroyed, so it never
        // outlives the fragment's view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)


        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // The footer is chosen once, from the player's visibility at this moment. A null value
            // counts as hidden.
            adapter = PlaylistAdapter(
                viewLifecycleOwner,
                initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
            )
        }
        binding.appBarLayout.addOnOffsetChangedListener(OffsetChangedListener(this, 1))
        // Pull-to-refresh calls the same reload that onViewCreated starts.
        binding.swipeRefresh.setOnRefreshListener { profileViewModel.reloadProfile() }

        // Every observer here uses viewLifecycleOwner. They are removed with the view and
        // registered again on the next onCreateView.
        profileViewModel.apply{
            profileEvent.observeEvent(viewLifecycleOwner, ProfileSelectHandler(this@UserProfileDetailFragment, this@UserProfileDetailFragment))
            // The toolbar shows the loaded profile's name (a new one after an edit), not only the name it opened with;
            // registered before case 4, whose blank title for a -600/-610 profile then wins on a rebuilt view.
            profileLiveData.observe(viewLifecycleOwner) { toolbarViewModel.title.set(it.displayName) }
            userId.observe(viewLifecycleOwner, SwitchObserver2(4, this@UserProfileDetailFragment, this))
            refreshEvent.observeEvent(viewLifecycleOwner, ActivityLaunchHandler2(this@UserProfileDetailFragment, this@UserProfileDetailFragment))
            messageEvent.observeEvent(viewLifecycleOwner, GuidelinesLambda(this@UserProfileDetailFragment, this@UserProfileDetailFragment), )
            errorEvent.observeEvent(viewLifecycleOwner, OwnerCallbackAction(this@UserProfileDetailFragment, this@UserProfileDetailFragment))
            loading.observe(viewLifecycleOwner, SwitchObserver3(this@UserProfileDetailFragment, 28))
        }

        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, PlaybackObserver(this, 1))
        toolbarViewModel.apply{
            leftClickLiveData.observeEvent(viewLifecycleOwner, ResultDismissLambda(this@UserProfileDetailFragment, this@UserProfileDetailFragment))
            rightClickLiveData.observeEvent(viewLifecycleOwner, ProfileContextMenuAction(this@UserProfileDetailFragment, this@UserProfileDetailFragment))
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        //// プロフィールのリロード
        profileViewModel.users.observe(viewLifecycleOwner, ObserverDispatcher(this, 29))
        // This runs for each new view, including a return from the back stack, and only after the
        // users observer is registered.
        profileViewModel.reloadProfile()
    }

    /** ツールバー */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {

        // The factory runs only when no view model exists yet, so the icons are fixed then.
        val isFollowed = profileViewModel.isFollowed()
        // The own profile gets an empty drawable, so no more-info icon shows.
        val moreInfoResourceId = if (isFollowed) R.drawable.empty_drawable else R.drawable.ic_three_point_reader_vector

        // The title starts from the argument's displayName until profileLiveData emits.
        ToolbarState(
            toolbarAssistedFactory,
            initData.displayName,
            R.drawable.ic_vector_arrow_left,
            moreInfoResourceId
        )
    }

    /** ユーザプロフィール画面を開く */
    companion object Navigator {
        /**
         * TAG serves as both the back-stack name and the fragment tag.
         */
        val TAG: String = UserProfileDetailFragment::class.java.simpleName

        fun open(
            originFragment: Fragment,
            profile: Profile
        ) {

            // An origin without an activity returns without opening anything, which keeps
            // requireActivity below from throwing.
            originFragment.activity ?: return
            val fragment = UserProfileDetailFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one initData reads.
                putSerializable("user_profile_detail", profile)
            }

            // replace removes what fragment_container holds, and addToBackStack lets Back restore
            // it. commit is asynchronous and throws if the activity's state is already saved.
            originFragment
                .requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, fragment, TAG)
                .commit()
        }

    }
}
