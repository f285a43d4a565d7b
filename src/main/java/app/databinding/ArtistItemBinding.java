/*
 * Holds the views and bindable values of the artist card layout. Subclasses such as
 * ArtistCardBindingImpl implement the two setters and the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemArtist;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel;

public abstract class ArtistItemBinding extends ViewDataBinding {

  @NonNull
  public final BezelImageView artistImage;
  @NonNull
  public final TextView artistName;
  /**
   * Written by the subclass setters before they request a rebind; the getters below simply return
   * these fields.
   */
  @Bindable
  public SlotItemCardArtistViewModel mViewModel;
  @Bindable
  public ItemArtist.Cloud mItemArtist;

  public ArtistItemBinding(Object _bindingComponent, View _root,
      BezelImageView artistImage, TextView artistName) {
    // The 0 tells ViewDataBinding that this layout observes no fields, so no observable slots are
    // allocated.
    super(_bindingComponent, _root, 0);
    this.artistImage = artistImage;
    this.artistName = artistName;
  }

  public abstract void setViewModel(@Nullable SlotItemCardArtistViewModel viewModel);

  public abstract void setItemArtist(@Nullable ItemArtist.Cloud itemArtist);

    @Nullable
    public ItemArtist.Cloud getItemArtist() {
        return mItemArtist;
    }

    @Nullable
    public SlotItemCardArtistViewModel getViewModel() {
        return mViewModel;
    }
}
