package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentMiniPlayerHostBinding
import app.util.autoClear as autoCleared

/**
 * A screen that keeps the mini player's height free at its bottom while the player shows
 * (DispatchingObserver 28 sets binding.miniPlayerMargin's visibility).
 */
class MiniPlayerHostFragment : Fragment() {

    /**
     * Cleared when the view is destroyed, so read it only between onCreateView and view
     * destruction.
     */
    var binding: FragmentMiniPlayerHostBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMiniPlayerHostBinding.inflate(inflater, container, false)
        return binding.root
    }
}
