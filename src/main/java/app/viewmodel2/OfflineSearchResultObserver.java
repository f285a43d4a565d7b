/*
 * Derives the status text for the offline music list and writes it into filteredTitle each time
 * the filtered music list changes. The text is empty unless isCheckingPermission is true and the
 * list is empty. In that case a non-empty query yields the search_result_empty string, and no
 * query yields the view model's own empty message. Values are written with setValue, so onChanged
 * must run on the main thread.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.R;
import app.repository.ResourceProviderImpl;

public final class OfflineSearchResultObserver implements Observer {

   /**
    * The three fields are held for the observer's lifetime and read on every change; filteredTitle
    * is the only one written.
    */
   public final OfflinePagerViewModel offlinePagerViewModel;
   public final OfflineMusicViewModel owner;
   public final MediatorLiveData filteredTitle;

    public OfflineSearchResultObserver(OfflinePagerViewModel offlinePagerViewModel, MediatorLiveData filteredTitle, OfflineMusicViewModel owner) {
        this.offlinePagerViewModel = offlinePagerViewModel;
        this.filteredTitle = filteredTitle;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        OfflinePagerViewModel offlinePagerViewModel = this.offlinePagerViewModel;
        MediatorLiveData mediatorLiveData = this.filteredTitle;
        OfflineMusicViewModel offlineMusicViewModel = this.owner;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(offlinePagerViewModel, "$offlinePagerViewModel");
        Intrinsics.checkNotNullParameter(mediatorLiveData, "$it");
        Intrinsics.checkNotNullParameter(offlineMusicViewModel, "this$0");
        if (!offlinePagerViewModel.isCheckingPermission()) {
            mediatorLiveData.setValue("");
            return;
        }
        Intrinsics.checkNotNullExpressionValue(list, "filteredMusics");
       // Any music left after filtering means no message is needed, so the title is cleared.
       if (!list.isEmpty()) {
            mediatorLiveData.setValue("");
            return;
        }
        String query = offlineMusicViewModel.getQuery().getValue();
        boolean hasQuery = false;
        // A null or zero-length query counts as no query. For example, a query of "abc" with no
        // matches gives the search_result_empty text, while a null query gives getEmptyMessage().
        if (query != null && query.length() > 0) {
            hasQuery = true;
        }
        if (hasQuery) {
           mediatorLiveData.setValue(ResourceProviderImpl.Companion.getString(offlineMusicViewModel.resourceProvider, R.string.search_result_empty));
            return;
        }
        mediatorLiveData.setValue(offlineMusicViewModel.getEmptyMessage());
    }
}
