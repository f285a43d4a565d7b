/*
 * Binds a profile header: a Profile supplies the avatar image and the display name shown in
 * titleView, the view model's following LiveData decides whether nameView is visible, and a click
 * on nameView posts the view model's updated profile as an event. Setters and the LiveData
 * observer only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Bit 1 marks a
 * following change, 2 the profile, 4 the view model and 8 a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageBindings;
import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import callback.ClickCallback;
import app.viewmodel2.UserProfileDetailViewModel;

public final class AppbarHeaderProfileBinding extends ProfileBinding3 implements ClickCallback.ClickHandler {

    @Nullable
    public final ClickCallback mCallback2;
    /**
     * Read and written only inside synchronized (this), so a setter on another thread cannot lose
     * a bit that executeBindings is about to clear.
     */
    public long mDirtyFlags;

    public AppbarHeaderProfileBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four views are mapped from the layout, and their array slots 0 to 3 are what the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private AppbarHeaderProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BezelImageView) bindings[1], (AppCompatTextView) bindings[3], (TextView) bindings[2]);
        // Starts all-ones until invalidateAll below replaces it with bit 8, so the first
        // executeBindings sets every view and the click listener.
        this.mDirtyFlags = -1;
        // Each bound view has its tag cleared once mapping is done.
        this.avatarView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root);
        this.mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean hasPending;
        synchronized (this) {
            // Any pending bit, from a setter, the LiveData or an invalidation, counts as pending
            // work.
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            } else {
                hasPending = false;
            }
        }
        return hasPending;
    }

    @Override
    public final void setProfile(@Nullable Profile Profile) {
        this.profile = Profile;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of variable id 49, the same id setVariable routes here; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable UserProfileDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, is enough: bit 8 alone passes all three masks (10, 13 and
            // 8) in executeBindings, so every view is refreshed.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 49:
                setProfile((Profile) variable);
                break;
            case 57:
                setViewModel((UserProfileDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the following LiveData registered in executeBindings, is observed
        // here.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFollowing((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelFollowing(LiveData<Boolean> viewModelFollowing, int fieldId) {
        // Field id 0 is a change of the LiveData value. It sets bit 1 and returns true so a rebind
        // follows.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View viewClicked) {
        boolean hasListeners;
        // The view model is read once into a local, and the null checks and the call all use that
        // same reference.
        UserProfileDetailViewModel userProfileViewModel2 = this.viewModel;
        if (userProfileViewModel2 != null) {
            hasListeners = true;
        } else {
            hasListeners = false;
        }
        if (hasListeners) {
            if (userProfileViewModel2 != null) {
                Profile value = userProfileViewModel2.getUpdatedProfile().getValue();
                // No event is posted while the updated profile has no value.
                if (value == null) {
                    return;
                }
                userProfileViewModel2.mutableProfileEvent.setValue(new Event<>(value));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String displayName;
        boolean followVisibility2;
        int boundView0Visibility;
        synchronized (this) {
            // Bits are taken and cleared in one locked step, so changes arriving during this pass
            // set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Profile profile2 = this.profile;
        UserProfileDetailViewModel userProfileViewModel2 = this.viewModel;
        LiveData<Boolean> viewModelFollowing = null;
        String imageUrl = null;
        // Mask 10 is the profile bit 2 plus the full bit 8. A null profile leaves displayName and
        // imageUrl null, which clears the title and passes a null URL to the image binder.
        if ((dirtyFlags & 10) != 0) {
            if (profile2 != null) {
                displayName = profile2.getDisplayName();
                imageUrl = profile2.getImageUrl();
            } else {
                displayName = null;
            }
        } else {
            displayName = null;
        }
        // Mask 13 covers the following change 1, the view model 4 and the full bit 8. For example,
        // flags 4 after a new view model re-read getFollowing and move the field 0 registration to
        // the new LiveData.
        if ((dirtyFlags & 13) != 0) {
            if (userProfileViewModel2 != null) {
                viewModelFollowing = userProfileViewModel2.getFollowing();
            }
            // With a null view model this call receives null for field 0.
            updateLiveDataRegistration(0, viewModelFollowing);
            if (viewModelFollowing != null) {
                // safeUnbox turns a null value into false, so a LiveData with no value yet hides
                // nameView.
                followVisibility2 = ViewDataBinding.safeUnbox(viewModelFollowing.getValue());
            } else {
                followVisibility2 = false;
            }
            if ((dirtyFlags & 13) != 0) {
                if (followVisibility2) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (followVisibility2) {
                boundView0Visibility = View.VISIBLE;
            } else {
                boundView0Visibility = View.GONE;
            }
        } else {
            boundView0Visibility = View.VISIBLE;
        }
        if ((dirtyFlags & 10) != 0) {
            ImageBindings.setImageUrlUserProfile(this.avatarView, imageUrl);
            TextViewBindingAdapter.setText(this.titleView, displayName);
        }
        // Only a full invalidation attaches the click callback; setProfile and setViewModel never
        // reattach it.
        if ((8 & dirtyFlags) != 0) {
            ViewBindings.setOnClick(this.nameView, this.mCallback2);
        }
        if ((dirtyFlags & 13) != 0) {
            this.nameView.setVisibility(boundView0Visibility);
        }
    }
}
