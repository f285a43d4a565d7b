package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.viewmodel2.OfflinePagerViewModel

/**
 * A page of the offline screen; it shares the parent's OfflinePagerViewModel, whose lists it
 * fetches again once there are offline items (DispatchingObserver 21).
 */
class OfflineVideoFragment : Fragment() {

    /**
     * Owned by the parent fragment, so every page of the offline pager reads the same lists.
     */
    val offlineVideoViewModel: OfflinePagerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
}
