/*
 * Binds the mini player view to a MiniPlayerViewModel. Five of its LiveData fields feed the
 * artwork, the title and artist marquees, the progress bar, the previous button's icon and the
 * root's touch handling, and two click listeners turn button presses into view-model events.
 * executeBindings fetches again and re-registers only the LiveData whose own dirty bit, the view
 * model bit (0x20) or the full-invalidation bit (0x40) is set, then pushes the values into the
 * views. LiveData changes reach onFieldChange under local ids 0–4 and set bits 0–4; setCloud sets
 * bit 5 and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageBindings;
import binding.ImageButtonBindings;
import binding.ViewBindings;
import app.event.Event;
import app.ui3.SwipeGestureLiveData;
import jp.alvono.recmusic.model.PlayerMusic;
import jp.alvono.recmusic.ui.view.MarqueeView;
import app.viewmodel2.MiniPlayerViewModel;

public final class FragmentMiniPlayerBinding extends PlayerControlBinding3 {

    /**
     * Kept across passes so each rebind reuses the same listener objects and only swaps in the
     * current view model.
     */
    public SecondaryClickListener mCloudSecondaryClickListener;
    public PrimaryClickListener mCloudPrimaryClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 6 (64).
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentMiniPlayerBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Seven slots, with no includes and no id-only views, so every view is found through its
        // binding tag.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private FragmentMiniPlayerBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (MarqueeView) bindings[5], (MarqueeView) bindings[6]);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.artwork.setTag(null);
        // progressBar is the one view this class holds itself; the other six are passed to the
        // superclass.
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.titleMarquee.setTag(null);
        this.artistMarquee.setTag(null);
        this.setRootTag(root);
        // invalidate after all bindings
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
        synchronized (this) {
            // Bit 6 alone is set, but every mask in executeBindings includes 0x40, so a full
            // invalidation rebinds every view and attaches every listener.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each local id matches the index passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCloudMiniPositionGet((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeCloudMiniIconResGet((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeCloudMiniMetaGet((LiveData<PlayerMusic>) object, fieldId);
            case 3 :
                return onChangeCloudMiniGesture((SwipeGestureLiveData) object, fieldId);
            case 4 :
                return onChangeCloudMiniDurationGet((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCloudMiniDurationGet(final LiveData<Integer> cloudMiniDurationGet, final int localFieldId) {
        // Other field ids return false and schedule no rebind; the same holds for each handler
        // below.
        switch (localFieldId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCloudMiniIconResGet(final LiveData<Integer> cloudMiniIconResGet, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCloudMiniMetaGet(final LiveData<PlayerMusic> cloudMiniMetaGet, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCloudMiniGesture(final SwipeGestureLiveData cloudMiniGesture, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCloudMiniPositionGet(final LiveData<Integer> cloudMiniPositionGet, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int cloudMiniDurationGetUnboxed = 0;
        int cloudMiniIconResGetUnboxed = 0;
        int cloudMiniMetaGetDuration = 0;
        int cloudMiniPositionGetUnboxed = 0;
        SwipeGestureLiveData cloudMiniGesture = null;
        String cloudMiniMetaGetImageUrl1 = null;
        LiveData<Integer> cloudMiniPositionGet = null;
        String cloudMiniMetaGetArtist = null;
        LiveData<Integer> cloudMiniDurationGet = null;
        SwipeGestureLiveData.GestureType cloudMiniGestureGet = null;
        LiveData<Integer> cloudMiniIconResGet = null;
        String cloudMiniMetaGetTitle = null;
        LiveData<PlayerMusic> cloudMiniMetaGet = null;
        PlayerMusic cloudMiniMetaGetValue = null;
        PrimaryClickListener cloudPrimaryClickListener = null;
        SecondaryClickListener cloudSecondaryClickListener = null;

        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MiniPlayerViewModel cloud = mCloud;
        // 0x7f covers bits 0–6. Example: a new position value sets 0x1, so only the 0x61 branches
        // run and only setProgress is called, while the other views keep their values.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (cloud != null) {
                    cloudMiniPositionGet = cloud.getPositionView();
                }
                updateLiveDataRegistration(0, cloudMiniPositionGet);
                cloudMiniPositionGetUnboxed = ViewDataBinding.safeUnbox(cloudMiniPositionGet != null ? cloudMiniPositionGet.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (cloud != null) {
                    cloudMiniIconResGet = cloud.getIconResView();
                }
                updateLiveDataRegistration(1, cloudMiniIconResGet);
                cloudMiniIconResGetUnboxed = ViewDataBinding.safeUnbox(cloudMiniIconResGet != null ? cloudMiniIconResGet.getValue() : null);
            }
            // The listeners are created at most once and afterwards only retargeted. When cloud is
            // null this branch is skipped, the locals stay null, and both buttons later get a null
            // click listener.
            if ((dirtyFlags & 0x60L) != 0 && cloud != null) {
                cloudSecondaryClickListener = mCloudSecondaryClickListener;
                if ((cloudSecondaryClickListener) == (null)) {
                    cloudSecondaryClickListener = new SecondaryClickListener();
                    mCloudSecondaryClickListener = cloudSecondaryClickListener;
                }
                cloudSecondaryClickListener.value = cloud;
                cloudPrimaryClickListener = mCloudPrimaryClickListener;
                if ((cloudPrimaryClickListener) == (null)) {
                    cloudPrimaryClickListener = new PrimaryClickListener();
                    mCloudPrimaryClickListener = cloudPrimaryClickListener;
                }
                cloudPrimaryClickListener.value = cloud;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (cloud != null) {
                    cloudMiniMetaGet = cloud.getPlayerMusicView();
                }
                updateLiveDataRegistration(2, cloudMiniMetaGet);
                // With no current PlayerMusic, the duration stays 0 and the URL, title and artist
                // stay null. Those defaults are then pushed into the artwork, the progress maximum
                // and both marquees.
                cloudMiniMetaGetValue = cloudMiniMetaGet != null ? cloudMiniMetaGet.getValue() : null;
                if (cloudMiniMetaGetValue != null) {
                    cloudMiniMetaGetDuration = cloudMiniMetaGetValue.getDuration();
                    cloudMiniMetaGetImageUrl1 = cloudMiniMetaGetValue.getImageUrl();
                    cloudMiniMetaGetArtist = cloudMiniMetaGetValue.getArtistName();
                    cloudMiniMetaGetTitle = cloudMiniMetaGetValue.getTitle();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (cloud != null) {
                    cloudMiniGesture = cloud.getMiniPlayerGesture();
                }
                // The gesture LiveData object itself, not its value, later becomes the root's
                // touch listener. Registration under id 3 therefore follows that object.
                updateLiveDataRegistration(3, cloudMiniGesture);
                if (cloudMiniGesture != null) {
                    cloudMiniGestureGet = cloudMiniGesture.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (cloud != null) {
                    cloudMiniDurationGet = cloud.getDurationView();
                }
                updateLiveDataRegistration(4, cloudMiniDurationGet);
                cloudMiniDurationGetUnboxed = ViewDataBinding.safeUnbox(cloudMiniDurationGet != null ? cloudMiniDurationGet.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.setOnClick(this.previousButton, cloudSecondaryClickListener);
            ViewBindings.setOnClick(this.nextButton, cloudPrimaryClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ImageButtonBindings.setImageSrc(this.previousButton, cloudMiniIconResGetUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageBindings.setImageUrlJacket(this.artwork, cloudMiniMetaGetImageUrl1);
            // The maximum comes from the track's duration, while progress and secondary progress
            // come from positionView and durationView. These depend on separate bits and may
            // update in different passes.
            this.progressBar.setMax(cloudMiniMetaGetDuration);
            TextViewBindingAdapter.setText(this.titleMarquee, cloudMiniMetaGetTitle);
            TextViewBindingAdapter.setText(this.artistMarquee, cloudMiniMetaGetArtist);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBar.setProgress(cloudMiniPositionGetUnboxed);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.progressBar.setSecondaryProgress(cloudMiniDurationGetUnboxed);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // When cloud is null, cloudMiniGesture stays null and the root's touch listener is
            // removed.
            this.rootLayout.setOnTouchListener(cloudMiniGesture);
        }
    }
    public static final class PrimaryClickListener implements View.OnClickListener {
        public MiniPlayerViewModel value;
        @Override
        public final void onClick(View arg0) {
            // Attached to nextButton. It posts a fresh Event on seekEventsView. value is set
            // during a binding pass only when cloud is non-null.
            this.value.getSeekEventsView().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    public static final class SecondaryClickListener implements View.OnClickListener {
        public MiniPlayerViewModel value;
        @Override
        public final void onClick(View arg0) {
            // Attached to previousButton, whose icon comes from iconResView. It posts a fresh
            // Event on playEventsView.
            this.value.getPlayEventsView().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    // Binding Source Setters

    @Override
    public final void setCloud(@Nullable MiniPlayerViewModel Cloud) {
        // Sets bit 5 only. Every LiveData mask includes 0x20, so the next pass fetches all five
        // LiveData again from the new view model, re-registers them and retargets both listeners.
        this.mCloud = Cloud;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any id other than 57 returns false and leaves mCloud unchanged.
        if (57 == variableId) {
            setCloud((MiniPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
// flag mapping
//   flag 0 (0x1L): cloud.positionView
//   flag 1 (0x2L): cloud.iconResView
//   flag 2 (0x4L): cloud.miniMetaView
//   flag 3 (0x8L): cloud.gesture
//   flag 4 (0x10L): cloud.durationView
//   flag 5 (0x20L): cloud
//   flag 6 (0x40L): null
}
