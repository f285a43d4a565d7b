/*
 * Shows a vertical, swipe-refreshable list of albums of one kind, picked by an integer type
 * argument, under a title toolbar. openScreen puts the title and type in the arguments and swaps
 * this fragment into the container. The fragment then reads both values lazily when its view
 * models and analytics names are first used. onCreateView inflates the binding and attaches the
 * adapter, the refresh listener, the toolbar click observer and the player visibility observer.
 * onActivityCreated then connects the list view model's albums, loading flag and error event. An
 * error event and the back button both leave the screen through NavigationHelper.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.util.autoClear
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.observer.DispatchingObserver
import app.listener.RefreshListener as AlbumRefreshListener
import app.ui.list.AlbumAdapter
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.AlbumListViewModel
import app.viewmodel2.AlbumListViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentAlbumListBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class AlbumListFragment : HiltFragmentBaseE() {

    var binding by autoClear<FragmentAlbumListBinding>()

    private val ownerProducer = { this@AlbumListFragment }
    /**
     * Runs when toolbarViewModel is first created, so the title is read from the arguments at that
     * point; a missing title gives an empty string.
     */
    private val toolbarFactoryProducer = {
        ToolbarState(
            factory = toolbarAssistedFactory,
            title = arguments?.getString(ARG_TITLE) ?: "",
            leftIcon = R.drawable.ic_vector_arrow_left,
            rightIcon = R.drawable.empty_drawable
        )
    }
    /**
     * Scoped to this fragment's own view model store, so this fragment instance keeps the same
     * toolbar view model across recreation of its view.
     */
    private val toolbarViewModel: TitleHeaderViewModel by createViewModelLazy(
        TitleHeaderViewModel::class,
        { ownerProducer().viewModelStore },
        factoryProducer = toolbarFactoryProducer
    )

    /**
     * Must be injected before toolbarViewModel is first used, because the factory producer reads
     * it; that first use happens in onCreateView.
     */
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    // 1: recommended albums, 2: new release albums
    private val screenType: Int by lazy { arguments?.getInt(ARG_TYPE) ?: 0 }

    /**
     * Used as the screen name for ScreenTracker; a type outside 1 and 2 (including 0 when there
     * are no arguments) gives "unknown".
     */
    val screenName: String by lazy {
        when (screenType) {
            1 ->
                "ホーム_あなたにおすすめアルバム一覧"
            2 ->
                "ホーム_ニューリリースアルバム一覧"
            else ->
                "unknown"
        }
    }
    /**
     * For an unmatched type this holds a single element instead of the usual three.
     */
    val analyticsTags: Array<String> by lazy {
        when (screenType) {
            1 ->
                arrayOf(TAG, "More", "RecommendAlbum")
            2 ->
                arrayOf(TAG, "More", "NewReleaseAlbum")
            else ->
                arrayOf("Unknown")
        }
    }

    @Inject
    lateinit var assistedFactory: AlbumListViewModel.AlbumListViewModelFactory

    private val parentProducer = { this@AlbumListFragment }
    /**
     * The factory gets the same ARG_TYPE integer that screenType reads, passed as albumId; it is 0
     * when there are no arguments.
     */
    private val albumListFactoryProducer = {
        AlbumListViewModelFactory(
            builder = assistedFactory,
            albumId = arguments?.getInt(ARG_TYPE) ?: 0
        )
    }
    val albumListViewModel: AlbumListViewModel by createViewModelLazy(
        AlbumListViewModel::class,
        { parentProducer().viewModelStore },
        factoryProducer = albumListFactoryProducer
    )

    @Inject
    lateinit var mainAssistedFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

    /**
     * Scoped to the activity, so its player visibility is shared with the activity and other
     * fragments.
     */
    val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built with the view's lifecycle, so a new tracker is created each time the view is
        // recreated.
        ScreenTracker(firebaseAnalyticsHelper, screenName, viewLifecycleOwner.lifecycle)

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        DataBindingUtil.inflate<FragmentAlbumListBinding>(
            inflater,
            R.layout.fragment_album_list,
            container,
            false
        ).let {
            binding = it
            // Lets LiveData expressions in the layout follow the view lifecycle, not the
            // fragment's.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        binding.let {
            it.list.layoutManager = LinearLayoutManager(
                requireActivity().applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The first footer follows the player visibility at this moment: only a value of true
            // adds the footer items, and false or null gives none. Later changes arrive through
            // the isPlayerVisible observer registered below.
            it.list.adapter =
                AlbumAdapter(
                    viewLifecycleOwner,
                    initialFooter = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
                )
            it.swipeRefresh.setOnRefreshListener(
                AlbumRefreshListener(this, 6)
            )
        }

        toolbarViewModel.leftClickLiveData.observeEvent(
            viewLifecycleOwner,
            ToggleFragmentLambda(this, this)
        )

        playerViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            SwitchObserver3(this, 12)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.viewModel = toolbarViewModel
    }

    /**
     * Runs after onCreateView and onViewCreated, so binding is already set here. Every observer
     * uses viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        albumListViewModel.albums.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 10)
        )
        albumListViewModel.isLoading.observe(
            viewLifecycleOwner,
            ChangeDispatcher(this, 12)
        )
        albumListViewModel.error.observeEvent(
            viewLifecycleOwner
        ) {
            // The error event is taken only once, and any error content leaves the screen.
            it?.contentIfNotHandled?.let {
                NavigationHelper.goBack(this)
            }
        }

        binding.run {
            viewModel = albumListViewModel
        }

        // Enabled from the start and bound to the view lifecycle. While the view exists, back
        // always goes through NavigationHelper instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.goBack(this@AlbumListFragment)
                }
            }
        )
    }

    fun openAlbum(
        fragment: Fragment,
        album: ItemAlbum.Cloud,
        fromTag: String,
        fromScheme: Boolean
    ) {
        // The detail screen opens from the fragment passed in, with an empty list as its third
        // argument.
        AlbumDetailFragment.launch(fragment, album, listOf(), fromScheme, fromTag)
    }

    companion object {
        val TAG: String = AlbumListFragment::class.java.simpleName
        val ARG_TITLE: String = "title"
        /**
         * Has the same value as TAG, the class's simple name, so the argument key and the
         * transaction tag are the same string.
         */
        val ARG_TYPE: String = AlbumListFragment::class.java.simpleName

        fun openScreen(
            type: Int,
            fragment: Fragment,
            title: String
        ) {
            // Does nothing if the given fragment is not attached to an activity.
            fragment.activity ?: return
            val albumListFragment = AlbumListFragment()
            val bundle = Bundle().apply {
                putString(ARG_TITLE, title)
                // The Int goes in through putSerializable and is read back with getInt by
                // screenType and the factory producer; this works because the bundle keeps the
                // value as an Int.
                putSerializable(ARG_TYPE, type)
            }
            albumListFragment.arguments = bundle
            // The transaction is added to the back stack under TAG, so going back restores the
            // fragment that was replaced.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(
                    R.id.fragment_container,
                    albumListFragment,
                    TAG
                )
                .commit()
        }
    }
}
