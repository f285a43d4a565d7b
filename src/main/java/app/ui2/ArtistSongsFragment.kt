/*
 * Inflates a data-bound list layout tied to the view's lifecycle and fills its RecyclerView with
 * an AlbumAdapter laid out as a vertical list.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.HeaderPlayListBinding
import app.ui.list.AlbumAdapter
import app.util.autoClear as autoCleared
import jp.alvono.recmusic.R

/**
 * An artist's list of albums and songs; the mini player's visibility sets its footer (DispatchingObserver 19).
 */
class ArtistSongsFragment : Fragment() {

    /**
     * Assigned in onCreateView before any other use; the autoClear delegate holds it.
     */
    var binding: HeaderPlayListBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pager_child_music, container, false)
        // Lets the layout's bound LiveData expressions follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        // The adapter gets the same view lifecycle owner as the binding.
        binding.recyclerView.adapter = AlbumAdapter(viewLifecycleOwner)
        return binding.root
    }
}
