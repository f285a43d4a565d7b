/*
 * Shows the search history list as a child fragment in a parent's search container, added and
 * removed by the companion's show and hide under one fixed tag. When the view is created it
 * inflates a data-bound layout and sets up a vertical RecyclerView with dividers, fed by
 * SearchItemHistoryAdapter over the item history view model. Events from both history view models
 * go to handler objects that receive this fragment. The two history view models belong to this
 * fragment, while the search view model is shared with the parent.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator
import app.util.autoClear
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.ui.list.SearchItemHistoryAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.SearchHistoryBindingImpl
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel

@AndroidEntryPoint
class SearchHistoryFragment : HiltFragmentWithCompanion(), SchemeNavigator {

    companion object {
        val TAG = SearchHistoryFragment::class.java.simpleName

        fun show(parent: Fragment) {
            // Returns without a transaction when the parent is not attached to an activity.
            if (parent.activity == null) {
                return
            }
            // replace removes whatever fragment is already in fragment_search_container, so
            // repeated calls leave one history fragment tagged TAG for hide to find.
            SearchHistoryFragment().let {
                parent.childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_search_container, it, TAG)
                    .commit()
            }
        }

        /** Takes the history list out of the parent's search container, if it is shown there. */
        fun hide(parent: Fragment) {
            if (parent.activity == null) {
                return
            }
            // When no fragment is found under TAG, nothing is removed and no transaction is
            // committed.
            parent.childFragmentManager.findFragmentByTag(TAG)?.let {
                parent.childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
        }
    }

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    private var binding: SearchHistoryBindingImpl by autoClear()

    val historyViewModel: SearchHistoryViewModel by viewModels()

    private val itemHistoryViewModel: SearchItemHistoryViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so this is the parent's SearchViewModel instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    val searchViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * ScreenTracker is built with the view lifecycle, and the run block's last expression,
     * binding.root, becomes the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ScreenTracker(
        firebaseAnalyticsHelper,
        "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6",
        viewLifecycleOwner.lifecycle
    ).run {
        // Setting lifecycleOwner to the view lifecycle owner lets the layout's LiveData
        // expressions update only while this view exists.
        binding = DataBindingUtil.inflate<SearchHistoryBindingImpl>(
            inflater,
            R.layout.fragment_search_history,
            container,
            false
        ).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
        }

        // 履歴リスト
        binding.historyList.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // The divider uses the layout manager's vertical orientation, and the bottom sheet
            // drawable replaces the default divider only when context is present and resolves it.
            recyclerView.addItemDecoration(
                DividerItemDecoration(context, (recyclerView.layoutManager as LinearLayoutManager).orientation).apply {
                    context?.getDrawable(R.drawable.divider_bottom_sheet)?.let {
                        setDrawable(it)
                    }
                }
            )
            recyclerView.adapter = SearchItemHistoryAdapter(itemHistoryViewModel)
        }

        // Each event stream is observed with the view lifecycle owner and handed to a handler
        // built with this fragment, so handlers act on the fragment that registered them.
        itemHistoryViewModel.historyResultsView.observeEvent(viewLifecycleOwner, SearchHistoryApplier(this@SearchHistoryFragment))
        itemHistoryViewModel.historyDetailsView.observeEvent(viewLifecycleOwner, SearchHistoryClickHandler(this@SearchHistoryFragment))
        historyViewModel.retryEventsView.observeEvent(viewLifecycleOwner, SearchHistoryClearHandler(this@SearchHistoryFragment))
        historyViewModel.errorEventsView.observeEvent(viewLifecycleOwner, ActivityHandler(this@SearchHistoryFragment))

        binding.root
    }

    /**
     * Runs after onCreateView, so binding is already set when ChangeDispatcher receives it and
     * when the view model is bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // データ監視
        historyViewModel.historyItems.observe(viewLifecycleOwner, ChangeDispatcher(binding, 24))
        // Until this assignment the layout's binding expressions have no view model to read.
        binding.viewModel = historyViewModel
    }

}
