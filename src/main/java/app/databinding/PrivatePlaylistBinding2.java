/*
 * Binds a private-playlist header whose visibility follows two Boolean variables, and whose header
 * container posts an add request when tapped. setVariable stores each of its three variables,
 * marks that variable's bit and requests a rebind. executeBindings maps each Boolean to VISIBLE or
 * GONE, and attaches the click callback only on a full invalidate. Nothing is observed, so rebinds
 * come only from setVariable and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.event.Event;
import kotlin.Unit;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel;

public final class PrivatePlaylistBinding2 extends PrivatePlaylistBinding implements ClickCallback.ClickHandler {
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Views looked up by id and stored at slots 2 to 5; they carry no binding expressions.
    viewsWithIds.put(R.id.imageView, 2);
    viewsWithIds.put(R.id.text_private_title, 3);
    viewsWithIds.put(R.id.text_private_desc, 4);
    viewsWithIds.put(R.id.text_play, 5);
  }
  /**
   * Bits: 0x1 isPersonalOrAddMode, 0x2 isAddFlag, 0x4 viewModel, 0x8 full invalidate.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout4;

  @Nullable
  public final ClickCallback callback;

  public PrivatePlaylistBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
  }

  private PrivatePlaylistBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 1 becomes headerContainer in the superclass, and slot 0 is the root layout, kept here
    // as rootLayout4.
    super(bindingComponent, root, (ConstraintLayout) bindings[1]);
    this.headerContainer.setTag(null);
    this.rootLayout4 = (ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    setRootTag(root);
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 marks every binding of this layout as dirty
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is ever registered, so there is no field change to react to.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      // The cast throws ClassCastException if a non-Boolean is passed for this id; null is
      // accepted and later unboxes to false.
      this.isPersonalOrAddMode = (Boolean) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(23);
      super.requestRebind();
    }
    else if (26 == variableId) {
      this.isAddFlag = (Boolean) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(26);
      super.requestRebind();
    }
    else if (57 == variableId) {
      // Bit 0x4 is in none of the masks in executeBindings, so setting the view model updates no
      // view; onClick reads this field at the moment of the tap.
      this.viewModel = (PrivatePlaylistViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        Boolean isPersonalOrAddMode = this.isPersonalOrAddMode;
        int isPersonalOrAddModeViewGONEVISIBLE = View.VISIBLE;
        int isAddFlagViewGONEVISIBLE = View.VISIBLE;
        Boolean isAddFlag = this.isAddFlag;
        boolean isAddFlagBooleanTrue = false;
        boolean isPersonalOrAddModeBooleanTrue = false;


        // 0xb covers the two Boolean bits and the invalidate bit, the only inputs that change
        // visibility.
        if ((dirtyFlags & 0xbL) != 0) {


                // Example: a null or false isPersonalOrAddMode makes headerContainer GONE, and
                // true makes it VISIBLE; GONE removes the container from layout rather than
                // leaving a gap.
                if ((dirtyFlags & 0x9L) != 0) {
                        // read isPersonalOrAddMode
                        isPersonalOrAddModeBooleanTrue = ViewDataBinding.safeUnbox(isPersonalOrAddMode);
                    if((dirtyFlags & 0x9L) != 0) {
                        if(isPersonalOrAddModeBooleanTrue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read isPersonalOrAddMode ? View.VISIBLE : View.GONE
                        isPersonalOrAddModeViewGONEVISIBLE = isPersonalOrAddModeBooleanTrue ? View.VISIBLE : View.GONE;
                }
                // The same rule applies to isAddFlag, but its result shows or hides the whole root
                // layout.
                if ((dirtyFlags & 0xaL) != 0) {
                        // read isAddFlag
                        isAddFlagBooleanTrue = ViewDataBinding.safeUnbox(isAddFlag);
                    if((dirtyFlags & 0xaL) != 0) {
                        if(isAddFlagBooleanTrue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read isAddFlag ? View.VISIBLE : View.GONE
                        isAddFlagViewGONEVISIBLE = isAddFlagBooleanTrue ? View.VISIBLE : View.GONE;
                }
        }

    if ((dirtyFlags & 0x9L) != 0) {
        this.headerContainer.setVisibility(isPersonalOrAddModeViewGONEVISIBLE);
    }
    // Only bit 0x8 attaches the listener, so it is set once per invalidateAll, starting with the
    // constructor's call; the callback object itself never changes.
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindings.setOnClick(this.headerContainer, callback);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.rootLayout4.setVisibility(isAddFlagViewGONEVISIBLE);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
        PrivatePlaylistViewModel viewModel = this.viewModel;

        // With no view model set, the tap does nothing; otherwise an Event wrapping Unit is set on
        // addResult, and it carries nothing beyond the fact of the tap.
        if (viewModel != null) {
            viewModel.getAddResult().setValue(new Event<>(Unit.INSTANCE));
        }
  }
}
