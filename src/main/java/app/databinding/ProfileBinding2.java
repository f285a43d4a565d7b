/*
 * Binds a user profile detail screen to a UserProfileDetailViewModel, with two included bindings:
 * an app bar header and a toolbar. Five LiveData values from the model drive the view. The profile
 * goes to the header binding, liked toggles bottomLayout, signal toggles contentLayout and
 * followed toggles mboundView8, while the user id switches between composeView and the button
 * container with the scroll view. Each observed slot n sets bit 1<<n in mDirtyFlags, a new view
 * model sets 128 and invalidateAll sets 256; executeBindings recomputes only the groups whose mask
 * overlaps the pending bits. Clicks on titleText and subtitleText go through two ClickCallback
 * objects back into onClick, which posts refresh or profile events on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Profile;

import app.viewmodel2.UserProfileDetailViewModel;
import app.event.Event;
import callback.ClickCallback;
import binding.ViewBindings;
import kotlin.Unit;

public final class ProfileBinding2
extends DetailHeaderBinding
implements ClickCallback.ClickHandler {
    /**
     * Twenty binding slots: toolbar_detail is included under slot 1 with its binding in slot 11,
     * and appbar_header_profile is included under slot 2 with its binding in slot 10.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 start is replaced by 256 in the constructor's invalidateAll, so the first pass runs
     * every group.
     */
    public long mDirtyFlags = -1;
    /**
     * The view in slot 8 is the only one this class holds itself; its visibility follows the
     * followed LiveData.
     */
    @NonNull
    public final TextView mboundView8;
    /**
     * Created once in the constructor; each reads the current view model when clicked, so they
     * only need attaching on a full refresh.
     */
    @Nullable
    public final ClickCallback mCallback3;
    @Nullable
    public final ClickCallback mCallback4;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(20);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar_detail"}, new int[]{11}, new int[]{R.layout.toolbar_detail});
        sIncludes.setIncludes(2, new String[]{"appbar_header_profile"}, new int[]{10}, new int[]{R.layout.appbar_header_profile});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipe_refresh, 12);
        sViewsWithIds.put(R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.text_none_profile_title, 15);
        sViewsWithIds.put(R.id.text_public_playlist, 16);
        sViewsWithIds.put(R.id.rv_playlist, 17);
        sViewsWithIds.put(R.id.text_none_public_playlist_title, 18);
        sViewsWithIds.put(R.id.text_none_public_playlist_text, 19);
    }

    public ProfileBinding2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private ProfileBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppBarLayout) bindings[14], (AppbarHeaderProfileBinding) bindings[10], (ComposeView) bindings[9], (CollapsingToolbarLayout) bindings[1], (LinearLayoutCompat) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6], (NestedScrollView) bindings[5], (RecyclerView) bindings[17], (SwipeRefreshLayout) bindings[12], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (ToolbarDetailBinding) bindings[11]);
        // Both included bindings are registered as children; each is also invalidated, given the
        // lifecycle owner, checked for pending work and executed from this binding.
        this.setContainedBinding(this.headerBinding);
        this.composeView.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.buttonContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setContainedBinding(this.actionsBinding);
        this.setRootTag(view);
        // The numbers are the source ids that onClick switches on: 2 refreshes, 1
        // posts the profile.
        this.mCallback3 = new ClickCallback(this, 2);
        this.mCallback4 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 posts the latest updated profile and source 2 posts a refresh; any other id
        // does nothing, and neither acts without a view model.
        if (sourceId != 1) {
            if (sourceId == 2) {
                UserProfileDetailViewModel viewModel = this.mDetailViewModel;
                if (viewModel != null) {
                    ((MutableLiveData<Event<Unit>>) viewModel.getRefreshEvent()).setValue(new Event<>(Unit.INSTANCE));
                }
            }
        } else {
            UserProfileDetailViewModel viewModel = this.mDetailViewModel;
            if (viewModel != null) {
                // Reads getUpdatedProfile, not the profile LiveData passed to the header, and
                // posts nothing while it holds null.
                Profile profile = viewModel.getUpdatedProfile().getValue();
                if (profile != null) {
                    ((MutableLiveData<Event<Profile>>) viewModel.getProfileEvent()).setValue(new Event<>(profile));
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under one lock, so a change arriving mid-pass sets fresh
            // bits for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserProfileDetailViewModel viewModel = this.mDetailViewModel;
        int likedVisibility;
        int userVisibility;
        int noUserVisibility;
        int signalVisibility;
        int followedVisibility;
        Profile profile;
        // 499 is the union of the five group masks: 256 and 128 plus bits 1, 2, 16, 32 and 64.
        // Bits 4 and 8, from the included bindings, are left out, so their changes only reach the
        // child passes at the end.
        if ((dirtyFlags & 499L) != 0L) {
            // Mask 385 is 256 + 128 + 1: a full refresh, a new view model or a profile change.
            if ((dirtyFlags & 385L) != 0L) {
                LiveData profileLiveData = viewModel != null ? viewModel.getProfileLiveData() : null;
                // Slot 0 matches case 0 of onFieldChange; re-registering with a new or null
                // LiveData replaces the old observation.
                this.updateLiveDataRegistration(0, profileLiveData);
                profile = profileLiveData != null ? (Profile) profileLiveData.getValue() : null;
            } else {
                profile = null;
            }
            // Mask 386 is 256 + 128 + 2, for the liked LiveData in slot 1; a null LiveData or
            // value unboxes to false, which hides bottomLayout.
            long likedFlags = dirtyFlags & 386L;
            if (likedFlags != 0L) {
                LiveData liked = viewModel != null ? viewModel.getLiked() : null;
                this.updateLiveDataRegistration(1, liked);
                boolean isLiked = ViewDataBinding.safeUnbox(liked != null ? (Boolean) liked.getValue() : null);
                if (likedFlags != 0L) {
                    dirtyFlags |= isLiked ? 1024L : 512L;
                }
                likedVisibility = isLiked ? View.VISIBLE : View.GONE;
            } else {
                likedVisibility = View.VISIBLE;
            }
            // Mask 400 is 256 + 128 + 16, for the user id LiveData in slot 4.
            long userIdFlags = dirtyFlags & 400L;
            if (userIdFlags != 0L) {
                // A missing LiveData or a null value unboxes to 0 and so counts as no user.
                // Example: a user id of 42 gives userVisibility VISIBLE and noUserVisibility GONE,
                // showing composeView and hiding the button container and scroll view.
                LiveData userId = viewModel != null ? viewModel.getUserId() : null;
                this.updateLiveDataRegistration(4, userId);
                // A user id of 0 hides the compose view and shows the button container and scroll view.
                boolean noUser = ViewDataBinding.safeUnbox(userId != null ? (Long) userId.getValue() : null) == 0L;
                if (userIdFlags != 0L) {
                    dirtyFlags |= noUser ? (65536L | 262144L) : (32768L | 131072L);
                }
                userVisibility = noUser ? View.GONE : View.VISIBLE;
                noUserVisibility = noUser ? View.VISIBLE : View.GONE;
            } else {
                userVisibility = View.VISIBLE;
                noUserVisibility = View.VISIBLE;
            }
            // Mask 416 is 256 + 128 + 32, for the signal LiveData in slot 5; true shows
            // contentLayout, while false or null hides it.
            long signalFlags = dirtyFlags & 416L;
            if (signalFlags != 0L) {
                LiveData signal = viewModel != null ? viewModel.getSignal() : null;
                this.updateLiveDataRegistration(5, signal);
                boolean isSignal = ViewDataBinding.safeUnbox(signal != null ? (Boolean) signal.getValue() : null);
                if (signalFlags != 0L) {
                    dirtyFlags |= isSignal ? 16384L : 8192L;
                }
                signalVisibility = isSignal ? View.VISIBLE : View.GONE;
            } else {
                signalVisibility = View.VISIBLE;
            }
            // Mask 448 is 256 + 128 + 64, for the followed LiveData in slot 6; true shows
            // mboundView8, while false or null hides it.
            long followedFlags = dirtyFlags & 448L;
            if (followedFlags != 0L) {
                LiveData followed = viewModel != null ? viewModel.getFollowed() : null;
                this.updateLiveDataRegistration(6, followed);
                boolean isFollowed = ViewDataBinding.safeUnbox(followed != null ? (Boolean) followed.getValue() : null);
                if (followedFlags != 0L) {
                    dirtyFlags |= isFollowed ? 4096L : 2048L;
                }
                followedVisibility = isFollowed ? View.VISIBLE : View.GONE;
            } else {
                followedVisibility = View.VISIBLE;
            }
        } else {
            // These VISIBLE defaults are never written: each view below is updated only under the
            // same mask that computed its value.
            followedVisibility = View.VISIBLE;
            userVisibility = View.VISIBLE;
            noUserVisibility = View.VISIBLE;
            signalVisibility = View.VISIBLE;
            profile = null;
            likedVisibility = View.VISIBLE;
        }
        // Example: a signal change alone sets 32, which passes 499 and 416 but fails 385, 386, 400
        // and 448, so only contentLayout changes.
        if ((dirtyFlags & 385L) != 0L) {
            this.headerBinding.setProfile(profile);
        }
        if ((dirtyFlags & 400L) != 0L) {
            this.composeView.setVisibility(userVisibility);
            this.buttonContainer.setVisibility(noUserVisibility);
            this.scrollView.setVisibility(noUserVisibility);
        }
        if ((dirtyFlags & 416L) != 0L) {
            this.contentLayout.setVisibility(signalVisibility);
        }
        if ((dirtyFlags & 386L) != 0L) {
            this.bottomLayout.setVisibility(likedVisibility);
        }
        if ((dirtyFlags & 448L) != 0L) {
            this.mboundView8.setVisibility(followedVisibility);
        }
        // Only a full refresh attaches the callbacks, since they never change; a new view model
        // alone does not re-attach them.
        if ((dirtyFlags & 256L) != 0L) {
            ViewBindings.setOnClick(this.titleText, this.mCallback3);
            ViewBindings.setOnClick(this.subtitleText, this.mCallback4);
        }
        // The included bindings run their own pending work on every pass, whatever this binding's
        // flags are.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.actionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings drives both.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.actionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 256 is part of every group mask, so it alone recomputes
            // everything.
            this.mDirtyFlags = 256L;
        }
        this.headerBinding.invalidateAll();
        this.actionsBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps local field id n to bit 1<<n: 0 profile, 1 liked, 2 header binding, 3
        // toolbar binding, 4 user id, 5 signal and 6 followed. Only fieldId 0 marks the bit; any
        // other fieldId, or an unknown local id, returns false.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                LiveData profileLiveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                LiveData liked = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                AppbarHeaderProfileBinding headerProfileBinding = (AppbarHeaderProfileBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                ToolbarDetailBinding toolbarDetailBinding = (ToolbarDetailBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                LiveData userId = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                LiveData signal = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                LiveData followed = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public void setDetailViewModel(@Nullable UserProfileDetailViewModel detailViewModel) {
        this.mDetailViewModel = detailViewModel;
        synchronized (this) {
            // Bit 128 is in every group mask, so a new view model re-reads and re-registers all
            // five LiveData slots on the next pass, unregistering them if the model is null.
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData inside both included layouts observes the same lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.actionsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 57, the detail view model, is accepted; any other id returns false.
        if (57 != variableId) {
            return false;
        }
        this.setDetailViewModel((UserProfileDetailViewModel) variable);
        return true;
    }
}
