package app.observer;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import jp.alvono.recmusic.ui.activity.MainActivity;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public final class PlayerViewModelObserver implements Observer {
    @Override
    public final void onChanged(Object o) {
        final Boolean value = (Boolean) o;
        // Plays once no video player is visible (at once, or when the dismissed one is gone), then
        // removes every isVideoPlayerVisible observer for this activity so this runs only once.
        if (!value) {
            this.viewModel.playFromSearch(this.bundle, this.id);
            this.viewModel.isVideoPlayerVisible().removeObservers(this.activity);
        }
    }

    public final MainActivityForPlayerViewModel viewModel;
    public final String id;
    public final Bundle bundle;
    public final MainActivity activity;

    public PlayerViewModelObserver(final MainActivityForPlayerViewModel viewModel, final String id, final Bundle bundle, final MainActivity activity) {
        this.viewModel = viewModel;
        this.id = id;
        this.bundle = bundle;
        this.activity = activity;
    }
}
