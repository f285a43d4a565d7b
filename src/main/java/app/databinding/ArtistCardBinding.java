/*
 * Binds one artist card to an item, a detail view model and a selected flag. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose inputs changed. The view
 * model's artist LiveData is observed in slot 0, so a new value sets bit 0x1 through
 * onFieldChange. Three ClickCallback ids lead back into onClick, which forwards the tap to the
 * view model.
 */
package app.databinding;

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

import binding.ConstraintLayoutBindings;
import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemArtist;
import jp.alvono.recmusic.ui.view.BezelImageView;
import app.viewmodel2.ArtistDetailViewModel;

/**
 * Implements ClickCallback.ClickHandler so that each of the three callbacks below can call onClick
 * with its own id.
 */
public
final class ArtistCardBinding extends ArtistCardBase implements ClickCallback.ClickHandler {

    /**
     * Id 3. executeBindings attaches it to playingIcon.
     */
    @Nullable
    public final ClickCallback callback3;
    /**
     * Id 1. executeBindings attaches it to rootLayout, so tapping the card posts the item.
     */
    @Nullable
    public final ClickCallback callback1;
    /**
     * Id 2. executeBindings attaches it to favoriteIcon.
     */
    @Nullable
    public final ClickCallback callback2;
    // 0x1: live artist, 0x2: item, 0x4: view model, 0x8: selected, 0x10: initial bind
    public long mDirtyFlags = -1L;
    /**
     * The mapped view at bindings[0]. executeBindings sets its top margin and bottom padding from
     * the selected flag.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ArtistCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a five-slot array: index 0 is the root layout and indexes 1 to 4 are
        // the tagged child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ArtistCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order fixes the views: 1 is the artist image, 3 is the favorite icon, 4 is the
        // playing icon and 2 is the name text.
        super(bindingComponent, root
            , (BezelImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find the view, which leaves the view's
        // tag free for other code.
        this.artistImage.setTag(null);
        this.favoriteIcon.setTag(null);
        this.playingIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artistName.setTag(null);
        setRootTag(root);
        // listeners
        callback3 = new ClickCallback(this, 3);
        callback1 = new ClickCallback(this, 1);
        callback2 = new ClickCallback(this, 2);
        // Runs after the callbacks exist, because the first executeBindings pass attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask in executeBindings, so the
                // next pass refreshes every view and attaches the listeners. Until then the
                // initial -1 keeps hasPendingBindings true.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A value of the wrong type throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (29 == variableId) {
            setItemArtist((ItemArtist.Cloud) variable);
        }
        else if (57 == variableId) {
            setViewModel((ArtistDetailViewModel) variable);
        }
        else if (4 == variableId) {
            setChangeMargin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItemArtist(@Nullable ItemArtist.Cloud Item) {
        // Every setter follows the same order: store the value, set the bit under the lock, notify
        // listeners of the id, then schedule a rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable ArtistDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setChangeMargin(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArtistLive((LiveData<ItemArtist.Cloud>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArtistLive(LiveData<ItemArtist.Cloud> ViewModelArtistLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. A bit set by a setter after this point
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        // Copies the fields into locals so the whole pass works on one consistent set of values.
        ItemArtist.Cloud item = mItem;
        ArtistDetailViewModel viewModel = mViewModel;
        java.lang.Boolean selected = mSelected;
        int addIconVisibility = View.VISIBLE;
        java.lang.String itemArtistName = null;
        ItemArtist.Cloud viewModelArtistLiveValue = null;
        int favoriteIconVisibility = View.VISIBLE;
        boolean viewModelArtistLiveIsFavorite = false;
        int marginRes = 0;
        float marginDimension = 0;
        LiveData<ItemArtist.Cloud> viewModelArtistLive = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        float paddingDimension = 0;

        // 0x12 is the item bit 0x2 plus the initial bit 0x10. A null item leaves the URL and name
        // null, which clears both views.
        if ((dirtyFlags & 0x12L) != 0) {
                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                    itemArtistName = item.getArtistName();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                    // Re-fetched when the live bit, the view model bit or the initial bit is set.
                    // Registering slot 0 swaps the observer to the current LiveData, and a null
                    // value stops observing.
                    viewModelArtistLive = viewModel != null ? viewModel.getArtistLive() : null;
                    updateLiveDataRegistration(0, viewModelArtistLive);
                    viewModelArtistLiveValue = viewModelArtistLive != null ? viewModelArtistLive.getValue() : null;
                    // A null view model, LiveData or value counts as not favorite.
                    viewModelArtistLiveIsFavorite = viewModelArtistLiveValue != null ? viewModelArtistLiveValue.isFavorite() : false;

                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelArtistLiveIsFavorite) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                // For a favorite artist, favoriteIcon becomes VISIBLE and playingIcon GONE.
                // Otherwise favoriteIcon is INVISIBLE, so it keeps its space, and playingIcon is
                // VISIBLE.
                addIconVisibility = ((viewModelArtistLiveIsFavorite) ? (View.GONE) : (View.VISIBLE));
                favoriteIconVisibility = ((viewModelArtistLiveIsFavorite) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // safeUnbox turns a null selected flag into false.
                androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
                if((dirtyFlags & 0x18L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // If selected is true, the margin is layout_space_10dp and the padding
                // layout_space_6dp. If it is false or null, they are layout_space_16dp and
                // layout_space_0dp.
                marginRes = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.layout_space_10dp) : (R.dimen.layout_space_16dp));
                // getDimension returns the size already converted to pixels as a float.
                marginDimension = rootLayout.getResources().getDimension(marginRes);
                paddingDimension = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (rootLayout.getResources().getDimension(R.dimen.layout_space_6dp)) : (rootLayout.getResources().getDimension(R.dimen.layout_space_0dp)));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ImageBindings.setImageUrlArtist(this.artistImage, itemImageUrl);
            TextViewBindingAdapter.setText(this.artistName, itemArtistName);
        }
        // Listeners are attached only on a pass after invalidateAll, since only invalidateAll sets
        // bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setOnClick(this.favoriteIcon, this.callback2);
            ViewBindings.setOnClick(this.playingIcon, this.callback3);
            ViewBindings.setOnClick(this.rootLayout, this.callback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.favoriteIcon.setVisibility(favoriteIconVisibility);
            this.playingIcon.setVisibility(addIconVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ConstraintLayoutBindings.setLayoutMarginTop(this.rootLayout, marginDimension);
            ConstraintLayoutBindings.setPaddingBottom(this.rootLayout, paddingDimension);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull1 = false;
                ArtistDetailViewModel viewModel1 = mViewModel;
                ItemArtist.Cloud item1 = mItem;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // Wraps the current item, which may be null, in an Event and sets it on the
                    // view model's action flow.
                    viewModel1.getActionFlowMutable().setValue(new Event<>(item1));
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull2 = false;
                ArtistDetailViewModel viewModel2 = mViewModel;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.toggleFavorite();
                }
                break;
            }
            // The playing icon calls the same toggleFavorite as the favorite icon.
            case 3: {
                boolean viewModelJavaLangObjectNull3 = false;
                ArtistDetailViewModel viewModel3 = mViewModel;

                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.toggleFavorite();
                }
                break;
            }
        }
    }
}
