/*
 * Binds a toolbar to a LyricsViewModel's current music LiveData: text gets the artist name, text2
 * the title, and the image the jacket URL. The button gets a click handler that posts a Unit event
 * to the view model's exitEventSource. The LiveData is registered under local id 0, so a new music
 * value sets bit 0x1 and the next executeBindings refreshes the texts and the image. Setting the
 * view model sets 0x2, which also refreshes the click handler. A round outline is applied to the
 * image placeholder only on a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageBindings;
import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.model.ItemMusic;
import app.ui3.OutlineBindings;
import app.viewmodel2.LyricsViewModel;

import jp.alvono.recmusic.R;

/**
 * Toolbar showing the current music's artist name, title and jacket image. The button raises
 * exitEventSource on the bound view model, which closes the lyrics.
 */
public final class ToolbarLyricBinding extends PlayerControlBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  // reused across rebinds, created on first bind with a view model
  public ArtistClickHandler clickHandler;
  // pending change bits: 0x1 music, 0x2 viewModel, 0x4 everything
  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.spacer, 6);
  }

  public ToolbarLyricBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: 0 the Toolbar root, 1 the image placeholder, 2 image, 3 text2, 4 text, 5
    // button, and 6 spacer from VIEW_IDS.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, VIEW_IDS));
  }

  private ToolbarLyricBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (ImageButton) bindings[5], (ImageView) bindings[2],
        (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    this.button.setTag(null);
    this.image.setTag(null);
    this.imagePlaceholderLayout.setTag(null);
    ((Toolbar) bindings[0]).setTag(null);
    this.text.setTag(null);
    this.text2.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns the everything bit 0x4, which is the only bit that applies the round outline.
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (57 == variableId) {
        setViewModel((LyricsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable LyricsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x2 lies in both 0x6 and 0x7, so a new view model updates the click handler as well as the
      // music views.
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelMusic((LiveData<ItemMusic>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMusic(LiveData<ItemMusic> viewModelMusic, int fieldId) {
    // Bit 0x1 lies only in 0x7, so a new music value refreshes the texts and the image but leaves
    // the click handler as it is.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelMusicArtistName = null;
    String viewModelMusicImageUrl = null;
    String viewModelMusicTitle = null;
    LyricsViewModel viewModel = this.viewModel;
    ArtistClickHandler artistClickHandler = null;

    if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.music
            LiveData<ItemMusic> viewModelMusic = (viewModel != null) ? viewModel.getMusic() : null;
        // Re-registering each pass follows the LiveData of the current view model, and drops it
        // when the view model is null.
        updateLiveDataRegistration(0, viewModelMusic);

            // read viewModel.music.getValue()
            ItemMusic viewModelMusicGetValue = (viewModelMusic != null) ? viewModelMusic.getValue() : null;

        // With no music value, all three strings stay null and are still applied, so null reaches
        // both texts and the image URL.
        if (viewModelMusicGetValue != null) {
            viewModelMusicArtistName = viewModelMusicGetValue.getArtistName();
            viewModelMusicImageUrl = viewModelMusicGetValue.getImageUrl();
            viewModelMusicTitle = viewModelMusicGetValue.getTitle();
        }
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // Only the handler's value is replaced with the current view model; the instance
            // itself stays the same.
            artistClickHandler = clickHandler;
            if (artistClickHandler == null) {
                artistClickHandler = new ArtistClickHandler();
                clickHandler = artistClickHandler;
            }
            artistClickHandler.value = viewModel;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // When the view model is null, the local handler stays null and null is passed for the
        // button, while the stored clickHandler keeps its previous value.
        ViewBindings.setOnClick(this.button, artistClickHandler);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ImageBindings.setImageUrlJacket(this.image, viewModelMusicImageUrl);
        TextViewBindingAdapter.setText(this.text, viewModelMusicArtistName);
        TextViewBindingAdapter.setText(this.text2, viewModelMusicTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        final View target = this.imagePlaceholderLayout;
        // The radius comes from a dimension resource, which getDimension returns in pixels.
        final float radius = target.getResources().getDimension(jp.alvono.recmusic.R.dimen.item_image_art_radius_2dp);
        OutlineBindings.applyRoundOutline(target, radius);
    }
  }

  public static final class ArtistClickHandler implements View.OnClickListener {
    public LyricsViewModel value;

    @Override
    public final void onClick(View view) {
      LyricsViewModel value = this.value;
      // Each click posts a new Event carrying Unit to the exitEventSource of the stored view
      // model.
      value.getExitEventSource().setValue(new Event<>(kotlin.Unit.INSTANCE));
    }
  }

    @Nullable
    public LyricsViewModel getViewModel() {
        return viewModel;
    }
}
