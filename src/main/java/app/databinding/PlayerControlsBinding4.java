/*
 * Exposes the player control views: play, next, previous, repeat and shuffle buttons, a seek bar
 * with elapsed and total time labels, and a divider. These sit alongside one bindable player
 * model. The setter is abstract, and eight local observable field slots are reserved in the base
 * class so a subclass can watch model state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PlayerControlsBinding4 extends androidx.databinding.ViewDataBinding {

    public PlayerControlsBinding4(Object _bindingComponent, View _root,
                                  android.widget.ImageButton playButton, android.widget.ImageButton nextButton, android.widget.ImageButton previousButton,
                                  android.widget.ImageButton repeatButton, android.widget.ImageButton shuffleButton, androidx.constraintlayout.widget.ConstraintLayout controls,
                                  android.widget.SeekBar progress, android.widget.TextView elapsedTime, android.widget.TextView totalTime,
                                  android.view.View divider) {
        // Eight slots, each an index under which a subclass registers one observable.
        super(_bindingComponent, _root, 8);
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.controls = controls;
        this.progress = progress;
        this.elapsedTime = elapsedTime;
        this.totalTime = totalTime;
        this.divider = divider;
    }

    /**
     * Abstract, so whether the model is stored in the viewModel field and a rebind is requested is
     * up to the subclass.
     */
    public abstract void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.PlayerViewModel viewModel);

    /**
     * Public and mutable, so writing this field directly bypasses setViewModel and schedules no
     * rebind.
     */
    @Bindable public jp.alvono.recmusic.ui.viewmodel.PlayerViewModel viewModel;
    @NonNull
    public final android.widget.ImageButton playButton;

    @NonNull
    public final android.widget.ImageButton nextButton;

    @NonNull
    public final android.widget.ImageButton previousButton;

    @NonNull
    public final android.widget.ImageButton repeatButton;

    @NonNull
    public final android.widget.ImageButton shuffleButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controls;

    @NonNull
    public final android.widget.SeekBar progress;

    @NonNull
    public final android.widget.TextView elapsedTime;

    @NonNull
    public final android.widget.TextView totalTime;

    @NonNull
    public final android.view.View divider;
}
