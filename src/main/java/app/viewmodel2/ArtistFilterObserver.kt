package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Turns the filtered artist names into the empty-state text of the offline artist list: the empty
 * message when no artist is left, an empty string otherwise. While the offline lists are still
 * loading nothing is reported as empty.
 */
class ArtistFilterObserver(
    private val offlinePagerViewModel: OfflinePagerViewModel,
    private val viewModel: OfflineArtistViewModel,
    private val target: MediatorLiveData<String>,
) : Observer<List<String>> {

    override fun onChanged(value: List<String>) {
        target.value = if (offlinePagerViewModel.loading.value != true && value.isEmpty()) {
            viewModel.emptyMessage
        } else {
            ""
        }
    }
}
