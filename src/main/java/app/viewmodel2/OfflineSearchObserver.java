/*
 * Sets the empty-state message in the stored MediatorLiveData from a new artist list. It uses the
 * offline pager's permission flag and the artist view model's search query and artist names. An
 * empty string clears the message.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.repository.ResourceProviderImpl;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.R;

public final class OfflineSearchObserver implements
        Observer {
    public final OfflinePagerViewModel pagerViewModel;
    public final OfflineArtistViewModel searchViewModel;
    public final MediatorLiveData liveData;

    public OfflineSearchObserver(
            OfflinePagerViewModel opvm,
            OfflineArtistViewModel oaviewmodel,
            MediatorLiveData mediatorLiveData
    ) {
        this.pagerViewModel = opvm;
        this.searchViewModel = oaviewmodel;
        this.liveData = mediatorLiveData;
    }
    @Override
    public final void onChanged(Object value) {
        OfflinePagerViewModel pagerViewModel = this.pagerViewModel;
        OfflineArtistViewModel artistViewModel = this.searchViewModel;
        MediatorLiveData mediatorLiveData = this.liveData;
        List list = (List) value;

        Intrinsics.checkNotNullParameter(pagerViewModel, "$offlinePagerViewModel");
        Intrinsics.checkNotNullParameter(artistViewModel, "this$0");
        Intrinsics.checkNotNullParameter(mediatorLiveData, "$it");
        // While the pager is not checking permission, nothing is set and the previous message
        // stays.
        if (pagerViewModel.isCheckingPermission()) {
            CharSequence charSequence = artistViewModel.getSearchQuery().getValue();
            String message = "";
            // With no query, the empty message shows only when artist names are null or empty;
            // otherwise the empty string is set.
            if (charSequence == null || charSequence.length() == 0) {
                Collection collection = artistViewModel.getArtistNames().getValue();
                if (collection == null || collection.isEmpty()) {
                    message = artistViewModel.getEmptyMessage();
                }
                mediatorLiveData.setValue(message);
            } else {
                String emptyResult = ResourceProviderImpl.Companion.getString(artistViewModel.resourceHelper, R.string.search_result_empty);
                // With a query, an empty result list shows the search_result_empty text (query
                // set, list size 0); any match clears the message.
                mediatorLiveData.setValue(list.isEmpty() ? emptyResult : message);
            }
        }
    }
}
