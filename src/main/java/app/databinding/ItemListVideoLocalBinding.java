/*
 * Binds one local video row to an ItemVideoViewModel, showing its thumbnail, artist and video
 * title. The video LiveData owns bit 1 of dirtyFlags, the item bit 2 and the first full bind bit
 * 4, so any of them redraws all three data views. Two click callbacks share onClick: id 1 on the
 * root layout emits the video and id 2 on the delete image posts the current video state to the
 * view model's delete result.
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
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import app.event.Event;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemVideoViewModel;
import kotlin.jvm.internal.Intrinsics;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemVideo;

public final class ItemListVideoLocalBinding extends TrackRowBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Rank image and rank text are found by id in slots 5 and 6; neither is kept as a field
        // here.
        viewIds.put(R.id.image_rank, 5);
        viewIds.put(R.id.text_rank, 6);
    }

    @Nullable
    public final ClickCallback firstCallback;
    @Nullable
    public final ClickCallback secondCallback;
    /**
     * Starts with all bits set so a bind is pending until invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemListVideoLocalBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Maps the layout into a 7-slot array: root at 0, tagged views at 1 to 4, id-only views at
        // 5 and 6.
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    // Views are mapped from the layout once and handed over here.
    private ItemListVideoLocalBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 4 becomes the delete image, slot 1 the thumbnail, slot 3 the artist text and slot 2
        // the title text.
        super(component, view, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.imageDelete.setTag((Object) null);
        this.imageThumbnail.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.textArtist.setTag((Object) null);
        this.textTitle.setTag((Object) null);
        setRootTag(view);
        this.firstCallback = new ClickCallback(this, 1);
        this.secondCallback = new ClickCallback(this, 2);
        // Comes last so the bind it schedules sees both callbacks and every view field.
        invalidateAll();
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int id, View view) {
        // The callback id decides the action; any id other than 1 or 2 does nothing.
        if (id == 1) {
            ItemVideoViewModel vm = this.item;
            boolean hasItem = vm != null;
            if (hasItem) {
                vm.emitItemVideo();
            }
        } else if (id == 2) {
            ItemVideoViewModel vm2 = this.item;
            boolean hasItem = vm2 != null;
            // Deletion is requested only when a view model exists and its video state has a value.
            if (hasItem && vm2.getItemVideoState().getValue() != null) {
                MutableLiveData mutableLiveData = vm2.deleteResult;
                Object objGetValue = vm2.getItemVideoState().getValue();
                // Re-reads the state; checkNotNull throws NullPointerException if that read yields
                // null.
                Intrinsics.checkNotNull(objGetValue);
                Event evt = new Event(objGetValue);
                // The Event wraps the state so the delete result's observers receive it; setValue
                // requires the main thread, where clicks run.
                mutableLiveData.setValue(evt);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the video LiveData, is observed; other slots report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemVideoData((LiveData) object, fieldId);
    }

    /**
     * A whole-value change (fieldId 0) sets bit 1 and returns true so a rebind is scheduled.
     */
    private boolean onChangeItemVideoData(LiveData<ItemVideo.Cloud> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.TrackRowBinding
    public final void setItem(@Nullable ItemVideoViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String radioDataHost;
        String radioDataName;
        String radioDataImageUrl;
        // The flags are copied and zeroed under the lock so changes made during the bind trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemVideoViewModel vm = this.item;
        // 7 is bits 1, 2 and 4. For example, a video LiveData emission gives dirtyFlags 1, which
        // matches 7 but not 4, so the data views update while the listeners stay as set.
        if ((dirtyFlags & 7) != 0) {
            LiveData<ItemVideo.Cloud> radioData = null;
            if (vm != null) {
                radioData = vm.getItemVideoData();
            }
            updateLiveDataRegistration(0, radioData);
            // With no view model or no value, all three texts are null and the thumbnail binding
            // receives a null URL.
            ItemVideo.Cloud radioDataGetValue = radioData != null ? radioData.getValue() : null;
            if (radioDataGetValue != null) {
                radioDataHost = radioDataGetValue.getArtistName();
                radioDataName = radioDataGetValue.getVideoTitle();
                radioDataImageUrl = radioDataGetValue.getThumbnail();
            } else {
                radioDataHost = null;
                radioDataName = null;
                radioDataImageUrl = null;
            }
        } else {
            radioDataHost = null;
            radioDataName = null;
            radioDataImageUrl = null;
        }
        // Bit 4 is set only by invalidateAll, so both click listeners and the thumbnail outline
        // are wired once, on the first bind.
        if ((dirtyFlags & 4) != 0) {
            ViewBindings.setOnClick(this.imageDelete, this.secondCallback);
            float radius = this.imageThumbnail.getResources().getDimension(R.dimen.item_image_art_radius);
            OutlineBindings.applyRoundOutline(this.imageThumbnail, radius);
            ViewBindings.setOnClick(this.rootLayout, this.firstCallback);
        }
        if ((dirtyFlags & 7) != 0) {
            ImageBindings.setImageUrlVideoThumb(this.imageThumbnail, radioDataImageUrl);
            TextViewBindingAdapter.setText(this.textArtist, radioDataHost);
            TextViewBindingAdapter.setText(this.textTitle, radioDataName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Sets exactly bit 4, which mask 7 includes, so the next bind also fills the data views.
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 != variableId) {
            return false;
        }
        setItem((ItemVideoViewModel) variable);
        return true;
    }
}
