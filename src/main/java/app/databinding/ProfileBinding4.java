/*
 * Binds a Profile to a row: its image URL goes into the avatar through ImageBindings and its
 * display name into the name text. setProfile sets bit 1 and invalidateAll sets bit 2 of
 * dirtyFlags; executeBindings clears the flags and, when either bit is set (mask 3), rewrites both
 * views together. The profile is read through plain getters, so later changes inside it are not
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;

public final class ProfileBinding4 extends ProfileItemBinding {

    public long dirtyFlags = -1;

    public ProfileBinding4(@NonNull final View root, @Nullable final DataBindingComponent bindings) {
        // mapBindings has to run before super, so its result goes to a private constructor that
        // can pass the avatar at index 1 and the name at index 2 to the superclass.
        this(root, bindings, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
    }

    private ProfileBinding4(final View root, final DataBindingComponent bindings, final Object[] views) {
        super(bindings, root, (BezelImageView) views[1], (TextView) views[2]);

        // Clears the tags that mapBindings used to find the avatar, root and name views.
        avatar.setTag(null);

        ((ConstraintLayout) views[0]).setTag(null);

        name.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setProfile(@Nullable final Profile profile) {
        this.profile = profile;

        synchronized (this) {
            // The lock keeps this bit from being lost while executeBindings copies and resets the
            // flags on another thread.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String caseProfileDisplayName0 = null;
        String caseProfileImageUrl1 = null;
        final Profile profile = this.profile;

        if ((dirtyFlags & 3) != 0) {

            // With no profile both values stay null, so the image and the text are cleared instead
            // of keeping old data.
            if (profile != null) {
                // read profile.displayName
                caseProfileDisplayName0 = profile.getDisplayName();
                // read profile.imageUrl
                caseProfileImageUrl1 = profile.getImageUrl();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            ImageBindings.setImageUrlUserProfile(avatar, caseProfileImageUrl1);
            TextViewBindingAdapter.setText(name, caseProfileDisplayName0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        // Matches the variable id that setProfile reports through notifyPropertyChanged.
        if (49 == variableId) {
            setProfile((Profile) data);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int index, final Object object, final int fieldId) {
        return false;
    }

    @Nullable
    public Profile getProfile() {
        return profile;
    }
}
