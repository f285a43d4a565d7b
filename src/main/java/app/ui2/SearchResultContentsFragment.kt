package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.SearchResultBinding
import app.ui.list.MusicListAdapter
import app.util.autoClear
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel

/**
 * Base of the search result tabs (artist, playlist, song, album, video, tie-up): inflates the
 * shared result list with its pull-to-refresh and loading views; each tab fills the list.
 */
abstract class SearchResultContentsFragment : BaseHiltFragmentC() {

    var binding: SearchResultBinding by autoClear()

    val contentsViewModel: SearchResultContentsViewModel by viewModels()

    /** Ends this tab's refresh state once a search is done or given up. */
    abstract fun resetSearch()

    /** Shows the loading view over the result list when a search for a keyword starts. */
    fun showContents() {
        contentsViewModel.setResultVisible(true)
    }

    /** Hides the loading view again once the result list has laid out the next results. */
    fun fadeOutOnLayout() {
        binding.resultList.doOnNextLayout { contentsViewModel.setResultVisible(false) }
    }

    /** Shows the load-more footer while the search has more results to give. */
    fun updateFooter(hasMore: Boolean, footerViewModel: FooterLoadMoreViewModel) {
        val footers = ArrayList<ListItem>()
        if (hasMore) footers.add(ListItem.FooterProgressItem(footerViewModel))
        (binding.resultList.adapter as? MusicListAdapter)?.submitFooters(footers)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<SearchResultBinding>(
            inflater,
            R.layout.fragment_search_result_contents,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setContentsViewModel(this@SearchResultContentsFragment.contentsViewModel)
        }
        return binding.root
    }

    object ArgsFactory {
        /** The arguments of a tab showing the given kind of contents. */
        fun createArguments(contentsType: Int): Bundle = bundleOf("contents_type" to contentsType)
    }

    companion object {
        val TAG: String = SearchResultContentsFragment::class.java.simpleName
    }
}
