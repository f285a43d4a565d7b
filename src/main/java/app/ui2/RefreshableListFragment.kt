package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.IndexListBinding3
import app.util.autoClear as autoCleared
import jp.alvono.recmusic.R

/**
 * A list page with pull-to-refresh; its loading state drives binding.swipeRefreshLayout (app.observer.DispatchingObserver
 * 9, 23, 25, 26, app.ui2.DispatchingObserver 14) and its title binding.setTitle (app.observer.DispatchingObserver 22).
 * The dispatchers name the same page under each of the aliases below.
 */
class RefreshableListFragment : Fragment() {

    /**
     * Cleared when the view is destroyed, so read it only between onCreateView and view
     * destruction.
     */
    var binding: IndexListBinding3 by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pager_child_video, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}

typealias MusicListFragment = RefreshableListFragment
typealias SwipeRefreshFragment = RefreshableListFragment
typealias RefreshablePageFragment = RefreshableListFragment
typealias TitleFragment = RefreshableListFragment
