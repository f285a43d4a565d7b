/*
 * Base binding for a search results screen that splits results into track, album, artist,
 * playlist, video and genre sections inside a NestedScrollView. Each section has a RecyclerView
 * and a title text, but only the track, album, artist and playlist sections have their own
 * ConstraintLayout containers. An included ProgressOverlayBindingBase, a spacer and an empty text
 * complete the layout, and a SearchResultViewModel set through setViewModel drives the concrete
 * subclass.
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

public abstract class SearchResultBinding4 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout trackLayout;

    @NonNull
    public final ConstraintLayout albumLayout;

    @NonNull
    public final ConstraintLayout artistLayout;

    @NonNull
    public final ConstraintLayout playlistLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * One RecyclerView per result section; each one pairs with the title text of the same prefix
     * below.
     */
    @NonNull
    public final RecyclerView trackList;

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final RecyclerView artistList;

    @NonNull
    public final RecyclerView playlistList;

    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final RecyclerView genreList;

    /**
     * An included layout, exposed as its own binding object instead of a view.
     */
    @NonNull
    public final ProgressOverlayBindingBase emptyView;

    @NonNull
    public final Space spacer;

    /**
     * Section headings, one for each list above; emptyText is the only text without a list.
     */
    @NonNull
    public final TextView trackTitle;

    @NonNull
    public final TextView albumTitle;

    @NonNull
    public final TextView artistTitle;

    @NonNull
    public final TextView playlistTitle;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final TextView genreTitle;

    @NonNull
    public final TextView emptyText;

    @Bindable
    public SearchResultViewModel viewModel;

    public SearchResultBinding4(final Object _bindingComponent, final View _root, final ConstraintLayout rootLayout, final ConstraintLayout headerLayout, final ConstraintLayout trackLayout, final ConstraintLayout albumLayout, final ConstraintLayout artistLayout, final ConstraintLayout playlistLayout, final NestedScrollView scrollView, final RecyclerView trackList, final RecyclerView albumList, final RecyclerView artistList, final RecyclerView playlistList, final RecyclerView videoList, final RecyclerView genreList, final ProgressOverlayBindingBase emptyView, final Space spacer, final TextView trackTitle, final TextView albumTitle, final TextView artistTitle, final TextView playlistTitle, final TextView videoTitle, final TextView genreTitle, final TextView emptyText) {
        // Nine observable slots are reserved, the most of any binding here, so the subclass can
        // watch up to nine observable values of the model at once.
        super(_bindingComponent, _root, 9);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.trackLayout = trackLayout;
        this.albumLayout = albumLayout;
        this.artistLayout = artistLayout;
        this.playlistLayout = playlistLayout;
        this.scrollView = scrollView;
        this.trackList = trackList;
        this.albumList = albumList;
        this.artistList = artistList;
        this.playlistList = playlistList;
        this.videoList = videoList;
        this.genreList = genreList;
        this.emptyView = emptyView;
        this.spacer = spacer;
        this.trackTitle = trackTitle;
        this.albumTitle = albumTitle;
        this.artistTitle = artistTitle;
        this.playlistTitle = playlistTitle;
        this.videoTitle = videoTitle;
        this.genreTitle = genreTitle;
        this.emptyText = emptyText;
    }

    /**
     * Takes a nullable model, so implementations must accept it being cleared.
     */
    public abstract void setViewModel(@Nullable final SearchResultViewModel viewModel);
}
