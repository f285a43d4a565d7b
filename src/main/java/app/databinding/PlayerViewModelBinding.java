/*
 * Binds two plain views to the view model of a player-hosting activity through a setter that a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public abstract class PlayerViewModelBinding extends ViewDataBinding  {

    @Bindable
    public MainActivityForPlayerViewModel viewModel;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;

    public PlayerViewModelBinding(Object bindingComponent, View root, View firstView, View secondView) {
        // Two observable field slots are reserved, so the subclass may track two observable values
        // from the model.
        super(bindingComponent, root, 2);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public abstract void setViewModel(@Nullable MainActivityForPlayerViewModel viewModel);
}
