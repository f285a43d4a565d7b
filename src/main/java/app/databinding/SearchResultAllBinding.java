/*
 * Holds the all-results search screen's views. For each result kind (album, artist, music,
 * playlist, tieup, video) it keeps a section layout, its RecyclerView and its "more" text, plus
 * the scroll view, an empty-state overlay binding, a mini-player spacer and the title text. A
 * subclass passes every view in through the constructor and implements setViewmodel; this class
 * only stores the views and the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel;

/**
 * The views of fragment_search_result_all and its view model variable; FragmentSearchResultAllBinding
 * binds them.
 */
public abstract class SearchResultAllBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout albumLayout;
    @NonNull
    public final ConstraintLayout artistLayout;
    @NonNull
    public final ConstraintLayout musicLayout;
    @NonNull
    public final ConstraintLayout playlistLayout;
    @NonNull
    public final ConstraintLayout tieupLayout;
    @NonNull
    public final ConstraintLayout videoLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView albumList;
    @NonNull
    public final RecyclerView artistList;
    @NonNull
    public final RecyclerView musicList;
    @NonNull
    public final RecyclerView playlistList;
    @NonNull
    public final RecyclerView tieupList;
    @NonNull
    public final RecyclerView videoList;
    /**
     * A ProgressOverlayBindingBase rather than a View: the overlay has its own binding object, so
     * its views are reached through this field.
     */
    @NonNull
    public final ProgressOverlayBindingBase emptyView;
    @NonNull
    public final Space spaceMiniPlayer;
    @NonNull
    public final TextView trackTitle;
    @NonNull
    public final TextView textMoreAlbum;
    @NonNull
    public final TextView textMoreArtist;
    @NonNull
    public final TextView textMoreMusic;
    @NonNull
    public final TextView textMorePlaylist;
    @NonNull
    public final TextView textMoreTieup;
    @NonNull
    public final TextView textMoreVideo;
    @Bindable
    public SearchResultViewModel viewModel;

    public SearchResultAllBinding(Object bindingComponent, View root, ConstraintLayout albumLayout,
            ConstraintLayout artistLayout, ConstraintLayout musicLayout, ConstraintLayout playlistLayout,
            ConstraintLayout tieupLayout, ConstraintLayout videoLayout, NestedScrollView scrollView,
            RecyclerView albumList, RecyclerView artistList, RecyclerView musicList, RecyclerView playlistList,
            RecyclerView tieupList, RecyclerView videoList, ProgressOverlayBindingBase emptyView,
            Space spaceMiniPlayer, TextView trackTitle, TextView textMoreAlbum, TextView textMoreArtist,
            TextView textMoreMusic, TextView textMorePlaylist, TextView textMoreTieup, TextView textMoreVideo) {
        // Nine observed LiveData slots (bits 0-8 of the subclass's dirty flags).
        super(bindingComponent, root, 9);
        // Each view is stored once here and every field is final, so the fields keep pointing at
        // the views of this one inflation for the binding's whole life.
        this.albumLayout = albumLayout;
        this.artistLayout = artistLayout;
        this.musicLayout = musicLayout;
        this.playlistLayout = playlistLayout;
        this.tieupLayout = tieupLayout;
        this.videoLayout = videoLayout;
        this.scrollView = scrollView;
        this.albumList = albumList;
        this.artistList = artistList;
        this.musicList = musicList;
        this.playlistList = playlistList;
        this.tieupList = tieupList;
        this.videoList = videoList;
        this.emptyView = emptyView;
        this.spaceMiniPlayer = spaceMiniPlayer;
        this.trackTitle = trackTitle;
        this.textMoreAlbum = textMoreAlbum;
        this.textMoreArtist = textMoreArtist;
        this.textMoreMusic = textMoreMusic;
        this.textMorePlaylist = textMorePlaylist;
        this.textMoreTieup = textMoreTieup;
        this.textMoreVideo = textMoreVideo;
    }

    /**
     * Subclasses must implement this exact name, with a lower-case m in setViewmodel, while the
     * field it fills is viewModel.
     */
    public abstract void setViewmodel(@Nullable SearchResultViewModel viewModel);
}
