package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SearchViewModel;

/**
 * Declares the abstract binding for a search screen. It holds the search button, the input field
 * and the container, plus two nested bindings for a player view and playback controls, and one
 * bindable view model that subclasses set through setViewmodel.
 */
public abstract class SearchBindingBase extends ViewDataBinding
{
    @Bindable
    public SearchViewModel viewModel;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final PlayerViewModelBinding playerView;
    @NonNull
    public final PlaybackControlsBinding playbackControls;
    
    public SearchBindingBase(final Object o, final View view, final AppCompatButton searchButton, final EditText searchInput, final FrameLayout searchContainer, final PlayerViewModelBinding playerView, final PlaybackControlsBinding playbackControls) {
        // Three local observable slots are reserved for the subclass to track change sources.
        super(o, view, 3);
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        // Nested bindings have their own views and variables, separate from this binding's.
        this.playerView = playerView;
        this.playbackControls = playbackControls;
    }
    
    public abstract void setViewmodel(@Nullable final SearchViewModel p0);
}
