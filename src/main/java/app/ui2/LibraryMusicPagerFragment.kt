package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentLibraryMusicPagerBinding
import app.ui.list.MusicListAdapter
import app.util.autoClear
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * The library's songs page: cloud and local tracks in one list under a count header. Its rows and
 * header are filled from the library music list (SwitchObserver3 20).
 */
class LibraryMusicPagerFragment : Fragment() {

    @Inject
    lateinit var musicItemFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var localMusicItemFactory: LocalMusicViewModel.LocalMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: FragmentLibraryMusicPagerBinding by autoClear()

    /** Created on first read of value, in this fragment's store. */
    val headerPlayButtonViewModel = viewModels<HeaderPlayButtonViewModel>()

    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /** The tracks the list shows, in row order, read from the rows' view models. */
    val shownMusics: List<ItemMusic>
        get() = (binding.content.adapter as MusicListAdapter).contentItems.mapNotNull { item ->
            when (item) {
                is ListItem.MusicItem -> item.viewModel.currentItemMusic.value
                is ListItem.LocalMusicItem -> item.viewModel.itemMusic.value
                else -> null
            }
        }

    /** Injected from the fragment component of the hosting activity, as the Hilt fragments are. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as LibraryMusicPagerInjector).injectLibraryMusicPagerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLibraryMusicPagerBinding.inflate(inflater, container, false)
        binding.content.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        binding.content.adapter = MusicListAdapter()
        return binding.root
    }

    companion object {
        @JvmField
        val TAG: String = LibraryMusicPagerFragment::class.java.simpleName

        /** The screen name sent with playback and favourite logs from this page. */
        const val SCREEN_NAME = "ライブラリ_楽曲"
    }
}
