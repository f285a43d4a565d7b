/*
 * Binds a clickable root layout to a profile view model so that a tap publishes the current
 * profile as a one-shot event. The click callback is created once in the constructor and reads the
 * model only when a click happens. setViewModel and invalidateAll set bits in dirtyFlags and
 * schedule executeBindings, which attaches the listener only on a full invalidation.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import app.viewmodel2.ProfileViewModel;
import jp.alvono.recmusic.model.Profile;

public final class StartImageBinding extends ValueBinding implements ClickCallback.ClickHandler {

    /**
     * Slot 0 of the mapBindings result is the root, so the single image id is placed at slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdIndices;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation; the constructor's call to
     * invalidateAll replaces the -1 start value with 2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Because the callback reads the model on each click, it does not need to be rebuilt when the
     * model changes.
     */
    @Nullable
    public final ClickCallback clickListener;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.image_start, 1);
    }

    public StartImageBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        // The 2 covers the root slot plus the one id in viewIdIndices.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdIndices);
        ImageView imageStart = (ImageView)bindings[1];
        this.rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view so that lookups on that view find it.
        setRootTag(view);
        // The 1 is the listener id passed back to onClick. This class has only one listener,
        // so onClick ignores the id.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int listenerId, View view) {
        // The model is read at click time, so a tap on a binding with no model does nothing.
        ProfileViewModel profileViewModel = value;
        if (profileViewModel != null) {
            ((MutableLiveData<Event<Profile>>) profileViewModel.getProfileEventExposed()).setValue(new Event<>(profileViewModel.getProfile()));
        }
    }

    @Override
    public final void setViewModel(@Nullable ProfileViewModel value) {
        this.value = value;
        // This sets only bit 1, which executeBindings does not check, so a model change never
        // re-attaches the listener; none is needed because onClick reads the current model.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 57 is the same id that setVariable accepts, so property observers of that id are
        // notified.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 is tested. For example, flags of 1 after setViewModel skip this step, while
        // the 2 from invalidateAll attaches the listener.
        if ((dirtyFlags & 2) != 0) {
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
            // Assigning 2 ensures that the next executeBindings attaches the click listener,
            // whatever bits were set before.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never make this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Ids other than 57 return false, so the caller can tell the variable is not part of this
        // layout.
        if (57 == variableId) {
            setViewModel((ProfileViewModel)variableValue);
            return true;
        } else {
            return false;
        }
    }
}
