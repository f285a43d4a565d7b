/*
 * Passes each new list to a PlaybackHistoryLoadTask coroutine, together with the view model, the
 * widget and history use cases, the error handler and the stored MediatorLiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.usecase.HistoryUseCase;
import app.usecase.WidgetUseCase;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.data.api.ApiErrorHandler;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Each new list starts a load task in the view model scope; the task of an earlier list, still running, is cancelled so
 * that list (the empty one the view model starts with) can't land after the new one.
 */
public final class PlaybackHistoryObserver implements
        Observer {
    public final PlaybackHistoryMusicViewModel viewmodel;
    public final MediatorLiveData liveData;
    public final HistoryUseCase historyUseCase;
    public final ApiErrorHandler apiErrorHandler;
    public final WidgetUseCase widgetUseCase;
    /**
     * Job of the last launch, null until the first change. It is read and replaced only in
     * onChanged, which LiveData calls on the main thread, so no lock guards it.
     */
    private Job task;

    public PlaybackHistoryObserver(
            PlaybackHistoryMusicViewModel viewmodel,
            WidgetUseCase widgetUseCase,
            MediatorLiveData liveData,
            HistoryUseCase historyUseCase, ApiErrorHandler apiErrorHandler
    ) {
        this.viewmodel = viewmodel;
        this.widgetUseCase = widgetUseCase;
        this.liveData = liveData;
        this.historyUseCase = historyUseCase;
        this.apiErrorHandler = apiErrorHandler;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        PlaybackHistoryMusicViewModel viewModel = this.viewmodel;
        WidgetUseCase widgetUseCase = this.widgetUseCase;
        MediatorLiveData liveData = this.liveData;
        HistoryUseCase historyUseCase = this.historyUseCase;
        ApiErrorHandler apiErrorHandler = this.apiErrorHandler;
        List list = (List) value;

        // Each captured field is checked before any job is touched, so a null field throws without
        // cancelling the running task.
        Intrinsics.checkNotNullParameter(
                viewModel, "this$0"
        );
        Intrinsics.checkNotNullParameter(
                widgetUseCase, "$widgetUseCase"
        );
        Intrinsics.checkNotNullParameter(
                liveData, "$it"
        );
        Intrinsics.checkNotNullParameter(
                historyUseCase, "$historyUseCase"
        );
        Intrinsics.checkNotNullParameter(
                apiErrorHandler, "$apiErrorHandler"
        );

        // Cancelling with a null cause uses the default cancellation exception; cancellation is
        // cooperative, so the old task stops at its next suspension point.
        if (task != null) task.cancel((java.util.concurrent.CancellationException) null);
        // Launching in the view model's scope also cancels the task when the view model is
        // cleared; the empty context adds nothing to the scope's own.
        task = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackHistoryLoadTask(viewModel, widgetUseCase, liveData, historyUseCase, list, apiErrorHandler, null));
    }
}
