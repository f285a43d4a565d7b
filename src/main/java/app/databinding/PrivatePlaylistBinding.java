/*
 * Declares the abstract binding for a private playlist header. It keeps only the header container
 * layout and exposes two Boolean flags and a private playlist view model as public bindable fields
 * without abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel;

public abstract class PrivatePlaylistBinding extends ViewDataBinding {
    @Bindable
    public Boolean isPersonalOrAddMode;
    @Bindable
    public Boolean isAddFlag;
    @Bindable
    public PrivatePlaylistViewModel viewModel;
    @NonNull
    public final ConstraintLayout headerContainer;

    public PrivatePlaylistBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        // The constructor's root layout argument is stored as the header container.
        this.headerContainer = rootLayout;
    }
}
