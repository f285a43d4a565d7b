/*
 * A single LiveData Observer whose kind picks one of four handlers for its bound target: 0 updates
 * a SearchThemeFragment's list footers, 1 launches MergeDownloadInfo in a SplashViewModel's scope,
 * 2 copies a favorite flag into an ItemVideoViewModel's state, and any other value reacts to a
 * player stop. The target and each observed value must have the types that kind expects, or the
 * casts fail.
 */
package app.ui2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.event.Event;
import app.ui.list.MusicListAdapter;
import app.media.VideoComponentController;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.ui.adapter.SearchAdapter;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel;
import app.viewmodel2.ItemVideoViewModel;
import app.viewmodel2.MergeDownloadInfo;

public final class LiveDataObserver2 implements Observer {
    public final Object target;
    /**
     * Fixed at construction and read on every onChanged, so one instance always handles the same
     * target type.
     */
    public final int kind;

    public LiveDataObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    MainActivityForPlayerViewModel playerViewModel = (MainActivityForPlayerViewModel) this.target;
                    VideoComponentController.Status status = (VideoComponentController.Status) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerViewModel, "this$0");
                    // Only STOP calls playerStopped; every other status is ignored.
                    if (status == VideoComponentController.Status.STOP) {
                        playerViewModel.playerStopped();
                    }
                } else {
                    ItemVideoViewModel itemVideoViewModel = (ItemVideoViewModel) this.target;
                    Boolean isFavorite = (Boolean) value;
                    ItemVideo.Cloud cloud = itemVideoViewModel.getItemVideoState().getValue();
                    // With no current state nothing is marked, but the state is still re-emitted
                    // below.
                    if (cloud != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isFavorite, "isFavorite");
                        cloud.setFavorite(isFavorite);
                    }
                    MediatorLiveData<ItemVideo.Cloud> mediatorLiveData = itemVideoViewModel.getItemVideoState();
                    // Setting the same object again makes LiveData notify its observers, which the
                    // in-place setFavorite above would not do on its own.
                    mediatorLiveData.setValue(mediatorLiveData.getValue());
                }
            } else {
                SplashViewModel splashViewModel = (SplashViewModel) this.target;
                Event event = (Event) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashViewModel, "$this_with");
                // The Event payload is not used; each emission starts a new MergeDownloadInfo
                // coroutine in the ViewModel scope.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MergeDownloadInfo(splashViewModel, null));
            }
        } else {
            SearchThemeFragment fragment = (SearchThemeFragment) this.target;
            Boolean isPlayerActive = (Boolean) value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            RecyclerView.Adapter adapter = fragment.getBinding().list.getAdapter();
            boolean isSearchAdapter = adapter instanceof SearchAdapter;
            MusicListAdapter musicListAdapter = null;
            // Only a SearchAdapter goes on to the footer update; any other adapter, or none,
            // leaves the footers as they are.
            if (!isSearchAdapter) adapter = null;
            if ((musicListAdapter = (MusicListAdapter) adapter) != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isPlayerActive, "isPlayerActive");
                // Player active gives a single FooterMiniPlayerMarginItem footer; inactive submits
                // an empty list, which clears the footers.
                musicListAdapter.submitFooters(isPlayerActive.booleanValue() ? kotlin.collections.CollectionsKt.arrayListOf(new ListItem[]{new ListItem.FooterMiniPlayerMarginItem()}) : new ArrayList<>());
            }
        }
    }
}
