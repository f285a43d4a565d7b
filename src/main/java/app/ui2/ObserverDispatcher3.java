/*
 * LiveData observer used by ChildMusicFragment for two streams, with the stream picked by kind.
 * Kind 0 forwards a non-null search string to the pager view model's searchQuery. Any other kind
 * reacts to a non-empty list by switching the pager view model's loading flag on and launching
 * fetchMusicList in that view model's scope.
 */
package app.ui2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import app.viewmodel2.AddMusicChildViewModel;
import app.viewmodel2.FetchMusicListJobKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObserverDispatcher3 implements Observer {
    /**
     * Kind 0 selects the query branch, and every other value selects the list branch.
     */
    public final int kind;
    public final ChildMusicFragment owner;

    public ObserverDispatcher3(ChildMusicFragment childMusicFragment, int kind) {
        this.kind = kind;
        this.owner = childMusicFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ChildMusicFragment childMusicFragment = this.owner;
                String str = (String) value;
                Intrinsics.checkNotNullParameter(childMusicFragment, "this$0");
                // A null query is ignored instead of being posted.
                if (str != null) {
                    // postValue hands the string to the main thread asynchronously, so it works
                    // from any thread but observers see the value slightly later.
                    childMusicFragment.getPagerViewModel().getSearchQuery().postValue(str);
                    return;
                }
                return;
            default:
                ChildMusicFragment childMusicFragment2 = this.owner;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(childMusicFragment2, "this$0");
                // A null list fails this check instead of being treated as empty.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list leaves loading untouched and starts no fetch.
                if (list.isEmpty()) {
                    return;
                }
                AddMusicChildViewModel pagerViewModel = childMusicFragment2.getPagerViewModel();
                // setValue takes effect at once and must run on the main thread. It is set before
                // launching, so the flag is already on when the fetch begins.
                pagerViewModel.getLoading().setValue(Boolean.TRUE);
                // The coroutine lives in the view model's scope, so it is cancelled when that view
                // model is cleared, not when the fragment goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(pagerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> FetchMusicListJobKt.fetchMusicList(pagerViewModel, continuation));
                return;
        }
    }
}
