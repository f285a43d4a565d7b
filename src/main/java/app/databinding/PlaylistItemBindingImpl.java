/*
 * Binds one playlist row. An ItemPlaylist, two Boolean flags and a PlaylistDetailBaseViewModel
 * come in through the setters or setVariable, and executeBindings turns them into text, images,
 * visibilities, margins and click listeners on the row's views. Each setter and each observed
 * LiveData change ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits and recomputes only the groups whose masks they hit. During that
 * pass it ORs in more bits that record outcomes such as whether songs, tracks or header are true,
 * and later blocks test those bits to decide what to read. Five view-model LiveData values are
 * observed in slots 0 to 4, and clicks on five views come back through onClick, which turns them
 * into view-model events or a reload.
 */
package app.databinding;

import android.content.res.Resources;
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

import binding.ConstraintLayoutBindings;
import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.view.GridImageView;
import app.ui3.OutlineBindings;
import app.viewmodel2.PlaylistDetailBaseViewModel;

/**
 * Unchecked-cast warnings come from onFieldChange, which casts the observed Object to
 * parameterized LiveData types.
 */
@SuppressWarnings("unchecked")
public final class PlaylistItemBindingImpl extends PlaylistItemBinding2 implements ClickCallback.ClickHandler {

    /**
     * Slots 13, 14 and 15 of the bindings array are found by view id rather than by binding tag;
     * they are handed to the superclass, but executeBindings never sets anything on them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(jp.alvono.recmusic.R.id.image_rank, 13);
        sViewsWithIds.put(jp.alvono.recmusic.R.id.text_rank, 14);
        sViewsWithIds.put(jp.alvono.recmusic.R.id.image_new_arrival, 15);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout3;
    // listeners
    @Nullable
    public final ClickCallback mCallback3;
    /**
     * Each ClickCallback carries a source id from 1 to 5 that onClick switches on; all five are
     * created once in the constructor and attached only in the first full pass of executeBindings.
     */
    @Nullable
    public final ClickCallback mCallback4;
    @Nullable
    public final ClickCallback mCallback5;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback2;

