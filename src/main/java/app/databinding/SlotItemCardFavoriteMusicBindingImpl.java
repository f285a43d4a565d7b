/*
 * Binds a favorite-music card. The title text and a jacket image come from the title and imageUrl
 * variables. Two click targets feed the view model: the card layout posts a Unit Event to
 * cardClickEvent, and a second image launches a FavoriteMusicsPlayTask in the view model's
 * coroutine scope. Both listeners go through this class's onClick, which switches on the callback
 * id.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel;
import kotlin.Unit;
import app.viewmodel2.FavoriteMusicsPlayTask;

public final class SlotItemCardFavoriteMusicBindingImpl extends SlotItemCardFavoriteMusicBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // image_art_layout goes to slot 4 of the five mapBindings slots; slots 0 to 3 are taken by
        // the constructor.
        sViewsWithIds.put(R.id.image_art_layout, 4);
    }

    /**
     * Slot 1 receives the jacket image.
     */
    @NonNull
    public final ImageView mboundView1;

    /**
     * Slot 2 is the tap target that launches the play task through callback id 2.
     */
    @NonNull
    public final ImageView mboundView2;

    @Nullable
    public final ClickCallback mCallback11;

    @Nullable
    public final ClickCallback mCallback12;

    /**
     * Bits: 1 title, 2 imageUrl, 4 viewModel, 8 full invalidate. The constructor's invalidateAll
     * replaces the -1 start with 8.
     */
    public long mDirtyFlags = -1L;

    public SlotItemCardFavoriteMusicBindingImpl(
            @NonNull
            final View root,
            @Nullable
            final DataBindingComponent bindingComponent
    ) {
        this(
                bindingComponent, root, mapBindings(
                        bindingComponent,
                        root,
                        5,
                        null,
                        sViewsWithIds
                )

        );
    }

    private SlotItemCardFavoriteMusicBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(
                bindingComponent, root, (ConstraintLayout) bindings[0],
                (TextView) bindings[3]
        );

        this.playLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Ids 1 and 2 select the branch in onClick: 1 is wired to playLayout and 2 to mboundView2.
        this.mCallback11 = new ClickCallback(this, 1);
        this.mCallback12 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(final int _internal_callbackId, final View v) {
        switch (_internal_callbackId) {
            case 1: {
                // The view model is read at tap time; without one the tap does nothing.
                final SlotItemCardFavoriteMusicViewModel _localSlotItemCardFavoriteMusicViewModel = this.viewModel;
                final boolean _localHasNullSlotItemCardFavoriteMusicViewModel = _localSlotItemCardFavoriteMusicViewModel != null;

                if (_localHasNullSlotItemCardFavoriteMusicViewModel) {
                    _localSlotItemCardFavoriteMusicViewModel.cardClickEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }

            case 2: {
                final SlotItemCardFavoriteMusicViewModel _localViewModel = this.viewModel;
                final boolean _localHasViewModelNull = _localViewModel != null;

                // The task gets the view model and a null continuation, with the default context
                // and start mode. The launched job is not kept here, so its lifetime follows the
                // view model scope.
                if (_localHasViewModelNull) {
                    // Starts the favorite-music task in the view model's coroutine scope
                    kotlinx.coroutines.BuildersKt.launch(
                            ViewModelKt.getViewModelScope(_localViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new FavoriteMusicsPlayTask(_localViewModel, null)
                    );
                }
                break;
            }

        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone covers a full pass, because masks 9 and 10 both include it.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;

        // Ids 54, 19 and 58 go to the setters; the view model uses id 58 here, and any other id
        // returns false.
        switch (variableId) {
            case 54: {
                this.setTitle((String) variable);

                break;
            }

            case 19: {
                this.setImageUrl((String) variable);

                break;
            }

            case 58: {
                this.setViewModel((SlotItemCardFavoriteMusicViewModel) variable);

                break;
            }

            default: {
                variableSet = false;

                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void setImageUrl(@Nullable final String imageUrl) {
        this.imageUrl = imageUrl;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable final String title) {
        this.title = title;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final SlotItemCardFavoriteMusicViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // No mask reads bit 4, so a new view model affects only later clicks.
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId
    ) {
        // No observable fields are registered, so nothing is ever marked here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so changes made mid-pass wait
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        String title = this.title;
        String imageUrl = this.imageUrl;

        // Mask 9 is title (1) or full invalidate (8), mask 10 is imageUrl (2) or full invalidate,
        // and mask 8 is full invalidate only. Example: setImageUrl alone gives 2, so 2 & 10 = 2
        // reloads the image, while 2 & 9 = 0 and 2 & 8 = 0 skip the title and clicks.
        final long savedDirtyFlags5 = dirtyFlags & 9;
        final boolean savedHasPendingDirtyFlags5 = savedDirtyFlags5 != 0;

        final long savedDirtyFlags1 = dirtyFlags & 10;
        final boolean savedHasPendingDirtyFlags1 = savedDirtyFlags1 != 0;

        final long savedDirtyFlags2 = dirtyFlags & 8;
        final boolean savedHasPendingDirtyFlags2 = savedDirtyFlags2 != 0;

        if (savedHasPendingDirtyFlags2) {
            ViewBindings.setOnClick(playLayout, mCallback11);
            ViewBindings.setOnClick(this.mboundView2, mCallback12);
        }

        if (savedHasPendingDirtyFlags1) {
            ImageBindings.setImageUrlJacket(this.mboundView1, imageUrl);
        }

        if (savedHasPendingDirtyFlags5) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
