/*
 * Binds the library screen: a profile row with avatar and display name, six clickable views, an
 * included playlist-edit header, a refresh layout and a playlist section title. executeBindings
 * reads five LiveData streams of LibraryViewModel. Each is registered under a local field id that
 * onFieldChange maps back to one dirty bit, and then only the views whose bits are set are
 * updated. Each click goes through a ClickCallback that carries a source id, and onClick turns
 * that id into an Event posted on one of the view model's LiveData streams. Pull-to-refresh asks
 * the view model to fetch playlists again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import callback.RefreshListener;
import kotlin.Unit;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import app.viewmodel2.LibraryViewModel;

public final class FragmentLibraryBinding extends ButtonGroupBinding implements ClickCallback.ClickHandler, RefreshListener.OnRefreshListener {
    /**
     * Slot 2 holds one include, header_edit_playlist, whose binding lands in slot 12 of the
     * 17-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Views bound by id only: the nested scroll view in slot 13, the status bar space in 14, the
     * border in 15 and the playlist recycler view in 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 isRefreshing, 0x2 loginState, 0x4 isLoading, 0x8 profile, 0x10 included header,
     * 0x20 myPlaylists, 0x40 view model set, 0x80 full refresh. The initial -1 keeps all of them
     * up until invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each ClickCallback forwards a click to onClick with the source id given at construction,
     * from 2 to 7. Which view gets which id is decided in executeBindings.
     */
    @Nullable
    public final ClickCallback mCallback4;
    @Nullable
    public final ClickCallback mCallback5;
    /**
     * Built with this binding as its listener; _internalCallbackOnRefresh below is this binding's
     * side of RefreshListener.OnRefreshListener.
     */
    @Nullable
    public final RefreshListener mRefreshCallback;
    @Nullable
    public final ClickCallback mCallback6;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback7;
    @Nullable
    public final ClickCallback mCallback3;

    static {
        sIncludes.setIncludes(2,
            new String[] {"header_edit_playlist"},
            new int[] {12},
            new int[] {R.layout.header_edit_playlist});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 13);
        sViewsWithIds.put(R.id.statusbar_space, 14);
        sViewsWithIds.put(R.id.border, 15);
        sViewsWithIds.put(R.id.rv_my_playlist, 16);
    }

    public FragmentLibraryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the root once and fills 17 slots from the layout, the include in
        // sIncludes and the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, so the slot order here has to match the parameter order of
        // the base class constructor.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[3]
                , (Button) bindings[6]
                , (Button) bindings[9]
                , (Button) bindings[7]
                , (Button) bindings[10]
                , (Button) bindings[8]
                , (EditPlaylistHeaderBinding) bindings[12]
                , (BezelImageView) bindings[4]
                , (RecyclerView) bindings[16]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
        );
        // Each bound view has its tag reset to null once mapBindings has located it.
        this.profileLayout.setTag(null);
        this.playButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.addButton.setTag(null);
        this.moreButton.setTag(null);
        this.shareButton.setTag(null);
        setContainedBinding(this.nestedItem);
        this.artworkView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.refreshLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 4);
        // Every callback is a final field assigned here, before invalidateAll schedules the first
        // pass that attaches the callbacks to views.
        mCallback5 = new ClickCallback(this, 5);
        mRefreshCallback = new RefreshListener(this);
        mCallback6 = new ClickCallback(this, 6);
        mCallback2 = new ClickCallback(this, 2);
        mCallback7 = new ClickCallback(this, 7);
        mCallback3 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone forces a complete pass, since every mask tested in executeBindings
            // contains it.
            mDirtyFlags = 0x80L;
        }
        // The included header is invalidated as well, so a full refresh reaches its views.
        this.nestedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding too.
        if (nestedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 57 is accepted; any other id returns false and changes nothing.
        if (57 == variableId) {
            setViewModel((LibraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable LibraryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every stream mask (0xc1, 0xc2, 0xc4, 0xc8, 0xe0). A new view model
            // therefore makes the next pass re-read all five streams and move their registrations
            // onto it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, which LiveData observation inside a binding
        // depends on.
        this.nestedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 2, 3 and 5 are the ones passed to updateLiveDataRegistration in
        // executeBindings, and id 4 is the included header.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelIsRefreshing((LiveData) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelLoginState((LiveData) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            }
            case 3 : {
                return onChangeViewModelProfile((LiveData) object, fieldId);
            }
            case 4 : {
                return onChangePlaylistHeaderViewContainer((EditPlaylistHeaderBinding) object, fieldId);
            }
            case 5 : {
                return onChangeViewModelMyPlaylists((LiveData) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Each handler sets exactly one bit, and only for field id 0. Any other field id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeViewModelIsRefreshing(LiveData viewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginState(LiveData viewModelLoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(LiveData viewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is left out of the 0xef mask, so a change in the header alone skips every view model
     * read and only runs executeBindingsOn(nestedItem).
     */
    private boolean onChangePlaylistHeaderViewContainer(EditPlaylistHeaderBinding nestedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyPlaylists(LiveData viewModelMyPlaylists, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass sets its bit again and is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LibraryViewModel viewModel = this.viewModel;
        // When a part is not dirty, its local gets a default. That default is never applied,
        // because each view update below tests the same mask that was used to compute its value.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingBooleanValue;
        String viewModelProfileGetValueGetImageUrl;
        String viewModelProfileGetValueGetDisplayName;
        int viewModelIsLoadingViewGONEViewVISIBL;
        int viewModelLoginStateBooleanFalseViewG;
        int viewModelMyPlaylistsViewGONEViewVISIBLE;

        if ((dirtyFlags & 0xefL) != 0) {
            // Re-read on a stream change (0x1), a new view model (0x40) or a full refresh (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<Boolean> viewModelIsRefreshing;
                if (viewModel != null) {
                    viewModelIsRefreshing = viewModel.isRefreshing();
                } else {
                    viewModelIsRefreshing = null;
                }
                // Registering under id 0 observes this stream and drops the observer on any
                // earlier one. Passing null only unregisters.
                updateLiveDataRegistration(0, viewModelIsRefreshing);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value stops the refresh indicator.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingBooleanValue = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.getValue() : null);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingBooleanValue = false;
            }
            long loginStateDirtyFlags = dirtyFlags & 0xc2L;
            if (loginStateDirtyFlags != 0) {
                LiveData<Boolean> viewModelLoginState;
                if (viewModel != null) {
                    viewModelLoginState = viewModel.getLoginState();
                } else {
                    viewModelLoginState = null;
                }
                updateLiveDataRegistration(1, viewModelLoginState);
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue1 = ViewDataBinding.safeUnbox(viewModelLoginState != null ? viewModelLoginState.getValue() : null);
                if (loginStateDirtyFlags != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue1 ? 0x800L : 0x400L;
                }
                // Example: loginState true makes moreButton VISIBLE; false, null or no view model
                // makes it GONE.
                viewModelLoginStateBooleanFalseViewG = androidxDatabindingViewDataBindingSafeUnboxViewModelLoginStateGetValue1 ? View.VISIBLE : View.GONE;
            } else {
                viewModelLoginStateBooleanFalseViewG = View.VISIBLE;
            }
            long isLoadingDirtyFlags = dirtyFlags & 0xc4L;
            if (isLoadingDirtyFlags != 0) {
                LiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);
                boolean viewModelIsLoadingBooleanGetVi = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (isLoadingDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsLoadingBooleanGetVi ? 0x2000L : 0x1000L;
                }
                // true hides userImageView. false or null shows it.
                viewModelIsLoadingViewGONEViewVISIBL = viewModelIsLoadingBooleanGetVi ? View.GONE : View.VISIBLE;
            } else {
                viewModelIsLoadingViewGONEViewVISIBL = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Profile> viewModelProfile;
                if (viewModel != null) {
                    viewModelProfile = viewModel.getProfile();
                } else {
                    viewModelProfile = null;
                }
                updateLiveDataRegistration(3, viewModelProfile);
                Profile viewModelProfileGetValue;
                if (viewModelProfile != null) {
                    viewModelProfileGetValue = viewModelProfile.getValue();
                } else {
                    viewModelProfileGetValue = null;
                }
                // With no view model, no stream value or a null Profile, both the URL and the name
                // are null. They are still applied below, so the subtitle text is emptied and the
                // image binding receives null.
                if (viewModelProfileGetValue != null) {
                    viewModelProfileGetValueGetImageUrl = viewModelProfileGetValue.getImageUrl();
                    viewModelProfileGetValueGetDisplayName = viewModelProfileGetValue.getDisplayName();
                } else {
                    viewModelProfileGetValueGetDisplayName = null;
                    viewModelProfileGetValueGetImageUrl = null;
                }
            } else {
                viewModelProfileGetValueGetDisplayName = null;
                viewModelProfileGetValueGetImageUrl = null;
            }
            long myPlaylistsDirtyFlags = dirtyFlags & 0xe0L;
            if (myPlaylistsDirtyFlags != 0) {
                LiveData<? extends List<?>> viewModelMyPlaylists;
                if (viewModel != null) {
                    viewModelMyPlaylists = viewModel.getMyPlaylists();
                } else {
                    viewModelMyPlaylists = null;
                }
                // Registered under id 5, which onFieldChange maps to bit 0x20.
                updateLiveDataRegistration(5, viewModelMyPlaylists);
                List<?> viewModelMyPlaylistsGetValue;
                if (viewModelMyPlaylists != null) {
                    viewModelMyPlaylistsGetValue = viewModelMyPlaylists.getValue();
                } else {
                    viewModelMyPlaylistsGetValue = null;
                }
                // read viewModel.myPlaylists.getValue() == null || viewModel.myPlaylists.getValue().isEmpty()
                boolean viewModelMyPlaylistsEmptyViewGONEViewVISIBLE = (viewModelMyPlaylistsGetValue == null)
                        || (viewModelMyPlaylistsGetValue != null ? viewModelMyPlaylistsGetValue.isEmpty() : false);
                if (myPlaylistsDirtyFlags != 0) {
                    dirtyFlags |= viewModelMyPlaylistsEmptyViewGONEViewVISIBLE ? 0x200L : 0x100L;
                }
                // Example: a null or empty list makes titleView VISIBLE, and a list of three items
                // makes it GONE.
                viewModelMyPlaylistsViewGONEViewVISIBLE = viewModelMyPlaylistsEmptyViewGONEViewVISIBLE ? View.VISIBLE : View.GONE;
            } else {
                viewModelMyPlaylistsViewGONEViewVISIBLE = View.VISIBLE;
            }
        } else {
            viewModelIsLoadingViewGONEViewVISIBL = View.VISIBLE;
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingBooleanValue = false;
            viewModelLoginStateBooleanFalseViewG = View.VISIBLE;
            viewModelMyPlaylistsViewGONEViewVISIBLE = View.VISIBLE;
            viewModelProfileGetValueGetDisplayName = null;
            viewModelProfileGetValueGetImageUrl = null;
        }
        // Click handlers and the refresh listener are attached only on a full refresh. They stay
        // bound to this binding, which reads the current view model when they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            // Source ids per view: profileLayout 2, playButton 3, addButton 4, shareButton 5,
            // shuffleButton 6, moreButton 7. The cases in onClick follow these ids.
            ViewBindings.setOnClick(this.profileLayout, mCallback2);
            ViewBindings.setOnClick(this.playButton, mCallback3);
            ViewBindings.setOnClick(this.shuffleButton, mCallback6);
            ViewBindings.setOnClick(this.addButton, mCallback4);
            ViewBindings.setOnClick(this.moreButton, mCallback7);
            ViewBindings.setOnClick(this.shareButton, mCallback5);
            this.refreshLayout.setOnRefreshListener(mRefreshCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.moreButton.setVisibility(viewModelLoginStateBooleanFalseViewG);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.artworkView.setVisibility(viewModelIsLoadingViewGONEViewVISIBL);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The URL and the display name come from the same Profile snapshot, so the avatar and
            // the subtitle update together.
            ImageBindings.setImageUrlUserProfile(this.artworkView, viewModelProfileGetValueGetImageUrl);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelProfileGetValueGetDisplayName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // setRefreshing is driven only by isRefreshing, so the indicator follows the view
            // model rather than the refresh gesture itself.
            this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingBooleanValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.titleView.setVisibility(viewModelMyPlaylistsViewGONEViewVISIBLE);
        }
        // Runs the included header's pending bindings after this binding's own view updates.
        ViewDataBinding.executeBindingsOn(nestedItem);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // Each case reads this.viewModel at click time and does nothing when it is null, so clicks
        // before setViewModel are ignored.
        switch (sourceId) {
            case 2: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The profile row posts only when the profile already has a value, and the
                    // Event carries that Profile.
                    Profile value = viewModel.getProfile().getValue();
                    if (value != null) {
                        ((androidx.lifecycle.MutableLiveData) viewModel.getProfileEvent()).setValue(new Event<>(value));
                    }
                }
                break;
            }
            // By the ids above, 3 (playButton) posts eventQueue, 4 (addButton) posts shareEvent, 5
            // (shareButton) posts deleteEvent, 6 (shuffleButton) posts renameEvent and 7
            // (moreButton) posts createEvent. Each post wraps its value in a new Event.
            case 3: {
                LibraryViewModel viewModel = this.viewModel;
                // The stream getters are cast to MutableLiveData so that setValue can be called.
                // setValue must run on the main thread, which is where view click listeners are
                // invoked.
                if (viewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.getEventQueue()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 4: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.getShareEvent()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 5: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.getDeleteEvent()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 6: {
                LibraryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.getRenameEvent()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 7: {
                LibraryViewModel viewModel = this.viewModel;
                // createArgument() is evaluated at click time, so the event carries the view
                // model's state at that moment.
                if (viewModel != null) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.getCreateEvent()).setValue(new Event<>(viewModel.createArgument()));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void _internalCallbackOnRefresh() {
        // Pull-to-refresh calls fetchMyPlaylist(true); with no view model the gesture is ignored
        // here.
        LibraryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.fetchMyPlaylist(true);
        }
    }

    @Nullable
    public LibraryViewModel getViewModel() {
        return viewModel;
    }
}
