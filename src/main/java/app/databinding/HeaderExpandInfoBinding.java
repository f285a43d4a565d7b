/*
 * Binds a TitleDescriptionViewModel to an expandable header made of a clickable container, an
 * arrow image and two text views. The item's title, description and loading LiveData take bits
 * 0x1, 0x2 and 0x4 of mDirtyFlags, the item itself takes 0x8 and a full invalidation 0x10.
 * executeBindings consumes these bits and updates only the views whose masks match. A click flips
 * the item's loading LiveData, which sets bit 0x4 through the observer, so the next pass swaps the
 * arrow and shows or hides the text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import app.viewmodel2.TitleDescriptionViewModel;

/**
 * Data flows from the item into the views, except in onClick, which writes back to the item's
 * loading LiveData.
 */
@SuppressWarnings("unchecked")
public final class HeaderExpandInfoBinding extends ListItemBinding implements ClickCallback.ClickHandler {
    /**
     * The -1 start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Created once in the constructor with source id 1. Clicks on the container reach
     * onClick through it.
     */
    @Nullable
    public final ClickCallback clickHandler;
    public HeaderExpandInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private HeaderExpandInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container and slots 1 to 3 are the image and two text views handed to the
        // superclass; no view is looked up by id.
        super(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], bindingComponent);
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Created after the view fields are set and before invalidateAll, so the first pass, which
        // attaches it on bit 0x10, already has it.
        this.clickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 alone matches every mask below. It is also the only bit that reattaches the
            // click handler.
            mDirtyFlags = 0x10L;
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
        // Only variable id 57 is accepted and stored as the item; any other id returns false.
        if (57 == variableId) {
            setViewModel((TitleDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public final void setViewModel(@Nullable TitleDescriptionViewModel Item) {
        // The object is kept in item, which executeBindings, onClick and getViewModel all read.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the title, description and loading LiveData registered in
        // executeBindings. A change sets the slot's bit and, by returning true, schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeItemDescription((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeItemLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(LiveData<String> ItemTitle, int fieldId) {
        // fieldId 0 is how data binding reports a LiveData value change; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDescription(LiveData<String> ItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoading(LiveData<Boolean> ItemLoading, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set during this pass lead
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleDescriptionViewModel item = this.item;
        String itemTitle1;
        Drawable arrowIconDrawable;
        String itemDescription1;
        int descriptionVisibility;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines the title, item and invalidation bits. The item's title is written to
            // descriptionText in the apply step.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> itemTitle;
                if (item != null) {
                    itemTitle = item.getTitle();
                } else {
                    itemTitle = null;
                }
                updateLiveDataRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitle1 = itemTitle.getValue();
                } else {
                    itemTitle1 = null;
                }
            } else {
                itemTitle1 = null;
            }
            // 0x1a combines the description, item and invalidation bits. The item's description is
            // written to titleText in the apply step.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> itemDescription;
                if (item != null) {
                    itemDescription = item.getDescription();
                } else {
                    itemDescription = null;
                }
                updateLiveDataRegistration(1, itemDescription);
                if (itemDescription != null) {
                    itemDescription1 = itemDescription.getValue();
                } else {
                    itemDescription1 = null;
                }
            } else {
                itemDescription1 = null;
            }
            // Loading drives both the arrow and titleText's visibility, and a null LiveData or
            // value counts as false. Example: loading true gives View.VISIBLE with the over arrow;
            // false gives GONE with the under arrow.
            long loadingFlags = dirtyFlags & 0x1cL;
            if (loadingFlags != 0) {
                LiveData<Boolean> itemLoading;
                if (item != null) {
                    itemLoading = item.getLoading();
                } else {
                    itemLoading = null;
                }
                // Registering slot 2 here is what lets the LiveData write in onClick come back as
                // a bit 0x4 rebind.
                updateLiveDataRegistration(2, itemLoading);
                Boolean itemLoadingValue;
                if (itemLoading != null) {
                    itemLoadingValue = itemLoading.getValue();
                } else {
                    itemLoadingValue = null;
                }
                boolean itemLoadingGetValue;
                if (itemLoadingValue != null) {
                    itemLoadingGetValue = itemLoadingValue;
                } else {
                    itemLoadingGetValue = false;
                }
                if (loadingFlags != 0) {
                    if (itemLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                descriptionVisibility = itemLoadingGetValue ? View.VISIBLE : View.GONE;
                if (itemLoadingGetValue) {
                        // Resolved through AppCompatResources with the image view's context on
                        // every pass where 0x1c matches.
                        arrowIconDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_arrow_vertical_over_vector);
                }
                else {
                        arrowIconDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_arrow_vertical_under_vector);
                }
            } else {
                descriptionVisibility = View.VISIBLE;
                arrowIconDrawable = null;
            }
        } else {
            itemTitle1 = null;
            itemDescription1 = null;
            descriptionVisibility = View.VISIBLE;
            arrowIconDrawable = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, arrowIconDrawable);
            this.titleText.setVisibility(descriptionVisibility);
        }
        // Only a full invalidation reattaches the click handler. A new item does not need it,
        // because onClick reads item at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setOnClick(this.container, this.clickHandler);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // titleText receives the description, matching the visibility set from loading above.
            TextViewBindingAdapter.setText(this.titleText, itemDescription1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, itemTitle1);
        }
    }
    // Flips the item's state and notifies its listener of the change.
    @Override
    public final void onClick(int sourceId , View view) {
        // sourceId is not checked because this binding creates a single ClickCallback. Nothing
        // happens if the item, its loading LiveData or that LiveData's current value is null, so a
        // loading LiveData that was never given a value cannot be toggled by a click.
        TitleDescriptionViewModel item = this.item;
        if (item != null) {
            LiveData<Boolean> itemLoading = item.getLoading();
            if (itemLoading != null) {
                Boolean itemLoadingValue = itemLoading.getValue();
                if (itemLoadingValue != null) {
                    boolean loading = itemLoadingValue;
                    // setValue stores the new value before the listener runs, so a listener that
                    // reads loading sees the flipped value. The observer registered by
                    // executeBindings then marks bit 0x4 for the next pass.
                    item.getLoading().setValue(!loading);
                    // The listener is told which transition happened, based on the state read
                    // before the write: true (collapsing) leads to onCancel, false (expanding) to onConfirm.
                    if (loading) {
                        TitleDescriptionViewModel.Listener listener = item.getListener();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    } else {
                        TitleDescriptionViewModel.Listener listener = item.getListener();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                }
            }
        }
    }

    @Nullable
    public TitleDescriptionViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any item is set.
        return item;
    }
}
