/*
 * Binds an ArtistDetailViewModel2 to the artist detail screen. LiveData from the view model drive
 * the visibility of six lists, the two favorite buttons and the profile header, as well as the
 * title text and a Glide image load into artImage. Setters and LiveData callbacks record changes
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, and updates only the views whose inputs changed. Each LiveData is re-fetched and
 * re-registered under a fixed local field id, which onFieldChange maps back to its bit. The
 * included toolbar and header bindings get the same invalidation and lifecycle owner as this
 * binding, and they run after its own views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import callback.ClickCallback;
import kotlin.Pair;
import app.viewmodel2.ArtistDetailViewModel2;
import binding.ImagePaletteListener;
import binding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import image.ImageKey;
import jp.alvono.recmusic.model.ArtistDetail;
import jp.alvono.recmusic.model.ItemArtist;

/**
 * Implements ClickHandler so that each ClickCallback built with this instance calls back into
 * onClick with its own source id.
 */
public final class ArtistDetailBindingImpl extends ArtistDetailBinding implements ClickCallback.ClickHandler {

    /**
     * Describes the includes that mapBindings must expand; the binding array has 23 slots,
     * numbered 0 to 22.
     */
    @Nullable
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(23);
        // The view in slot 1 includes toolbar_detail, whose binding goes to slot 17. Below, the
        // view in slot 4 includes header_expand_info, whose binding goes to slot 18. These two
        // bindings become toolbar and listItem.
        INCLUDED_LAYOUTS.setIncludes(1, 
            new String[] {"toolbar_detail"},
            new int[] {17},
            new int[] {jp.alvono.recmusic.R.layout.toolbar_detail});
        INCLUDED_LAYOUTS.setIncludes(4, 
            new String[] {"header_expand_info"},
            new int[] {18},
            new int[] {jp.alvono.recmusic.R.layout.header_expand_info});
    }
    /**
     * Views that carry no binding tag but are looked up by resource id, each mapped to the slot it
     * fills, slots 19 to 22.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(jp.alvono.recmusic.R.id.appBarLayout, 19);
        VIEW_ID_MAP.put(jp.alvono.recmusic.R.id.nested_scroll_view, 20);
        VIEW_ID_MAP.put(jp.alvono.recmusic.R.id.image_button_favorite, 21);
        VIEW_ID_MAP.put(jp.alvono.recmusic.R.id.rv_artist, 22);
    }
    // listeners
    @Nullable
    public final ClickCallback mCallback5;
    /**
     * mCallback4 carries source id 1 and mCallback5 carries id 2. The full-rebind pass of
     * executeBindings puts them on contentLayout and headerLayout, and onClick switches on those
     * ids.
     */
    @Nullable
    public final ClickCallback mCallback4;

    /**
     * mapBindings walks the inflated root and fills a 23-slot array from the binding tags, the
     * include table and VIEW_ID_MAP. The private constructor then unpacks that array.
     */
    public ArtistDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    /**
     * Each slot is cast to the type the superclass constructor expects at that argument position.
     * Slot numbers here must therefore stay in step with INCLUDED_LAYOUTS, VIEW_ID_MAP and the
     * argument order of ArtistDetailBinding.
     */
    private ArtistDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (app.databinding.HeaderExpandInfoBinding) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (app.databinding.ToolbarDetailBinding) bindings[17]
            );
        // The tags were only needed to locate the bound views during mapBindings; clearing them
        // leaves each view's tag null for the rest of the app.
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Marks the included binding as contained in this one, so its rebind requests are
        // forwarded to this binding instead of being scheduled on their own. The same is done for
        // toolbar below.
        setContainedBinding(this.listItem);
        this.artImage.setTag(null);
        this.backgroundImage.setTag(null);
        ((ConstraintLayout) bindings[4]).setTag(null);
        this.trackList.setTag(null);
        this.relatedList.setTag(null);
        this.playlistList.setTag(null);
        this.videoList.setTag(null);
        this.musicCloudList.setTag(null);
        this.reviewList.setTag(null);
        this.popularList.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        this.followers.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 2);
        // Both callbacks are created before invalidateAll, so they already exist when the
        // scheduled full pass attaches them.
        mCallback4 = new ClickCallback(this, 1);
        // The field initializer's all-ones flags are replaced here by the single full-rebind bit,
        // so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-rebind bit 0x400, which every block in
     * executeBindings tests. It then marks both included bindings dirty so the trailing
     * executeBindingsOn calls rebind them too, and schedules one pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        listItem.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if either included binding still
     * has pending work. Own flags are read under the lock; the child checks run outside it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (listItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 57, the same id setViewModel notifies, and returns false for any
     * other id so the caller can tell the variable does not belong to this layout. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((ArtistDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before setting bit 0x200, which every block mask in executeBindings
     * includes. The next pass therefore re-reads every LiveData from the new model and moves each
     * registration to it, or drops the registration when the model is null.
     */
    @Override
    public final void setViewModel(@Nullable ArtistDetailViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings. LiveData registered through
     * updateLiveDataRegistration is only observed once an owner is set, so without this call
     * LiveData changes never reach onFieldChange.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        listItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered source changes. localFieldId is the id the source was registered
     * under: 0, 1, 3, 4, 6, 7 and 8 for the LiveData in executeBindings, while cases 2 and 5
     * receive the included binding types. A true return asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoCloudItems((MediatorLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAlbumCloudList((MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeToolbarLayout((app.databinding.ToolbarDetailBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPlaylistItems((MediatorLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelArtistDetailView((LiveData) object, fieldId);
            case 5 :
                return onChangeHeaderExpandInfoBinding((app.databinding.HeaderExpandInfoBinding) object, fieldId);
            case 6 :
                return onChangeViewModelMusicCloudItems((MediatorLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelAlbumCloudItems((MediatorLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelPlaylistSearchItems((MediatorLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the whole object, by OR-ing its own bit
     * under the lock. Local field n sets bit 1 << n, so field 6 sets 0x40. Any other field id
     * returns false and schedules nothing.
     */
    private boolean onChangeViewModelVideoCloudItems(MediatorLiveData ViewModelVideoCloudItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlbumCloudList(MediatorLiveData ViewModelAlbumCloudList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 here and 0x20 below lie outside every mask tested in executeBindings. They only keep
     * hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeToolbarLayout(app.databinding.ToolbarDetailBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaylistItems(MediatorLiveData ViewModelPlaylistItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtistDetailView(LiveData ViewModelArtistDetailView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderExpandInfoBinding(app.databinding.HeaderExpandInfoBinding HeaderExpandInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMusicCloudItems(MediatorLiveData ViewModelMusicCloudItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlbumCloudItems(MediatorLiveData ViewModelAlbumCloudItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaylistSearchItems(MediatorLiveData ViewModelPlaylistSearchItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits, recomputes only the values whose inputs are flagged, applies them
     * to views, and then binds the included layouts.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means any change arriving during this pass
        // sets fresh bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below works from the same view model even if setViewModel runs
        // meanwhile.
        ArtistDetailViewModel2 viewModel = mViewModel;

        // These defaults apply when a block is skipped. They are never written to a view in that
        // case, because each view update below tests the same mask as the block that computes its
        // value.
        int albumCloudListVisibility = View.VISIBLE;
        int favoriteOffVisibility = View.VISIBLE;
        int musicCloudItemsVisibility = View.VISIBLE;
        int albumCloudItemsVisibility = View.VISIBLE;
        int playlistSearchItemsVisibility = View.VISIBLE;
        String imageUrl = null;
        String artistName = null;
        int playlistItemsVisibility = View.VISIBLE;
        int profileVisibility = View.VISIBLE;
        int favoriteOnVisibility = View.VISIBLE;
        int videoCloudItemsVisibility = View.VISIBLE;

        // 0x7db is the union of the seven block masks below, bits 0, 1, 3, 4, 6, 7, 8, 9 and 10.
        // If only 0x4 or 0x20 is set, no value is recomputed.
        if ((dirtyFlags & 0x7dbL) != 0) {

            // 0x601 combines the full-rebind bit, the view-model bit and bit 0 for the video
            // LiveData. For example, flags of 0x40 from a music update give 0x40 & 0x601 == 0, so
            // this block and the videoList update are skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData viewModelVideoCloudItems = null;
                if (viewModel != null) {
                    viewModelVideoCloudItems = viewModel.getVideoCloudItems();
                }
                // Registers the current LiveData under local field 0 and drops any earlier
                // registration under that id, so its next emission arrives as onFieldChange(0,
                // ...). A null LiveData just drops the old registration.
                updateLiveDataRegistration(0, viewModelVideoCloudItems);
                Pair videoCloudItemsValue = null;
                if (viewModelVideoCloudItems != null) {
                    videoCloudItemsValue = (Pair) viewModelVideoCloudItems.getValue();
                }
                List videoCloudItemsList = null;
                if (videoCloudItemsValue != null) {
                    // The list is the second element of the Pair; the first element is not read
                    // here.
                    videoCloudItemsList = (List) videoCloudItemsValue.getSecond();
                }
                boolean videoCloudItemsEmpty = false;
                if (videoCloudItemsList != null) {
                    videoCloudItemsEmpty = videoCloudItemsList.isEmpty();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(videoCloudItemsEmpty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Only a non-null empty list hides videoList with GONE; a null model, LiveData,
                // Pair or list leaves it VISIBLE.
                videoCloudItemsVisibility = videoCloudItemsEmpty ? View.GONE : View.VISIBLE;
            }
            // Unlike the other list sources, getAlbumCloudList holds a plain List rather than a
            // Pair, and its emptiness drives popularList.
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData viewModelAlbumCloudList = null;
                if (viewModel != null) {
                    viewModelAlbumCloudList = viewModel.getAlbumCloudList();
                }
                updateLiveDataRegistration(1, viewModelAlbumCloudList);
                List albumCloudListValue = null;
                if (viewModelAlbumCloudList != null) {
                    albumCloudListValue = (List) viewModelAlbumCloudList.getValue();
                }
                boolean albumCloudListEmpty = false;
                if (albumCloudListValue != null) {
                    albumCloudListEmpty = albumCloudListValue.isEmpty();
                }
                if((dirtyFlags & 0x602L) != 0) {
                    if(albumCloudListEmpty) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                albumCloudListVisibility = albumCloudListEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelPlaylistItems = null;
                if (viewModel != null) {
                    viewModelPlaylistItems = viewModel.getPlaylistItems();
                }
                updateLiveDataRegistration(3, viewModelPlaylistItems);
                Pair playlistItemsValue = null;
                if (viewModelPlaylistItems != null) {
                    playlistItemsValue = (Pair) viewModelPlaylistItems.getValue();
                }
                List playlistItemsList = null;
                if (playlistItemsValue != null) {
                    playlistItemsList = (List) playlistItemsValue.getSecond();
                }
                boolean playlistItemsEmpty = false;
                if (playlistItemsList != null) {
                    playlistItemsEmpty = playlistItemsList.isEmpty();
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(playlistItemsEmpty) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                playlistItemsVisibility = playlistItemsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelArtistDetailView = null;
                if (viewModel != null) {
                    viewModelArtistDetailView = viewModel.getArtistDetailView();
                }
                // Registers the artist detail under local field 4; the title, image, favorite
                // buttons and profile header all come from this one value.
                updateLiveDataRegistration(4, viewModelArtistDetailView);
                ArtistDetail artistDetail = null;
                if (viewModelArtistDetailView != null) {
                    artistDetail = (ArtistDetail) viewModelArtistDetailView.getValue();
                }
                // Without an ArtistDetail, favorite stays false and the item stays null, so the
                // screen shows the not-favorite state with no name, profile or image URL.
                boolean favorite = false;
                ItemArtist.Cloud itemArtist = null;
                if (artistDetail != null) {
                    favorite = artistDetail.isFavorite();
                    itemArtist = artistDetail.getItemArtist();
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(favorite) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The two buttons are exclusive but not symmetric. When favorite is true,
                // headerLayout is GONE and contentLayout is VISIBLE. When it is false,
                // headerLayout is VISIBLE and contentLayout is INVISIBLE, so contentLayout keeps
                // its space while hidden.
                favoriteOffVisibility = favorite ? View.GONE : View.VISIBLE;
                favoriteOnVisibility = favorite ? View.VISIBLE : View.INVISIBLE;

                String profile = null;
                if (itemArtist != null) {
                    artistName = itemArtist.getArtistName();
                    profile = itemArtist.getProfile();
                    imageUrl = itemArtist.getImageUrl();
                }
                // Only a non-null empty profile counts as empty and hides listItem's root; a null
                // profile leaves it VISIBLE.
                boolean profileEmpty = false;
                if (profile != null) {
                    profileEmpty = profile.isEmpty();
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(profileEmpty) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                profileVisibility = profileEmpty ? View.GONE : View.VISIBLE;
            }
            // The music, album item and playlist search blocks below repeat the video pattern for
            // local fields 6, 7 and 8, each reading the List from the Pair's second element.
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelMusicCloudItems = null;
                if (viewModel != null) {
                    viewModelMusicCloudItems = viewModel.getMusicCloudItems();
                }
                updateLiveDataRegistration(6, viewModelMusicCloudItems);
                Pair musicCloudItemsValue = null;
                if (viewModelMusicCloudItems != null) {
                    musicCloudItemsValue = (Pair) viewModelMusicCloudItems.getValue();
                }
                List musicCloudItemsList = null;
                if (musicCloudItemsValue != null) {
                    musicCloudItemsList = (List) musicCloudItemsValue.getSecond();
                }
                boolean musicCloudItemsEmpty = false;
                if (musicCloudItemsList != null) {
                    musicCloudItemsEmpty = musicCloudItemsList.isEmpty();
                }
                if((dirtyFlags & 0x640L) != 0) {
                    if(musicCloudItemsEmpty) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                musicCloudItemsVisibility = musicCloudItemsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData viewModelAlbumCloudItems = null;
                if (viewModel != null) {
                    viewModelAlbumCloudItems = viewModel.getAlbumCloudItems();
                }
                updateLiveDataRegistration(7, viewModelAlbumCloudItems);
                Pair albumCloudItemsValue = null;
                if (viewModelAlbumCloudItems != null) {
                    albumCloudItemsValue = (Pair) viewModelAlbumCloudItems.getValue();
                }
                List albumCloudItemsList = null;
                if (albumCloudItemsValue != null) {
                    albumCloudItemsList = (List) albumCloudItemsValue.getSecond();
                }
                boolean albumCloudItemsEmpty = false;
                if (albumCloudItemsList != null) {
                    albumCloudItemsEmpty = albumCloudItemsList.isEmpty();
                }
                if((dirtyFlags & 0x680L) != 0) {
                    if(albumCloudItemsEmpty) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                albumCloudItemsVisibility = albumCloudItemsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData viewModelPlaylistSearchItems = null;
                if (viewModel != null) {
                    viewModelPlaylistSearchItems = viewModel.getPlaylistSearchItems();
                }
                updateLiveDataRegistration(8, viewModelPlaylistSearchItems);
                Pair playlistSearchItemsValue = null;
                if (viewModelPlaylistSearchItems != null) {
                    playlistSearchItemsValue = (Pair) viewModelPlaylistSearchItems.getValue();
                }
                List playlistSearchItemsList = null;
                if (playlistSearchItemsValue != null) {
                    playlistSearchItemsList = (List) playlistSearchItemsValue.getSecond();
                }
                boolean playlistSearchItemsEmpty = false;
                if (playlistSearchItemsList != null) {
                    playlistSearchItemsEmpty = playlistSearchItemsList.isEmpty();
                }
                if((dirtyFlags & 0x700L) != 0) {
                    if(playlistSearchItemsEmpty) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                playlistSearchItemsVisibility = playlistSearchItemsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Bit 0x400 comes from invalidateAll, not from data changes. This fixed setup of
        // backgrounds, click callbacks, the icon drawable and text colors therefore runs on full
        // passes and is skipped on data-only passes.
        if ((dirtyFlags & 0x400L) != 0) {
            View favoriteOnButton = this.contentLayout;
            ViewBindingAdapter.setBackground(favoriteOnButton,
                    AppCompatResources.getDrawable(favoriteOnButton.getContext(),
                    jp.alvono.recmusic.R.drawable.selector_rounded_corner_red_transparent));
            ViewBindings.setOnClick(this.contentLayout, mCallback4);
            View favoriteOffButton = this.headerLayout;
            ViewBindingAdapter.setBackground(favoriteOffButton,
                    AppCompatResources.getDrawable(favoriteOffButton.getContext(),
                    jp.alvono.recmusic.R.drawable.selector_rounded_corner_red_transparent));
            ViewBindings.setOnClick(this.headerLayout, mCallback5);
            ImageView favoriteIcon = this.backgroundImage;
            ImageViewBindingAdapter.setImageDrawable(favoriteIcon,
                    AppCompatResources.getDrawable(favoriteIcon.getContext(),
                    jp.alvono.recmusic.R.drawable.ic_track_favorite_off_red_vector));
            this.description.setTextColor(ViewDataBinding.getColorFromResource(this.description,
                    jp.alvono.recmusic.R.color.artist_detail_favorite_button));
            this.followers.setTextColor(ViewDataBinding.getColorFromResource(this.followers,
                    jp.alvono.recmusic.R.color.artist_detail_favorite_button));
        }
        // Runs when the artist detail, the view model or everything changed, applying the values
        // computed in the 0x610 block.
        if ((dirtyFlags & 0x610L) != 0) {
            this.contentLayout.setVisibility(favoriteOnVisibility);
            this.headerLayout.setVisibility(favoriteOffVisibility);
            this.listItem.getRoot().setVisibility(profileVisibility);
            ImageView artistImage = this.artImage;
            // The model is set on the request before it is styled,
            // so a null imageUrl still issues a load that falls back to the error drawable.
            RequestBuilder request = Glide.with(artistImage.getContext()).asBitmap();
            request.load(imageUrl);
            // Placeholder and error share the no-image drawable, so the view shows the same
            // picture while loading and when no image arrives. The ImageKey signature becomes part
            // of Glide's cache key, and centerCrop crops the bitmap to fill the view.
            RequestBuilder styledRequest = (RequestBuilder) request.placeholder(jp.alvono.recmusic.R.drawable.ic_artist_noimage_detail)
                    .error(jp.alvono.recmusic.R.drawable.ic_artist_noimage_detail)
                    .signature(new ImageKey("JACKET")).centerCrop();
            // ImagePaletteListener is given artImage and is notified of this request's outcome.
            styledRequest.addListener(new ImagePaletteListener(artistImage));
            // into replaces any earlier request on artImage, so repeated 0x610 passes do not stack
            // loads on the same view.
            styledRequest.into(artistImage);
            // A null artistName, as before the detail arrives, leaves the title empty.
            TextViewBindingAdapter.setText(this.title, artistName);
        }
        // Visibility pairs by source: album cloud items drive albumList, music cloud items drive
        // musicCloudList, and the album cloud list drives popularList. Playlist items drive
        // playlistList, playlist search items drive reviewList, and video cloud items drive
        // videoList.
        if ((dirtyFlags & 0x680L) != 0) {
            this.albumList.setVisibility(albumCloudItemsVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.musicCloudList.setVisibility(musicCloudItemsVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.popularList.setVisibility(albumCloudListVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.playlistList.setVisibility(playlistItemsVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.reviewList.setVisibility(playlistSearchItemsVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.videoList.setVisibility(videoCloudItemsVisibility);
        }
        // Included bindings run last on every pass; each returns at once when it has nothing
        // pending.
        executeBindingsOn(toolbar);
        executeBindingsOn(listItem);
    }

    /**
     * sourceId is the id given to the ClickCallback. With no view model bound, a click does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // both favorite buttons trigger the same view model action
        switch (sourceId) {
            case 1: {
                ArtistDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.loadArtistDetail();
                }
                break;
            }
            case 2: {
                ArtistDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.loadArtistDetail();
                }
                break;
            }
        }
    }
    // bits 0-8 follow the observed fields, bit 9 the view model, bit 10 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
