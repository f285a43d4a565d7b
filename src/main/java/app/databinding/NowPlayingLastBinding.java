/*
 * Binds a clickable layout to a playlist-detail view model so that a tap on the root publishes the
 * current playlist as a one-shot event. setViewModel and invalidateAll set bits in dirtyFlags and
 * schedule a rebind; executeBindings then takes and clears those bits under a lock and attaches
 * the click listener. One listener instance is created lazily and reused, and each rebind with a
 * non-null model points it at that model.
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

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.R;
import app.viewmodel2.PlaylistDetailViewModel2;

public final class NowPlayingLastBinding extends ModelBinding  {

    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 is the root, which is
     * why the ids start at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdIndices;
    /**
     * This is cached across rebinds so that a new model reuses the same listener object instead of
     * creating a new one.
     */
    public NextClickListener clickListener;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation. The -1 start value is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.image_last, 1);
        viewIdIndices.put(R.id.text_next_label, 2);
    }

    public NowPlayingLastBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        // The 3 is the slot count: the root plus the two ids in viewIdIndices.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdIndices);
        ImageView imageLast = (ImageView)bindings[1];
        TextView textNextLabel = (TextView)bindings[2];
        this.rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view so that library lookups on that view return it.
        setRootTag(view);
        // Makes the first executeBindings treat everything as dirty, so the click listener is
        // attached even before a model arrives.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable PlaylistDetailViewModel2 model) {
        this.model = model;
        // The lock guards dirtyFlags against a concurrent executeBindings, which reads and clears
        // it under the same lock.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 57 is the same variable id that setVariable routes here, so observers of that id are
        // told the model changed.
        notifyPropertyChanged(57);
        // requestRebind schedules executeBindings to run later instead of applying the change
        // immediately.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        NextClickListener clickListener = null;
        synchronized (this) {
            // Taking a snapshot and clearing the flags inside the lock means a change made during
            // this pass sets fresh bits and causes another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlaylistDetailViewModel2 model = this.model;
        // Mask 3 covers both bits. For example, after construction the flags are 2 and a
        // setViewModel call makes them 3, so both tests pass and the listener is wired to the
        // model.
        if ((dirtyFlags & 3) != 0 && model != null) {

            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new NextClickListener();
                this.clickListener = clickListener;
            }
            clickListener.viewModel = model;
        }
        // If the model is null, clickListener is still null at this point, so the root gets a null
        // listener instead of a stale one.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.setOnClick(rootLayout, clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending model bit, but executeBindings still rebinds
            // because mask 3 includes bit 2.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any other variable id is refused with false, so the caller can tell that this layout has
        // no such variable.
        if (57 == variableId) {
            setViewModel((PlaylistDetailViewModel2)value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the model it was last given; each rebind with a non-null model overwrites that
     * reference.
     */
    public static final class NextClickListener implements View.OnClickListener {

        public PlaylistDetailViewModel2 viewModel;

        @Override
        public final void onClick(View view) {
            PlaylistDetailViewModel2 viewModel = this.viewModel;
            // Each tap wraps the playlist in a new Event, so observers see a fresh event even when
            // the playlist is the same.
            viewModel.getPlaylistData().setValue(new Event<>(viewModel.getPlaylist()));
        }
    }

    /**
     * Returns the model field inherited from ModelBinding, which setViewModel assigns.
     */
    @Nullable
    public PlaylistDetailViewModel2 getViewModel() {
        return model;
    }
}
