/*
 * Reacts to LiveData changes on the player view model in one of two ways, picked by kind. Kind 0
 * takes an Event and renews the playing-list subscription for "main_parent_id", but only while
 * queue editing is enabled. Any other kind takes a repeat-mode Integer and hands it to an
 * UpdateRepeatModeCoroutine launched in the view model's scope, so that work is cancelled along
 * with the scope.
 */
package app.viewmodel2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public final class MainParentObserver implements Observer {

    /**
     * Chooses the branch in onChanged: 0 expects Event values, and every other number expects
     * Integer repeat modes.
     */
    public final int kind;
    public final MainActivityForPlayerViewModel viewModel;

    public MainParentObserver(MainActivityForPlayerViewModel model, int kind) {
        this.kind = kind;
        this.viewModel = model;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MainActivityForPlayerViewModel viewModel = this.viewModel;
                Event event = (Event) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Unsubscribing and then subscribing again with the same callback drops the
                // current subscription and registers it anew, so the children of main_parent_id
                // are requested again. The Event's content is never read.
                if (viewModel.getMediaSessionConnection().getQueueEditEnabled().get()) {
                    viewModel.getMediaSessionConnection().unsubscribe("main_parent_id", viewModel.getPlayingListSubscriptionCallback());
                    viewModel.getMediaSessionConnection().subscribe("main_parent_id", viewModel.getPlayingListSubscriptionCallback());
                    return;
                }
                return;
            default:
                MainActivityForPlayerViewModel viewModel2 = this.viewModel;
                Integer repeatMode = (Integer) value;
                Intrinsics.checkNotNullParameter(viewModel2, "this$0");
                Intrinsics.checkNotNullExpressionValue(repeatMode, "it");
                // A null repeat mode fails the preceding not-null check with a
                // NullPointerException, so nothing is launched for it. launch returns at once and
                // the update runs later in the coroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateRepeatModeCoroutine(repeatMode.intValue(), viewModel2, null));
                return;
        }
    }
}
