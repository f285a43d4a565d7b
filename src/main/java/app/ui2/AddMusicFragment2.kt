package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/**
 * A page of the add-music screen whose search input takes a query handed to it
 * (DispatchingObserver 2).
 */
class AddMusicFragment2 : Fragment() {

    /**
     * The search bar's state, shared with the parent, as the other add-music pages share it.
     */
    val inputViewModel: SearchBarViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
}
