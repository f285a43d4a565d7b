/*
 * Holds the views of an equalizer screen and the EqualizerViewModel they display. These are an
 * EqualizerView, a band RecyclerView, an on/off SwitchCompat, a title, an overlay view and an
 * included PlaybackControlsBinding. The constructor takes the views in a different order from the
 * field declarations, so each argument is matched to its field by name. Subclasses supply
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.ui.view.EqualizerView;
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel;

public abstract class EqualizerBinding extends ViewDataBinding {

    @Bindable public EqualizerViewModel viewModel;


    @NonNull public final View overlayView;
    @NonNull public final EqualizerView equalizerView;
    @NonNull public final SwitchCompat toggleSwitch;
    @NonNull public final RecyclerView bandList;
    @NonNull public final TextView titleText;

    /**
     * Binding of an included layout rather than a plain view; the views inside it are reached
     * through this object.
     */
    @NonNull public final PlaybackControlsBinding presetsBar;

    public EqualizerBinding(Object bindingComponent, View view,
                               @NonNull EqualizerView equalizerView,
                               @NonNull RecyclerView bandList,
                               @NonNull SwitchCompat toggleSwitch,
                               @NonNull TextView titleText,
                               @NonNull PlaybackControlsBinding presetsBar,
                               @NonNull View overlayView) {

        // Reserves three observable slots in the base binding for this layout's change tracking.
        super(bindingComponent, view, 3);

        this.equalizerView = equalizerView;
        this.bandList = bandList;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.presetsBar = presetsBar;
        this.overlayView = overlayView;

    }

    public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);
}
