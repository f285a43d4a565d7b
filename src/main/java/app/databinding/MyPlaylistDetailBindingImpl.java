/*
 * Binds the playlist detail screen's views to three variables (a MyPlaylistDetailViewModel, a
 * MyPlaylistDetailViewModel4 held in mTrack, and a HeaderPlayButtonViewModel) and to five included
 * layout bindings. Setters and LiveData change handlers each OR a bit into mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits and reads only the LiveData whose
 * bits are set. From them it derives visibility, max lines and subtitle text, writes these to the
 * views, and finally runs the included bindings. Clicks on the two arrow image views come back
 * through ClickCallback instances into onClick, which toggles the favorite state on the view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.MyPlaylistDetail;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;
import app.viewmodel2.MyPlaylistDetailViewModel;
import app.viewmodel2.MyPlaylistDetailViewModel4;
import binding.ViewBindings;
import callback.ClickCallback;

/**
 * Takes its view fields (title, cover, backdrop, subtitle and the included bindings) from
 * HeaderPlayBinding2, and receives arrow clicks as a ClickHandler.
 */
public final class MyPlaylistDetailBindingImpl extends HeaderPlayBinding2 implements ClickCallback.ClickHandler {

    /**
     * Maps layout positions 0 to 3 to the layouts included inside them, and to the binding slots
     * (8 to 12) where each included binding is stored.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; they get slots 13 to 16 so the superclass
     * can receive them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x800 mark LiveData or included-binding changes, one per local field id. 0x1000
     * marks mTrack, 0x2000 mViewModel, 0x4000 the play-button view model, and 0x8000 a full
     * invalidate. Bits from 0x10000 up are set only inside executeBindings, to record which branch
     * a derived value took. The all-ones start value is replaced by 0x8000 in the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * The included header_play_button binding, kept in this class because the superclass
     * constructor takes no slot for it.
     */
    @Nullable
    public final HeaderPlayButtonBinding headerPlayButton;
    /**
     * Created once in the constructor, but attached to its view only on a pass that has the
     * full-invalidate bit 0x8000.
     */
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback1;

