/*
 * Binds a local music list row: artist and title texts, a track-number label, a Lottie animation
 * shown and paused according to the row's view model, and two click targets. Each setter and each
 * of the three observed LiveData values sets its own dirty bit and requests a rebind.
 * executeBindings reads and clears the bits once, then refreshes only the views tied to the set
 * bits. A row click posts a navigate event and an image click posts a play event on the view
 * model, both carrying the current music value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel2.LocalMusicViewModel;

public final class ItemMusicBinding2 extends LottieBinding implements ClickCallback.ClickHandler {

  /**
   * Views without binding tags are located by id: track_layout at slot 6 and image_cached at slot
   * 7 of the bindings array.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.track_layout, 6);
    sViewsWithIds.put(R.id.image_cached, 7);
  }
  /**
   * Held here because the superclass constructor does not take the root layout; it receives the
   * row click handler.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public final ClickCallback layoutClickCallback;
  @Nullable
  public final ClickCallback imageClickCallback;

  /**
   * Bits 0x1 item music, 0x2 status, 0x4 active, 0x8 track number, 0x10 enabled, 0x20 item and
   * 0x40 full rebind; 0x80 and up only record branches inside executeBindings.
   */
  public long mDirtyFlags = -1;

  public ItemMusicBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Eight slots: 0 is the root layout, 1 to 5 are tagged views and 6 to 7 are the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemMusicBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[5]
    , (LottieAnimationView) bindings[2]
    , (TextView) bindings[4]
    , (TextView) bindings[3]
    , (TextView) bindings[1]
    );
    this.imageView.setTag(null);
    this.animationView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.durationView.setTag(null);
    setRootTag(root);
    layoutClickCallback = new ClickCallback(this, 1);
    // Source ids 1 and 2 tell the row click apart from the image click in
    // onClick.
    imageClickCallback = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 is included in every mask executeBindings tests, so this refreshes all views.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 56, 52 and 57 map to the track number, enabled and item; any other id returns false.
    if (56 == variableId) {
      setTrackNumber((String) variable);
    }
    else if (52 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (57 == variableId) {
      setItem((LocalMusicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTrackNumber(@Nullable String text) {
    // The track number is kept in the text field and later shown in durationView.
    this.text = text;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public final void setItem(@Nullable LocalMusicViewModel item) {
    this.item = item;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 2 must match the updateLiveDataRegistration calls in executeBindings: item music,
    // status and active.
    switch (localFieldId) {
      case 0 :
        return onChangeItemItemMusic((LiveData<ItemMusic.Local>) object, fieldId);
      case 1 :
        return onChangeItemStatus((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeItemActive((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemItemMusic(LiveData<ItemMusic.Local> ItemItemMusic, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemStatus(LiveData<Boolean> ItemStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemActive(LiveData<Boolean> ItemActive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets changes that arrive during this pass set fresh
      // bits and trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemItemMusicGetArtistName = null;
    String itemItemMusicGetTitle = null;
    String text = this.text;
    Boolean enabled = this.enabled;
    LocalMusicViewModel item = this.item;

    LiveData<ItemMusic.Local> itemItemMusic = null;
    boolean itemStatusBooleanValueOf = false;
    int itemSubtitleViewTextColor = 0;
    LiveData<Boolean> itemStatus = null;
    LiveData<Boolean> itemActive = null;
    boolean itemActiveGetValueBooleanValueOf = false;
    int animationViewVisibility = View.VISIBLE;
    ItemMusic.Local itemItemMusicGetValue = null;
    boolean enabledBooleanValueOf = false;
    int titleViewVisibility = View.VISIBLE;

    // 0x50 means enabled changed or a full rebind. safeUnbox turns a null enabled into false,
    // which hides titleView.
    if ((dirtyFlags & 0x50L) != 0) {
        enabledBooleanValueOf = ViewDataBinding.safeUnbox(enabled);
        if (enabledBooleanValueOf) {
                dirtyFlags |= 0x100L;
        }
        else {
                dirtyFlags |= 0x80L;
        }
        titleViewVisibility = ((enabledBooleanValueOf) ? (View.VISIBLE) : (View.GONE));
    }

    // 0x67 covers the three LiveData bits plus item and full rebind. Each inner block registers
    // its slot again, so the observers follow the current item or are dropped when item is null.
    if ((dirtyFlags & 0x67L) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                  itemItemMusic = item.getItemMusic();
                }
                updateLiveDataRegistration(0, itemItemMusic);

                if (itemItemMusic != null) {
                  itemItemMusicGetValue = itemItemMusic.getValue();
                }

            // A missing music value leaves both texts null, which clears the two TextViews.
            if (itemItemMusicGetValue != null) {
              itemItemMusicGetArtistName = itemItemMusicGetValue.getArtistName();
              itemItemMusicGetTitle = itemItemMusicGetValue.getTitle();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                if (item != null) {
                  itemStatus = item.status;
                }
                updateLiveDataRegistration(1, itemStatus);

                // A null status LiveData or a null value counts as false.
                itemStatusBooleanValueOf = ViewDataBinding.safeUnbox(itemStatus != null ? itemStatus.getValue() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                  itemActive = item.getActive();
                }
                updateLiveDataRegistration(2, itemActive);

                itemActiveGetValueBooleanValueOf = ViewDataBinding.safeUnbox(itemActive != null ? itemActive.getValue() : null);
            if((dirtyFlags & 0x64L) != 0) {
                if(itemActiveGetValueBooleanValueOf) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // Example: active true shows the animation and colors the subtitle trm_red; false
                // or null hides the animation and uses item_list_title.
                animationViewVisibility = ((itemActiveGetValueBooleanValueOf) ? (View.VISIBLE) : (View.GONE));
                itemSubtitleViewTextColor = ViewDataBinding.getColorFromResource(this.subtitleView,
                    itemActiveGetValueBooleanValueOf ? R.color.trm_red : R.color.item_list_title);
        }
    }

    // The callbacks never change, so they are attached only on the full rebind.
    if ((dirtyFlags & 0x40L) != 0) {
        ViewBindings.setOnClick(this.imageView, imageClickCallback);
        ViewBindings.setOnClick(this.rootLayout, layoutClickCallback);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        this.animationView.setVisibility(animationViewVisibility);
        this.subtitleView.setTextColor(itemSubtitleViewTextColor);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        LottieBindings.setLottiePause(this.animationView, itemStatusBooleanValueOf);
    }
    // titleView receives the artist name and subtitleView the track title.
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, itemItemMusicGetArtistName);
        TextViewBindingAdapter.setText(this.subtitleView, itemItemMusicGetTitle);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.titleView.setVisibility(titleViewVisibility);
    }
    // 0x48 means the track number changed or a full rebind.
    if ((dirtyFlags & 0x48L) != 0) {
        TextViewBindingAdapter.setText(this.durationView, text);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Source 1 is the row and 2 is the image. Both read the music value at click time rather than
    // the value from the last bind.
    switch(sourceId) {
        case 1: {
            LocalMusicViewModel item = this.item;
            if (item != null) {
                LiveData<ItemMusic.Local> itemItemMusic = item.getItemMusic();
                if (itemItemMusic != null) {
                    ItemMusic.Local itemMusic = itemItemMusic.getValue();
                    // Throws when the LiveData holds no value yet, so nothing is posted in that
                    // case.
                    Intrinsics.checkNotNullParameter(itemMusic, "itemMusic");
                    // The row click goes to navigateEvents, while the image click below goes to
                    // playEvents.
                    item.navigateEvents.setValue(new Event<>(itemMusic));
                }
            }
            break;
        }
        case 2: {
            LocalMusicViewModel item1 = this.item;
            if (item1 != null) {
                LiveData<ItemMusic.Local> itemItemMusic1 = item1.getItemMusic();
                if (itemItemMusic1 != null) {
                    ItemMusic.Local itemMusic1 = itemItemMusic1.getValue();
                    Intrinsics.checkNotNullParameter(itemMusic1, "itemMusic");
                    item1.playEvents.setValue(new Event<>(itemMusic1));
                }
            }
            break;
        }
    }
  }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public LocalMusicViewModel getItem() {
        return item;
    }
}
