/*
 * Shows the search theme screen, a genre grid under a header label with a toolbar, and moves on
 * either through scheme transitions passed in at launch or through events from its view models.
 * launch creates the fragment, stores a non-empty transition list in its arguments, and replaces
 * the content of fragment_container while adding to the back stack; the themeViewModel factory
 * reads that list back from the arguments. onCreateView inflates the binding, builds the list and
 * registers the event observers. onActivityCreated, which runs after it, binds themeViewModel,
 * installs a back handler and navigates through themeViewModel.schemeTransitionList.
 */
package app.ui2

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
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator as FragmentTransitionHelper
import app.ui2.LiveDataObserver2 as FragmentObserverDispatcher
import app.event.GridSpacingDecoration
import app.livedata.observeEvent
import app.observer.ObserverDispatcher
import app.util.ListConverter
import app.viewmodel2.SearchThemeViewModel
import app.viewmodel2.SearchThemeViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.util.autoClear
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.GenreListBinding
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.adapter.SearchAdapter
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel

class SearchThemeFragment : HiltFragmentBase1(), FragmentTransitionHelper {
    /**
     * Set in onCreateView, so anything reading binding must run after that.
     */
    var binding by autoClear<GenreListBinding>()

    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Read by the themeViewModel factory lambda, so it must be assigned before themeViewModel is
     * first accessed; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var assistedFactory: SearchThemeViewModel.SearchThemeProvider

    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * The factory runs only when no SearchThemeViewModel exists yet in this fragment's store, so
     * after recreation the existing instance is reused and the arguments are not read again.
     */
    private val themeViewModel by viewModels<SearchThemeViewModel> {
        // launch with an empty list stores no arguments, so this yields null and the factory falls
        // back to an empty list.
        val schemeList = arguments?.getSerializable(
            SCHEME_LIST_KEY
        ) as? ArrayList<*>
        // The cast checks only that the value is a List; its elements are not checked here.
        SearchThemeViewModelFactory(assistedFactory, (schemeList ?: emptyList<Any?>())
        as List<SchemeTransition>)
    }

    val genreViewModel by viewModels<SearchItemGenreViewModel>()

    /**
     * The toolbar gets the search header string and the same empty drawable for both icons.
     */
    private val toolbarViewModel by viewModels<TitleHeaderViewModel> {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.search_header),
            R.drawable.empty_drawable,
            R.drawable.empty_drawable
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        themeViewModel.genres.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 2)
        )

        binding.run {
            viewModel = themeViewModel

            // While the view is alive this enabled callback receives back presses; it pops one
            // entry only when the back stack is not empty.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (fragmentManager!!.backStackEntryCount > 0) {
                            fragmentManager!!.popBackStack()
                        }
                    }
                })
        }

        // Runs after the observers from onCreateView are registered.
        FragmentTransitionHelper.SchemeNavigation.navigate(this, themeViewModel.schemeTransitionList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "検索", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_theme, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            footer.viewModel = toolbarViewModel
            // Pixel spacing handed to GridSpacingDecoration for the genre grid.
            val space = resources.getDimensionPixelSize(R.dimen.item_genre_space)

            val header = ListItem.HeaderLabelItem(
                requireContext().getString(R.string.search_theme_header)
            )
            // Footer items are passed only when isPlayerVisible currently holds true; false or
            // null gives an empty footer.
            val items =
                if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
            val adapter = SearchAdapter(listOf(header), items)
            list.addItemDecoration(GridSpacingDecoration(space))
            // SearchLayoutManager is an inner class of the adapter, so the layout manager is bound
            // to this adapter instance.
            list.layoutManager = adapter.SearchLayoutManager(
                requireActivity().applicationContext
            )

            list.adapter = adapter

            // Navigation events from themeViewModel and genre results from genreViewModel are each
            // handled by their own action.
            themeViewModel.eventsLive.observeEvent(
                viewLifecycleOwner,
                ReplaceFragmentWithBackStack(this@SearchThemeFragment, this@SearchThemeFragment)
            )

            genreViewModel.genreResultsView.observeEvent(
                viewLifecycleOwner,
                GenreOpenAction(this@SearchThemeFragment, this@SearchThemeFragment)
            )
            playerViewModel.isPlayerVisible.observe(
                viewLifecycleOwner,
                FragmentObserverDispatcher(this@SearchThemeFragment, 0)
            )
        }
        return binding.root
    }

    override fun toScheme(fragment: Fragment, uri: Uri) {
        throw NullPointerException()
    }

    /**
     * Delegates to the same navigation helper that onActivityCreated uses.
     */
    override fun toScheme(fragment: Fragment, list: List<SchemeTransition>) =
        FragmentTransitionHelper.SchemeNavigation.navigate(fragment, list)

    companion object {
        fun launch(activity: FragmentActivity, schemeTransitionList: List<SchemeTransition> = listOf()) {
            val searchThemeFragment = SearchThemeFragment()

            // An empty list leaves arguments unset rather than storing an empty one.
            if (schemeTransitionList.isNotEmpty()) {
                searchThemeFragment.arguments = Bundle()
                    .apply { putSerializable(SCHEME_LIST_KEY, ListConverter.toArrayList(schemeTransitionList)) }
            }

            // TAG serves as both the back-stack entry name and the fragment tag.
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, searchThemeFragment, TAG)
                .commit()
        }

        private val TAG = SearchThemeFragment::class.java.simpleName
        // Shared by launch, which writes the list, and the themeViewModel factory, which reads it.
        private const val SCHEME_LIST_KEY = "key_scheme_list"
    }
}
