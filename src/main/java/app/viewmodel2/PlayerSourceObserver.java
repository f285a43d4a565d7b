/*
 * Keeps the player's favorite flag in the stored MediatorLiveData in step with the current music.
 * Mode 0 reacts to a new track by dropping the old favorite source and starting
 * PlayerFavoriteCoroutine for cloud tracks. Mode 1 receives the favorite value, publishes it and
 * copies it onto the current cloud item.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class PlayerSourceObserver implements Observer {
    public final int mode;
    public final PlayerViewModel viewmodel;
    public final MediatorLiveData liveData;
    /**
     * Job of the last favorite lookup, cancelled when the track changes; only mode 0 uses it.
     */
    private Job favoriteJob;


    /**
     * Argument order picks the mode: live data first gives mode 1, view model first gives mode 0.
     */
    public PlayerSourceObserver(
            MediatorLiveData mlivedata,
            PlayerViewModel pvm
    ) {
        this.mode = 1;
        this.liveData = mlivedata;
        this.viewmodel = pvm;
    }
    public PlayerSourceObserver(
            PlayerViewModel pvm,
            MediatorLiveData mlivedata
    ) {
        this.mode = 0;
        this.viewmodel = pvm;
        this.liveData = mlivedata;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        int mode = this.mode;
        ItemMusic.Cloud cloud = null;
        switch (mode) {
            case 0: {
                PlayerViewModel playerViewModel = this.viewmodel;
                MediatorLiveData liveData = this.liveData;
                ItemMusic music = (ItemMusic) value;

                Intrinsics.checkNotNullParameter(
                        playerViewModel, "this$0"
                );
                Intrinsics.checkNotNullParameter(
                        liveData, "$it"
                );
                LiveData<Boolean> favoriteSource = playerViewModel.getFavoriteSource();
                // The old source is removed before the new lookup, so a late value for the
                // previous track can't reach the live data through it.
                if (favoriteSource != null) liveData.removeSource(favoriteSource);
                if (favoriteJob != null) favoriteJob.cancel((java.util.concurrent.CancellationException) null);
                // Local and other non-cloud tracks start no lookup, so the live data keeps its
                // last value.
                if (music instanceof ItemMusic.Cloud)
                    favoriteJob = BuildersKt.launch(ViewModelKt.getViewModelScope(playerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerFavoriteCoroutine(liveData, music, playerViewModel, null));
                return;
            }
            case 1: {
                Boolean isFavorite = (Boolean) value;
                this.liveData.setValue(isFavorite);
                Object currentMusic = this.viewmodel.getCurrentMusic().getValue();
                if (currentMusic instanceof ItemMusic.Cloud) cloud = (ItemMusic.Cloud) currentMusic;
                if (cloud != null) {
                    Intrinsics.checkNotNullExpressionValue(isFavorite, "isFavorite");
                    cloud.setFavorite(isFavorite);
                }
                return;
            }
        }
    }
}