    /**
     * mapBindings walks the inflated tree into a 16-slot array (indices 0 to 15), filling tagged
     * views by their binding index and the three id-only views through sViewsWithIds.
     */
    public PlaylistItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Slot 0 is the row's root ConstraintLayout, kept here as rootLayout3; slots 1 to 15 go to the
     * superclass in the fixed order its constructor expects, so reordering the casts would swap
     * views.
     */
    private PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (GridImageView) bindings[2]
            , (ImageView) bindings[13]
            , (BezelImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            );
        // The tags served only to locate these views during mapBindings; they are cleared now that
        // the fields hold the references.
        this.rootLayout.setTag(null);
        this.cover1.setTag(null);
        this.cover2.setTag(null);
        this.cover3.setTag(null);
        this.cover5.setTag(null);
        this.cover6.setTag(null);
        this.coverGrid.setTag(null);
        this.avatar.setTag(null);
        // rootLayout3 is assigned after the super call because it is a field of this class, not of
        // the superclass.
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.extraText.setTag(null);
        // setRootTag links this binding to the root view so that the binding can later be looked
        // up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Called last so that the first executeBindings sees the 0x200 bit and runs every group,
        // including the one-time outline and listener setup.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x200 instead of ORing it in. Every group mask tested in
     * executeBindings (0x361, 0x341, 0x280, 0x35f, 0x304, 0x30a, 0x351, 0x310, 0x300, 0x220)
     * contains 0x200, so this one bit forces a full recompute.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones initial value of mDirtyFlags
        // before the constructor's invalidateAll replaces it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 36 goes to the playlist, 3 to the selected flag, 4
     * to the checked flag and 57 to the view model. These are the same ids each setter passes to
     * notifyPropertyChanged. A value of the wrong type throws ClassCastException at the cast, and
     * an unknown id returns false without touching any state.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setItemPlaylist((ItemPlaylist) variable);
        }
        else if (3 == variableId) {
            setAvailableFlag((Boolean) variable);
        }
        else if (4 == variableId) {
            setChangeMargin((Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((PlaylistDetailBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in mSelected and marks 0x40. That bit is part of the 0x341, 0x351 and 0x361
     * masks, so a change here recomputes title, subtitle, avatar and cover visibilities. The field
     * is written before the flag, so the rebind it schedules reads the new value.
     */
    @Override
    public final void setAvailableFlag(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Marks 0x80, which appears only in the 0x280 mask, so changing this flag recomputes only the
     * root layout's top margin and bottom padding.
     */
    @Override
    public final void setChangeMargin(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks 0x20, which gates the playlist's text and image reads (0x220) and the
     * description-driven visibility (0x361).
     */
    @Override
    public final void setItemPlaylist(@Nullable ItemPlaylist playlist) {
        this.mPlaylist = playlist;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Marks 0x100, which is in nearly every mask, so swapping the view model re-reads and
     * re-registers all five LiveData sources, the cover loader, and every visibility that depends
     * on them.
     */
    @Override
    public final void setViewModel(@Nullable PlaylistDetailBaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * The local field id is the slot number passed to updateLiveDataRegistration in
     * executeBindings: slot 0 songs sets 0x1, 1 playlist sets 0x2, 2 items sets 0x4, 3 header sets
     * 0x8 and 4 tracks sets 0x10. A true return reports that the change affects this binding.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSongs((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaylist((LiveData<ItemPlaylist>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeader((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTracks((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all marks the bit; any other fieldId returns false and leaves the flags
     * unchanged. The four handlers below follow the same pattern with their own bits.
     */
    private boolean onChangeViewModelSongs(LiveData<Boolean> ViewModelSongs, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaylist(LiveData<ItemPlaylist> ViewModelPlaylist, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<Boolean> ViewModelItems, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(LiveData<Boolean> ViewModelHeader, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTracks(LiveData<Boolean> ViewModelTracks, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
     * bits and leads to another rebind instead of being lost. The four variables are read once
     * into locals, so the whole pass uses one consistent set of values.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemPlaylist playlist = mPlaylist;
        Boolean selected = mSelected;
        Boolean checked = mChecked;
        PlaylistDetailBaseViewModel viewModel = mViewModel;
        // The description result feeds title visibility, so it is computed whenever the playlist
        // (0x20), songs (0x1), selection (0x40), view model (0x100) or invalidate (0x200) bit is
        // set.
        long descriptionFlags = dirtyFlags & 0x361L;
        boolean descriptionEmpty;
        String playlistName;
        String displayName;
        String playlistImageUrl;
        String profileImageUrl;
        String description;
        if (descriptionFlags != 0L) {
            // Name, image URLs and profile fields are read only when the playlist or invalidate
            // bit is set; otherwise they stay null, and the 0x220 apply block that uses them does
            // not run either.
            if ((dirtyFlags & 0x220L) != 0L) {
                Profile profile;
                if (playlist != null) {
                    playlistName = playlist.getPlaylistName();
                    profile = playlist.getProfile();
                    playlistImageUrl = playlist.getImageUrl();
                } else {
                    playlistName = null;
                    profile = null;
                    playlistImageUrl = null;
                }
                if (profile != null) {
                    profileImageUrl = profile.getImageUrl();
                    displayName = profile.getDisplayName();
                } else {
                    displayName = null;
                    profileImageUrl = null;
                }
            } else {
                playlistName = null;
                displayName = null;
                playlistImageUrl = null;
                profileImageUrl = null;
            }
            if (playlist != null) {
                description = playlist.getDescription();
            } else {
                description = null;
            }
            // A null description counts as not empty, so it alone never hides the title. It then
            // takes the not-empty path, where only the view model's isEditable decides.
            if (description != null) {
                descriptionEmpty = description.isEmpty();
            } else {
                descriptionEmpty = false;
            }
            // The two branch bits record whether the description is empty. The not-empty bit
            // (0x1000000) is what later lets the block at the 0x80101020000 mask consult
            // isEditable.
            if (descriptionFlags != 0L) {
                if (descriptionEmpty) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            descriptionEmpty = false;
            playlistName = null;
            displayName = null;
            playlistImageUrl = null;
            profileImageUrl = null;
            description = null;
        }
        long selectedFlags = dirtyFlags & 0x341L;
        boolean selectedValue;
        if (selectedFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset selected flag behaves as not
            // selected.
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                if (selectedValue) {
                    // This bit records "selected is true". Later blocks test it to decide whether
                    // songs matter for cover6 and extraText.
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        } else {
            selectedValue = false;
        }
        // For example, checked true gives a top margin of layout_space_10dp and a bottom padding
        // of layout_space_6dp, while false or null gives layout_space_16dp and layout_space_0dp.
        // getDimension returns these resources as pixel floats.
        long checkedFlags = dirtyFlags & 0x280L;
        float marginTop;
        float paddingBottom;
        if (checkedFlags != 0L) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked);
            if (checkedFlags != 0L) {
                long flags;
                long extraFlags;
                if (checkedValue) {
                    flags = dirtyFlags | 0x800L;
                    extraFlags = 35184372088832L;
                } else {
                    flags = dirtyFlags | 0x400L;
                    extraFlags = 17592186044416L;
                }
                dirtyFlags = flags | extraFlags;
            }
            marginTop = rootLayout3.getResources()
                    .getDimension(checkedValue ? jp.alvono.recmusic.R.dimen.layout_space_10dp
                    : jp.alvono.recmusic.R.dimen.layout_space_16dp);
            Resources resources;
            int dimenId;
            if (checkedValue) {
                resources = rootLayout3.getResources();
                dimenId = jp.alvono.recmusic.R.dimen.layout_space_6dp;
            } else {
                resources = rootLayout3.getResources();
                dimenId = jp.alvono.recmusic.R.dimen.layout_space_0dp;
            }
            paddingBottom = resources.getDimension(dimenId);
        } else {
            marginTop = 0.0F;
            paddingBottom = 0.0F;
        }
        LiveData<Boolean> songsLiveData;
        Boolean songsBoxed;
        boolean songs;
        int itemsVisibility;
        boolean header;
        boolean noTracks;
        GridImageView.DrawableLoader drawableLoader;
        int maxLines;
        boolean noSongs;
        // One gate covers all LiveData-driven values. When no relevant bit is set, the else branch
        // supplies defaults that the apply blocks never use, because their own masks are also
        // clear.
        if ((dirtyFlags & 0x35fL) != 0L) {
            if ((dirtyFlags & 0x341L) != 0L) {
                if (viewModel != null) {
                    songsLiveData = viewModel.getSongs();
                } else {
                    songsLiveData = null;
                }
                // Slot 0 must match the case numbers in onFieldChange; passing a null LiveData
                // clears what is observed in that slot.
                updateLiveDataRegistration(0, songsLiveData);
                if (songsLiveData != null) {
                    songsBoxed = songsLiveData.getValue();
                } else {
                    songsBoxed = null;
                }
                songs = ViewDataBinding.safeUnbox(songsBoxed);
                if ((dirtyFlags & 0x800000000000L) != 0L) {
                    if (songs) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // noSongs picks one of two branch bits. The not-empty one (0x1000000000) later
                // makes the 0x1040000000 block re-read the selected flag.
                noSongs = !songs;
                if ((dirtyFlags & 0x341L) != 0L) {
                    if (noSongs) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                songs = false;
                noSongs = false;
                songsLiveData = null;
                songsBoxed = null;
            }
            // The cover loader is read only on view-model or invalidate changes, never because of
            // a LiveData update, since it is a plain getter rather than an observed value.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                drawableLoader = viewModel.getCoverImage();
            } else {
                drawableLoader = null;
            }
            // items false or null gives cover1 GONE; items true, or the group not being dirty,
            // gives VISIBLE.
            long itemsFlags = dirtyFlags & 0x304L;
            if (itemsFlags != 0L) {
                LiveData<Boolean> itemsLiveData;
                if (viewModel != null) {
                    itemsLiveData = viewModel.getItems();
                } else {
                    itemsLiveData = null;
                }
                updateLiveDataRegistration(2, itemsLiveData);
                boolean items = ViewDataBinding.safeUnbox(itemsLiveData != null ? itemsLiveData.getValue() : null);
                if (itemsFlags != 0L) {
                    dirtyFlags |= items ? 2199023255552L : 1099511627776L;
                }
                if (!items) {
                    itemsVisibility = View.GONE;
                } else {
                    itemsVisibility = View.VISIBLE;
                }
            } else {
                itemsVisibility = View.VISIBLE;
            }
            // Header sets one of two pairs of bits. The header-true pair (0x20000 plus a high bit)
            // is the only way the playlist LiveData in slot 1 gets read further down.
            long headerFlags = dirtyFlags & 0x30aL;
            if (headerFlags != 0L) {
                LiveData<Boolean> headerLiveData;
                if (viewModel != null) {
                    headerLiveData = viewModel.getHeader();
                } else {
                    headerLiveData = null;
                }
                updateLiveDataRegistration(3, headerLiveData);
                header = ViewDataBinding.safeUnbox(headerLiveData != null ? headerLiveData.getValue() : null);
                if (headerFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (header) {
                        flags = dirtyFlags | 0x20000L;
                        extraFlags = 8796093022208L;
                    } else {
                        flags = dirtyFlags | 0x10000L;
                        extraFlags = 4398046511104L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
            } else {
                header = false;
            }
            if ((dirtyFlags & 0x351L) != 0L) {
                LiveData<Boolean> tracksLiveData;
                if (viewModel != null) {
                    tracksLiveData = viewModel.getTracks();
                } else {
                    tracksLiveData = null;
                }
                updateLiveDataRegistration(4, tracksLiveData);
                // For example, tracks true limits extraText to 1 line and tracks false to 2.
                // maxLines stays 0 when 0x310 is clear, but then the setMaxLines block does not
                // run.
                boolean tracks = ViewDataBinding.safeUnbox(tracksLiveData != null ? tracksLiveData.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= tracks ? 134217728L : 67108864L;
                }
                maxLines = (dirtyFlags & 0x310L) != 0L ? tracks ? 1 : 2 : 0;
                noTracks = !tracks;
                if ((dirtyFlags & 0x351L) != 0L) {
                    // The bit for "tracks present" (noTracks false) is part of the 0x80101020000
                    // mask, so the following block re-reads songs when tracks exist.
                    dirtyFlags |= noTracks ? 8589934592L : 4294967296L;
                }
            } else {
                noTracks = false;
                maxLines = 0;
            }
        } else {
            drawableLoader = null;
            header = false;
            noTracks = false;
            songsLiveData = null;
            itemsVisibility = View.VISIBLE;
            songsBoxed = null;
            songs = false;
            noSongs = false;
            maxLines = 0;
        }
        boolean descriptionHidden;
        int notFavoriteVisibility;
        int favoriteVisibility;
        // Enters when header is true, the description is not empty, or tracks are present; each of
        // these outcomes set one of the bits in this mask earlier in the pass.
        if ((dirtyFlags & 0x80101020000L) != 0L) {
            if ((dirtyFlags & 0x1000000L) != 0L) {
                // A non-empty description is hidden unless a view model exists and reports
                // isEditable true.
                descriptionHidden = !(viewModel != null ? viewModel.isEditable() : false);
            } else {
                descriptionHidden = false;
            }
            // Songs are read again here so that noSongs is set even when the earlier songs block
            // was skipped, for example when only the tracks bit changed.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (viewModel != null) {
                    songsLiveData = viewModel.getSongs();
                }
                updateLiveDataRegistration(0, songsLiveData);
                if (songsLiveData != null) {
                    songsBoxed = songsLiveData.getValue();
                }
                songs = ViewDataBinding.safeUnbox(songsBoxed);
                if ((dirtyFlags & 0x800000000000L) != 0L) {
                    if (songs) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                noSongs = !songs;
                if ((dirtyFlags & 0x341L) != 0L) {
                    if (noSongs) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            // Both bits in this mask come from header being true, so the playlist LiveData in slot
            // 1 is read and registered only while header is true.
            if ((0x80000020000L & dirtyFlags) != 0L) {
                LiveData<ItemPlaylist> playlistLiveData;
                if (viewModel != null) {
                    playlistLiveData = viewModel.getPlaylist();
                } else {
                    playlistLiveData = null;
                }
                updateLiveDataRegistration(1, playlistLiveData);
                ItemPlaylist currentPlaylist;
                if (playlistLiveData != null) {
                    currentPlaylist = playlistLiveData.getValue();
                } else {
                    currentPlaylist = null;
                }
                boolean favorite;
                if (currentPlaylist != null) {
                    favorite = currentPlaylist.isFavorite();
                } else {
                    favorite = false;
                }
                if ((dirtyFlags & 0x20000L) != 0L) {
                    dirtyFlags |= favorite ? 8388608L : 4194304L;
                }
                // favoriteVisibility is INVISIBLE only when header is true and the current
                // playlist is not a favorite; a null LiveData value or a null playlist counts as
                // not a favorite.
                if ((dirtyFlags & 0x20000L) != 0L && !favorite) {
                    favoriteVisibility = View.INVISIBLE;
                } else {
                    favoriteVisibility = View.VISIBLE;
                }
                long notFavoriteFlags = dirtyFlags & 0x80000000000L;
                if (notFavoriteFlags != 0L) {
                    boolean notFavorite = !favorite;
                    if (notFavoriteFlags != 0L) {
                        dirtyFlags |= notFavorite ? 524288L : 262144L;
                    }
                    // notFavoriteVisibility is VISIBLE when the playlist is not a favorite and
                    // GONE when it is.
                    notFavoriteVisibility = notFavorite ? View.VISIBLE : View.GONE;
                } else {
                    notFavoriteVisibility = View.VISIBLE;
                }
            } else {
                favoriteVisibility = View.VISIBLE;
                notFavoriteVisibility = View.VISIBLE;
            }
        } else {
            favoriteVisibility = View.VISIBLE;
            notFavoriteVisibility = View.VISIBLE;
            descriptionHidden = false;
        }
        int unfavoriteButtonVisibility;
        int favoriteButtonVisibility;
        // For example, header true with favorite true gives cover3 VISIBLE and cover5 GONE, and
        // with favorite false gives cover3 INVISIBLE and cover5 VISIBLE. Header false gives cover3
        // INVISIBLE and cover5 GONE whatever the favorite state.
        if ((dirtyFlags & 0x30aL) != 0L) {
            unfavoriteButtonVisibility = header ? notFavoriteVisibility : View.GONE;
            favoriteButtonVisibility = header ? favoriteVisibility : View.INVISIBLE;
        } else {
            favoriteButtonVisibility = View.VISIBLE;
            unfavoriteButtonVisibility = View.VISIBLE;
        }
        long descriptionEmptyFlags = dirtyFlags & 0x361L;
        if (descriptionEmptyFlags != 0L) {
            // An empty description always hides it, overriding the isEditable result from above.
            if (descriptionEmpty) {
                descriptionHidden = true;
            }
            if (descriptionEmptyFlags != 0L) {
                dirtyFlags |= descriptionHidden ? 2097152L : 1048576L;
            }
        } else {
            descriptionHidden = false;
        }
        long noTracksFlags = dirtyFlags & 0x351L;
        boolean noTracksOrNoSongs;
        // True when tracks or songs are false. The false outcome sets the bit (0x400000000) that
        // makes the next block compute notSelected.
        if (noTracksFlags != 0L) {
            if (noTracks) {
                noTracksOrNoSongs = true;
            } else {
                noTracksOrNoSongs = noSongs;
            }
            if (noTracksFlags != 0L) {
                dirtyFlags |= noTracksOrNoSongs ? 34359738368L : 17179869184L;
            }
        } else {
            noTracksOrNoSongs = false;
        }
        boolean notSelected;
        // notSelected is computed only when both tracks and songs are true. In the other cases
        // avatar visibility is already decided by noTracksOrNoSongs, so notSelected can stay
        // false.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x341L) != 0L) {
                if (selectedValue) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            notSelected = !selectedValue;
        } else {
            notSelected = false;
        }
        int cover6Visibility;
        // The bit tested here means the description is visible, which is when title visibility
        // depends on songs; songs are re-read so noSongs is current for that decision.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (viewModel != null) {
                songsLiveData = viewModel.getSongs();
            }
            // cover6 defaults to VISIBLE here and is overridden below whenever the selection group
            // (0x341) is dirty.
            cover6Visibility = View.VISIBLE;
            updateLiveDataRegistration(0, songsLiveData);
            songs = ViewDataBinding.safeUnbox(songsLiveData != null ? songsLiveData.getValue() : songsBoxed);
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                if (songs) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            noSongs = !songs;
            if ((dirtyFlags & 0x341L) != 0L) {
                if (noSongs) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            cover6Visibility = View.VISIBLE;
        }
        long hiddenDescriptionFlags = dirtyFlags & 0x361L;
        boolean descriptionHiddenOrNoSongs;
        if (hiddenDescriptionFlags != 0L) {
            if (descriptionHidden) {
                descriptionHiddenOrNoSongs = true;
            } else {
                descriptionHiddenOrNoSongs = noSongs;
            }
            if (hiddenDescriptionFlags != 0L) {
                dirtyFlags |= descriptionHiddenOrNoSongs ? 2147483648L : 1073741824L;
            }
        } else {
            descriptionHiddenOrNoSongs = false;
        }
        long avatarFlags = dirtyFlags & 0x351L;
        int avatarVisibility;
        if (avatarFlags != 0L) {
            boolean hideAvatar;
            // For example, tracks true, songs true and selected false gives GONE, and all three
            // true gives VISIBLE. The result is applied to both avatar and countText.
            if (noTracksOrNoSongs) {
                hideAvatar = true;
            } else {
                hideAvatar = notSelected;
            }
            if (avatarFlags != 0L) {
                dirtyFlags |= hideAvatar ? 32768L : 16384L;
            }
            if (hideAvatar) {
                avatarVisibility = View.GONE;
            } else {
                avatarVisibility = View.VISIBLE;
            }
        } else {
            avatarVisibility = View.VISIBLE;
        }
        // Re-reads the selected flag when songs are present or when the description is shown with
        // songs, so notSelected is current for the title decision below.
        if ((dirtyFlags & 0x1040000000L) != 0L) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x341L) != 0L) {
                if (selectedValue) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            notSelected = !selectedValue;
        }
        long titleFlags = dirtyFlags & 0x361L;
        int titleVisibility;
        if (titleFlags != 0L) {
            boolean hideTitle;
            // For example, titleText is GONE when the description is hidden, when there are no
            // songs, or when the row is not selected; it is VISIBLE only with a visible
            // description, songs and selection.
            if (descriptionHiddenOrNoSongs) {
                hideTitle = true;
            } else {
                hideTitle = notSelected;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= hideTitle ? 549755813888L : 274877906944L;
            }
            if (hideTitle) {
                titleVisibility = View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
        } else {
            titleVisibility = View.VISIBLE;
        }
        long cover2Flags = dirtyFlags & 0x341L;
        int cover2Visibility;
        if (cover2Flags != 0L) {
            // No songs forces the not-selected path. So cover2 and subtitleText are GONE only when
            // the row is selected and songs exist; otherwise they are VISIBLE.
            if (noSongs) {
                notSelected = true;
            }
            if (cover2Flags != 0L) {
                dirtyFlags |= notSelected ? 8192L : 4096L;
            }
            if (!notSelected) {
                cover2Visibility = View.GONE;
            } else {
                cover2Visibility = View.VISIBLE;
            }
        } else {
            cover2Visibility = View.VISIBLE;
        }
        // For example, selected true with songs false gives GONE, selected true with songs true
        // gives VISIBLE, and selected false makes cover6 and extraText GONE below.
        int songsVisibility = (dirtyFlags & 0x800000000000L) != 0L && !songs ? View.GONE : View.VISIBLE;
        long selectionFlags = dirtyFlags & 0x341L;
        if (selectionFlags != 0L) {
            cover6Visibility = selectedValue ? songsVisibility : View.GONE;
        }
        // Runs only on a full invalidate: it rounds the row's outline with item_image_art_radius
        // and attaches the click callbacks that onClick dispatches by source id.
        if ((dirtyFlags & 0x200L) != 0L) {
            View rootLayout = this.rootLayout;
            OutlineBindings.applyRoundOutline(rootLayout, rootLayout.getResources().getDimension(jp.alvono.recmusic.R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.cover1, mCallback5);
            ViewBindings.setOnClick(this.cover3, mCallback3);
            ViewBindings.setOnClick(this.cover5, mCallback4);
            ViewBindings.setOnClick(this.cover6, mCallback2);
            ViewBindings.setOnClick(this.rootLayout3, mCallback1);
        }
        // Each apply block reuses the exact mask that computed its value, so a view is touched
        // only when its inputs changed.
        if ((dirtyFlags & 0x304L) != 0L) {
            this.cover1.setVisibility(itemsVisibility);
        }
        if (selectionFlags != 0L) {
            this.cover2.setVisibility(cover2Visibility);
            this.cover6.setVisibility(cover6Visibility);
            this.subtitleText.setVisibility(cover2Visibility);
            // extraText shares cover6's visibility and subtitleText shares cover2's.
            this.extraText.setVisibility(cover6Visibility);
        }
        if ((dirtyFlags & 0x30aL) != 0L) {
            this.cover3.setVisibility(favoriteButtonVisibility);
            this.cover5.setVisibility(unfavoriteButtonVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            this.coverGrid.setDrawableLoader(drawableLoader);
        }
        // The single-URL jacket image, the grid paths, the avatar image and the three texts are
        // all refreshed together whenever the playlist or invalidate bit is set.
        if ((0x220L & dirtyFlags) != 0L) {
            ImageBindings.setImageUrlJacket(this.coverGrid, playlistImageUrl);
            GridImageView view = this.coverGrid;
            // the grid shows several covers for recommendations and a single cover otherwise
            if (playlist instanceof ItemPlaylist.Recommend) {
                ImageBindings.setGridImagePaths(view, ((ItemPlaylist.Recommend) playlist).getImageUrls());
            } else if (playlist instanceof ItemPlaylist.Playlist) {
                // Playlist, Ranking and User each pass a one-element list holding the item's image
                // URL. A null playlist matches no branch, so the grid paths are left as they were.
                ImageBindings.setGridImagePaths(view, kotlin.collections.CollectionsKt.listOf(playlist.getImageUrl()));
            } else if (playlist instanceof ItemPlaylist.Ranking) {
                ImageBindings.setGridImagePaths(view, kotlin.collections.CollectionsKt.listOf(playlist.getImageUrl()));
            } else if (playlist instanceof ItemPlaylist.User) {
                ImageBindings.setGridImagePaths(view, kotlin.collections.CollectionsKt.listOf(playlist.getImageUrl()));
            }
            ImageBindings.setImageUrlUserProfile(this.avatar, profileImageUrl);
            // titleText shows the description, countText the profile's display name and extraText
            // the playlist name; all three are null when the playlist is null.
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.countText, displayName);
            TextViewBindingAdapter.setText(this.extraText, playlistName);
        }
        if ((dirtyFlags & 0x351L) != 0L) {
            this.avatar.setVisibility(avatarVisibility);
            this.countText.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            // Margin and padding come from the checked flag alone, computed above in pixels from
            // dimension resources.
            ConstraintLayoutBindings.setLayoutMarginTop(this.rootLayout3, marginTop);
            ConstraintLayoutBindings.setPaddingBottom(this.rootLayout3, paddingBottom);
        }
        if ((0x361L & dirtyFlags) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.extraText.setMaxLines(maxLines);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Reads mPlaylist and mViewModel at click time, not at bind time, and does nothing when
        // the view model is null. Cases 1 and 2 wrap the bound item in an Event even when it is
        // null. Cases 3 and 4 both reload. Case 5 instead sends the view model's current playlist
        // LiveData value and skips the event when that value is null.
        switch (sourceId) {
            case 1: {
                ItemPlaylist playlist = mPlaylist;
                PlaylistDetailBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getPlaylistEvent().setValue(new Event<>(playlist));
                }
                break;
            }
            case 2: {
                ItemPlaylist playlist = mPlaylist;
                PlaylistDetailBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getRemoveEvent().setValue(new Event<>(playlist));
                }
                break;
            }
            case 3:
            case 4: {
                PlaylistDetailBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.load();
                }
                break;
            }
            case 5: {
                PlaylistDetailBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ItemPlaylist value = viewModel.getPlaylist().getValue();
                    if (value != null) {
                        viewModel.getUpdateEvent().setValue(new Event<>(value));
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