    static {
        // 17 is the total slot count and must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"header_play_button"}, new int[]{12}, new int[]{R.layout.header_play_button});
        sIncludes.setIncludes(1, new String[]{"toolbar_my_playlist_detail"}, new int[]{10}, new int[]{R.layout.toolbar_my_playlist_detail});
        // Position 2, the LinearLayoutCompat, holds two includes, which are stored at slots 8 and
        // 9.
        sIncludes.setIncludes(2, new String[] {"appbar_header_myplaylist", "layout_playlist_detail_user_profile"},
                new int[] {8, 9},
                new int[] {R.layout.appbar_header_myplaylist, R.layout.layout_playlist_detail_user_profile});
        sIncludes.setIncludes(3, new String[]{"layout_my_playlist_detail_two_buttons"}, new int[]{11}, new int[]{R.layout.layout_my_playlist_detail_two_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.nested_scroll_view, 14);
        sViewsWithIds.put(R.id.button_space, 15);
        sViewsWithIds.put(R.id.rv_music, 16);
    }

    public MyPlaylistDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and fills a 17-element array; each index is the
        // slot that the private constructor casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its expected type and passes it to the superclass; slot 12, the header
     * play button, is assigned locally after the super call.
     */
    private MyPlaylistDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[13]
            , (AlbumNameBinding) bindings[8]
            , (CollapsingToolbarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (DetailButtonsBinding) bindings[11]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[7]
            , (ToolbarActionBinding) bindings[10]
            , (ProfileBinding) bindings[9]
            );
        // Registering each included binding as contained ties its pending work and invalidation to
        // this binding.
        setContainedBinding(this.toolbarBinding);
        // Clears the tags that mapBindings used to locate these views.
        this.collapsingToolbar.setTag(null);
        this.coordinator.setTag(null);
        this.title.setTag(null);
        this.cover.setTag(null);
        this.backdrop.setTag(null);
        setContainedBinding(this.info);
        // Must be assigned before invalidateAll runs, because invalidateAll calls
        // headerPlayButton.invalidateAll().
        this.headerPlayButton = (HeaderPlayButtonBinding) bindings[12];
        setContainedBinding(this.headerPlayButton);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        ((ConstraintLayout) bindings[3]).setTag(null);
        this.subtitle.setTag(null);
        setContainedBinding(this.actions);
        setContainedBinding(this.footer);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // Source ids 2 and 1 are what onClick switches on. mCallback2 goes to
        // ivArrowOver and mCallback1 to ivArrowUnder.
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        // Comes last because it needs headerPlayButton and the other included bindings assigned;
        // it sets bit 0x8000 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Both source ids call toggleFavorite on the current view model, so either arrow has the same
     * effect; while no view model is set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MyPlaylistDetailViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                break;
            }
        }
    }

    /**
     * Stores the play-button view model under bit 0x4000 and notifies variable id 17, the id that
     * setVariable routes here. The next pass pushes it into headerPlayButton, under mask 0xc000.
     */
    @Override
    public final void setHeaderPlayButtonViewModel(@Nullable HeaderPlayButtonViewModel HeaderPlayButtonViewModel) {
        this.mHeaderPlayButtonViewModel = HeaderPlayButtonViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Each block below tests a mask of the input bits it depends on, so only values whose sources
     * changed are read again. For example, a toggled change sets 0x8, which matches 0xa4ca and
     * 0xa008 but not 0xa040, so title max lines and cover visibility are recomputed while the
     * title text is left alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock leaves any bit set by another thread during
        // this pass queued for the next pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyPlaylistDetailViewModel4 track = mTrack;
        MyPlaylistDetailViewModel viewModel = mViewModel;
        HeaderPlayButtonViewModel headerPlayButtonViewModel = mHeaderPlayButtonViewModel;
        // 0x9920 covers a full invalidate, a new mTrack, and changes to the track title, subtitle
        // and count LiveData; any of these can change the subtitle text.
        long subtitleFlags = dirtyFlags & 0x9920L;
        LiveData trackTrackCountGet;
        Integer trackTrackCountGetValue;
        boolean trackCountIsZero;
        if (subtitleFlags != 0L) {
            if (track != null) {
                trackTrackCountGet = track.getTrackCount();
            } else {
                trackTrackCountGet = null;
            }
            // Registering under local field id 5 routes later count changes to
            // onChangeTrackTrackCount, which sets 0x20; passing null drops any earlier
            // registration for that id.
            updateLiveDataRegistration(5, trackTrackCountGet);
            if (trackTrackCountGet != null) {
                trackTrackCountGetValue = (Integer) trackTrackCountGet.getValue();
            } else {
                trackTrackCountGetValue = null;
            }
            // safeUnbox turns null into 0, so a missing track, a missing LiveData and a null value
            // all count as a track count of zero.
            trackCountIsZero = ViewDataBinding.safeUnbox(trackTrackCountGetValue) == 0;
            if (subtitleFlags != 0L) {
                // The result is recorded as 0x80000 for zero and 0x40000 for non-zero; only
                // 0x40000 later leads to reading the subtitle LiveData.
                if (trackCountIsZero) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            trackCountIsZero = false;
            trackTrackCountGet = null;
            trackTrackCountGetValue = null;
        }
        boolean headerDetailLiveGetValueIsPublished;
        int headerToggledGetValueSafeUnboxMAXVALUE;
        int headerToggledGetValueSafeUnboxVISIBLEGONE;
        String headerInitLiveGetValueGetDescription;
        Profile headerProfileLiveGetValue;
        int headerEnabledLiveGetValueVISIBLEGONE;
        // 0xa4ca is the union of the five view-model masks below. Each of them includes 0x2000 and
        // 0x8000, so a new view model or a full invalidate refreshes all five.
        if ((dirtyFlags & 0xa4caL) != 0L) {
            if ((dirtyFlags & 0xa002L) != 0L) {
                LiveData headerDetailLiveGet;
                if (viewModel != null) {
                    headerDetailLiveGet = viewModel.getDetailLive();
                } else {
                    headerDetailLiveGet = null;
                }
                // Local field id 1; later changes set 0x2 through onChangeHeaderDetailLive.
                updateLiveDataRegistration(1, headerDetailLiveGet);
                MyPlaylistDetail.Mixed headerDetailLiveGetValue;
                if (headerDetailLiveGet != null) {
                    headerDetailLiveGetValue = (MyPlaylistDetail.Mixed) headerDetailLiveGet.getValue();
                } else {
                    headerDetailLiveGetValue = null;
                }
                if (headerDetailLiveGetValue != null) {
                    headerDetailLiveGetValueIsPublished = headerDetailLiveGetValue.isPublished();
                } else {
                    headerDetailLiveGetValueIsPublished = false;
                }
            } else {
                headerDetailLiveGetValueIsPublished = false;
            }
            // 0xa008: a toggled change (id 3), a new view model, or a full invalidate.
            long toggledFlags = dirtyFlags & 0xa008L;
            if (toggledFlags != 0L) {
                LiveData headerToggledGet;
                if (viewModel != null) {
                    headerToggledGet = viewModel.getToggled();
                } else {
                    headerToggledGet = null;
                }
                updateLiveDataRegistration(3, headerToggledGet);
                // A null LiveData or a null value counts as false.
                boolean headerToggledGetValueSafeUnbox = ViewDataBinding.safeUnbox(headerToggledGet != null ? (Boolean) headerToggledGet.getValue() : null);
                if (toggledFlags != 0L) {
                    if (headerToggledGetValueSafeUnbox) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Example: toggled true gives a VISIBLE cover and unlimited title lines; false or
                // null gives a GONE cover and 3 lines.
                headerToggledGetValueSafeUnboxVISIBLEGONE = headerToggledGetValueSafeUnbox ? View.VISIBLE : View.GONE;
                headerToggledGetValueSafeUnboxMAXVALUE = headerToggledGetValueSafeUnbox ? Integer.MAX_VALUE : 3;
            } else {
                // These defaults are never written to views, because the matching setters further
                // down test the same 0xa008 bits.
                headerToggledGetValueSafeUnboxVISIBLEGONE = View.VISIBLE;
                headerToggledGetValueSafeUnboxMAXVALUE = 0;
            }
            if ((dirtyFlags & 0xa040L) != 0L) {
                LiveData headerInitLiveGet;
                if (viewModel != null) {
                    // initLive is read as a field, not through a getter, and is registered under
                    // local field id 6.
                    headerInitLiveGet = viewModel.initLive;
                } else {
                    headerInitLiveGet = null;
                }
                updateLiveDataRegistration(6, headerInitLiveGet);
                MyPlaylistDetail.Default headerInitLiveGetValue;
                if (headerInitLiveGet != null) {
                    headerInitLiveGetValue = (MyPlaylistDetail.Default) headerInitLiveGet.getValue();
                } else {
                    headerInitLiveGetValue = null;
                }
                if (headerInitLiveGetValue != null) {
                    headerInitLiveGetValueGetDescription = headerInitLiveGetValue.getDescription();
                } else {
                    headerInitLiveGetValueGetDescription = null;
                }
            } else {
                headerInitLiveGetValueGetDescription = null;
            }
            if ((dirtyFlags & 0xa080L) != 0L) {
                LiveData headerProfileLiveGet;
                if (viewModel != null) {
                    headerProfileLiveGet = viewModel.getProfileLive();
                } else {
                    headerProfileLiveGet = null;
                }
                updateLiveDataRegistration(7, headerProfileLiveGet);
                if (headerProfileLiveGet != null) {
                    headerProfileLiveGetValue = (Profile) headerProfileLiveGet.getValue();
                } else {
                    headerProfileLiveGetValue = null;
                }
            } else {
                headerProfileLiveGetValue = null;
            }
            // 0xa400: an enabled change (id 10), a new view model, or a full invalidate.
            long enabledFlags = dirtyFlags & 0xa400L;
            if (enabledFlags != 0L) {
                LiveData headerEnabledLiveGet;
                if (viewModel != null) {
                    headerEnabledLiveGet = viewModel.getEnabledLive();
                } else {
                    headerEnabledLiveGet = null;
                }
                updateLiveDataRegistration(10, headerEnabledLiveGet);
                boolean headerEnabledLiveGetValueSafeUnbox = ViewDataBinding.safeUnbox(headerEnabledLiveGet != null ? (Boolean) headerEnabledLiveGet.getValue() : null);
                if (enabledFlags != 0L) {
                    // True records 0x20000 and false or null records 0x10000.
                    dirtyFlags |= headerEnabledLiveGetValueSafeUnbox ? 0x20000L : 0x10000L;
                }
                // The backdrop is visible only when the enabled value is true.
                headerEnabledLiveGetValueVISIBLEGONE = headerEnabledLiveGetValueSafeUnbox ? View.VISIBLE : View.GONE;
            } else {
                headerEnabledLiveGetValueVISIBLEGONE = View.VISIBLE;
            }
        } else {
            headerEnabledLiveGetValueVISIBLEGONE = View.VISIBLE;
            headerDetailLiveGetValueIsPublished = false;
            headerToggledGetValueSafeUnboxVISIBLEGONE = View.VISIBLE;
            headerToggledGetValueSafeUnboxMAXVALUE = 0;
            headerInitLiveGetValueGetDescription = null;
            headerProfileLiveGetValue = null;
        }
        // Only a non-zero track count (0x40000) reads the subtitle LiveData, so for an empty
        // playlist that LiveData is not registered during this pass.
        long trackSubtitleFlags = dirtyFlags & 0x40000L;
        boolean trackSubtitleGetValue;
        if (trackSubtitleFlags != 0L) {
            LiveData trackSubtitleGet;
            if (track != null) {
                trackSubtitleGet = track.getSubtitle();
            } else {
                trackSubtitleGet = null;
            }
            updateLiveDataRegistration(8, trackSubtitleGet);
            // The header's subtitle holds its label (a String), not a flag: only a true value selects the duration format
            // (a cast threw ClassCastException once the playlist had tracks).
            trackSubtitleGetValue = Boolean.TRUE.equals(trackSubtitleGet != null ? trackSubtitleGet.getValue() : null);
            if (trackSubtitleFlags != 0L) {
                if (trackSubtitleGetValue) {
                    // True selects the duration format (0x200000); false or null selects the plain
                    // count format (0x100000).
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            trackSubtitleGetValue = false;
        }
        String musicsCountText;
        // Both formats need the count, so it is fetched again and re-registered under id 5 before
        // formatting.
        if ((dirtyFlags & 0x300000L) != 0L) {
            if (track != null) {
                trackTrackCountGet = track.getTrackCount();
            }
            updateLiveDataRegistration(5, trackTrackCountGet);
            if (trackTrackCountGet != null) {
                trackTrackCountGetValue = (Integer) trackTrackCountGet.getValue();
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                // Example: a count of 5 is passed as the only format argument of the musics_count
                // string.
                musicsCountText = String.format(subtitle.getResources().getString(R.string.musics_count), trackTrackCountGetValue);
            } else {
                musicsCountText = null;
            }
        } else {
            musicsCountText = null;
        }
        String durationCountText;
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData trackTitleGet;
            if (track != null) {
                trackTitleGet = track.getTitle();
            } else {
                trackTitleGet = null;
            }
            updateLiveDataRegistration(11, trackTitleGet);
            String trackTitleGetValue = trackTitleGet != null ? (String) trackTitleGet.getValue() : null;
            // The duration format takes two arguments: the track count, then the value of the
            // track title LiveData, which is registered under id 11.
            durationCountText = String.format(subtitle.getResources().getString(R.string.playlist_musics_duration_count), trackTrackCountGetValue, trackTitleGetValue);
        } else {
            durationCountText = null;
        }
        // With a non-zero count, the duration text replaces the count text only when the subtitle
        // flag is true; otherwise the text formatted above is kept.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (trackSubtitleGetValue) {
                musicsCountText = durationCountText;
            }
        } else {
            musicsCountText = null;
        }
        long subtitleTextFlags = dirtyFlags & 0x9920L;
        // an empty playlist shows an empty subtitle
        String subtitleText = subtitleTextFlags != 0L ? trackCountIsZero ? "" : musicsCountText : null;
        // The toolbar item follows mTrack and is pushed again on a full invalidate.
        if ((dirtyFlags & 0x9000L) != 0L) {
            this.toolbarBinding.setItem(track);
        }
        if ((dirtyFlags & 0xa008L) != 0L) {
            this.title.setMaxLines(headerToggledGetValueSafeUnboxMAXVALUE);
            this.cover.setVisibility(headerToggledGetValueSafeUnboxVISIBLEGONE);
        }
        if ((dirtyFlags & 0xa040L) != 0L) {
            TextViewBindingAdapter.setText(this.title, headerInitLiveGetValueGetDescription);
        }
        // The click listeners and arrow drawables never change, so they are applied only when
        // 0x8000 is set, which in this class happens only through invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ViewBindings.setOnClick(this.cover, mCallback2);
            ImageViewBindingAdapter.setImageDrawable(this.cover, AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.ic_vector_arrow_info_over));
            ViewBindings.setOnClick(this.backdrop, mCallback1);
            ImageViewBindingAdapter.setImageDrawable(this.backdrop, AppCompatResources.getDrawable(this.backdrop.getContext(), R.drawable.ic_vector_arrow_info_under));
        }
        if ((dirtyFlags & 0xa400L) != 0L) {
            this.backdrop.setVisibility(headerEnabledLiveGetValueVISIBLEGONE);
        }
        // Pushes the play-button view model on its own change or on a full invalidate, even when
        // it is null.
        if ((dirtyFlags & 0xc000L) != 0L) {
            this.headerPlayButton.setViewModel(headerPlayButtonViewModel);
        }
        if (subtitleTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirtyFlags & 0xa002L) != 0L) {
            this.actions.setIsPublished(headerDetailLiveGetValueIsPublished);
        }
        if ((dirtyFlags & 0xa080L) != 0L) {
            this.footer.setProfile(headerProfileLiveGetValue);
        }
        // Runs after the values above are pushed into the included bindings, so setItem,
        // setIsPublished, setProfile and setViewModel take effect in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(actions);
        ViewDataBinding.executeBindingsOn(info);
        ViewDataBinding.executeBindingsOn(headerPlayButton);
    }

    /**
     * Stores the MyPlaylistDetailViewModel4 in mTrack under bit 0x1000 (variable id 18); the
     * subtitle, the toolbar item and the track LiveData registrations all depend on it.
     */
    @Override
    public final void setHeaderViewModel(@Nullable MyPlaylistDetailViewModel4 Track) {
        this.mTrack = Track;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is part of every view-model mask, so all LiveData from the new view model are
     * re-registered and read again on the next pass.
     */
    @Override
    public final void setViewModel(@Nullable MyPlaylistDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its five included bindings has changes not
     * yet executed; this binding's own flags are read under the same lock that writers use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (info.hasPendingBindings()) {
            return true;
        }
        if (headerPlayButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x8000 rather than ORing it in; every input mask in executeBindings
     * includes 0x8000. It then invalidates each included binding so the whole tree is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        toolbarBinding.invalidateAll();
        footer.invalidateAll();
        actions.invalidateAll();
        info.invalidateAll();
        headerPlayButton.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration (1, 3, 5, 6, 7, 8, 10, 11) or
     * the id of an included binding (0, 2, 4, 9). Returning true makes the binding schedule a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((AlbumNameBinding) object, fieldId);
            case 1 :
                return onChangeHeaderDetailLive((LiveData<MyPlaylistDetail.Mixed>) object, fieldId);
            case 2 :
                return onChangeToolbarBinding((ToolbarActionBinding) object, fieldId);
            case 3 :
                return onChangeHeaderToggled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeDetailButtons((DetailButtonsBinding) object, fieldId);
            case 5 :
                return onChangeTrackTrackCount((MediatorLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeHeaderInitLive((LiveData<MyPlaylistDetail.Default>) object, fieldId);
            case 7 :
                return onChangeHeaderProfileLive((LiveData<Profile>) object, fieldId);
            case 8 :
                return onChangeTrackSubtitle((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeProfileBinding((ProfileBinding) object, fieldId);
            case 10 :
                return onChangeHeaderEnabledLive((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeTrackTitle((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, meaning the whole observed object changed. It ORs in
     * 1 shifted left by its local field id, here 0 giving 0x1.
     */
    private boolean onChangeHeader(AlbumNameBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderDetailLive(LiveData<MyPlaylistDetail.Mixed> HeaderDetailLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarActionBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderToggled(LiveData<Boolean> HeaderToggled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailButtons(DetailButtonsBinding DetailButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which is part of the subtitle mask 0x9920, so a new count recomputes the subtitle
     * text.
     */
    private boolean onChangeTrackTrackCount(MediatorLiveData<Integer> TrackTrackCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderInitLive(LiveData<MyPlaylistDetail.Default> HeaderInitLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderProfileLive(LiveData<Profile> HeaderProfileLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, also in 0x9920, so switching the subtitle flag chooses the format again.
     */
    private boolean onChangeTrackSubtitle(LiveData<Boolean> TrackSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileBinding(ProfileBinding ProfileBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderEnabledLive(LiveData<Boolean> HeaderEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, in 0x9920; the title only feeds the duration format.
     */
    private boolean onChangeTrackTitle(MediatorLiveData<String> TrackTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the lifecycle owner to each included binding, so their LiveData observers follow
     * the same lifecycle as this binding's.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        actions.setLifecycleOwner(lifecycleOwner);
        info.setLifecycleOwner(lifecycleOwner);
        headerPlayButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by variable id: 18 goes to mTrack, 57 to the view model, and 17 to the
     * play-button view model. Any other id returns false, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setHeaderViewModel((MyPlaylistDetailViewModel4) variable);
        } else if (57 == variableId) {
            setViewModel((MyPlaylistDetailViewModel) variable);
        } else {
            if (17 != variableId) {
                return false;
            }
            setHeaderPlayButtonViewModel((HeaderPlayButtonViewModel) variable);
        }
        return true;
    }
}
