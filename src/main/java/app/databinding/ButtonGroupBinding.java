/*
 * Abstract binding for a library screen header and list. It holds the play, shuffle, add, more and
 * share buttons, the artwork and title views, a nested EditPlaylistHeaderBinding and a refreshable
 * RecyclerView, plus a bindable LibraryViewModel that subclasses set through setViewModel. The
 * constructor only passes the first three arguments up and stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.ui.view.BezelImageView;
import app.viewmodel2.LibraryViewModel;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    /**
     * Written by a subclass's setViewModel; null until a model is set.
     */
    @Bindable
    public LibraryViewModel viewModel;
    /** The profile row (a click opens the profile); the layout's root view is getRoot(). */
    @NonNull
    public final ConstraintLayout profileLayout;
    @NonNull
    public final Button playButton;
    @NonNull
    public final Button shuffleButton;
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button moreButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final EditPlaylistHeaderBinding nestedItem;
    @NonNull
    public final BezelImageView artworkView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public abstract void setViewModel(@Nullable LibraryViewModel libraryViewModel);

    /**
     * The argument root2 is stored as profileLayout, kept apart from root.
     */
    public ButtonGroupBinding(Object bindingComponent, View root, ConstraintLayout root2, Button playButton, Button shuffleButton, Button addButton, Button moreButton, Button shareButton, EditPlaylistHeaderBinding nestedItem, BezelImageView artworkView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleView, TextView subtitleView) {
        // Six local fields are reserved for observables that a subclass tracks.
        super(bindingComponent, root, 6);
        this.profileLayout = root2;
        this.playButton = playButton;
        this.shuffleButton = shuffleButton;
        this.addButton = addButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.nestedItem = nestedItem;
        this.artworkView = artworkView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
