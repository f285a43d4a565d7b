/*
 * Abstract data binding for an artist detail screen. It holds references to the app bar, header,
 * text views, art images and eight RecyclerView lists. It also holds two nested bindings for
 * included layouts and a bindable ArtistDetailViewModel2. A concrete subclass supplies the views
 * through the constructor and implements setViewModel, while getViewModel returns the stored
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewmodel2.ArtistDetailViewModel2;

public abstract class ArtistDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Binding of an included list item layout, so that layout's views and view model are reached
   * through this object rather than as direct fields here.
   */
  @NonNull
  public final ListItemBinding listItem;

  @NonNull
  public final ImageView artImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView trackList;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final RecyclerView musicCloudList;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final RecyclerView popularList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView followers;

  /**
   * Binding of the included toolbar layout, reached the same way as listItem.
   */
  @NonNull
  public final ToolbarDetailBinding toolbar;

  @Bindable
  public ArtistDetailViewModel2 mViewModel;

  public ArtistDetailBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      ListItemBinding listItem, ImageView artImage, ImageView backgroundImage,
      RecyclerView trackList, RecyclerView albumList, RecyclerView relatedList,
      RecyclerView playlistList, RecyclerView videoList, RecyclerView musicCloudList,
      RecyclerView reviewList, RecyclerView popularList, TextView title, TextView description,
      TextView followers, ToolbarDetailBinding toolbar) {
    // The last argument is the number of observable local fields the subclass can register
    // listeners for, here 9 slots.
    super(_bindingComponent, _root, 9);
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.listItem = listItem;
    this.artImage = artImage;
    this.backgroundImage = backgroundImage;
    this.trackList = trackList;
    this.albumList = albumList;
    this.relatedList = relatedList;
    this.playlistList = playlistList;
    this.videoList = videoList;
    this.musicCloudList = musicCloudList;
    this.reviewList = reviewList;
    this.popularList = popularList;
    this.title = title;
    this.description = description;
    this.followers = followers;
    this.toolbar = toolbar;
  }

  /**
   * Implemented in the concrete subclass. getViewModel returns whatever that implementation last
   * stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable ArtistDetailViewModel2 viewModel);

    @Nullable
    public ArtistDetailViewModel2 getViewModel() {
        // Returns null until a view model has been stored.
        return mViewModel;
    }
}
