/*
 * Binds the all-results search screen to a SearchResultViewModel. Each of six result sections
 * (artists, playlists, music, albums, videos, tie-ups) shows its header layout and list unless its
 * result has loaded with an empty item list. A no-result overlay and a title view follow two
 * boolean LiveData values, while taps and scroll touches post events back to the view model.
 * Setting the view model, or a change in any observed LiveData, ORs a bit into dirtyFlags and
 * requests a rebind; executeBindings then takes and clears the flags under the lock and updates
 * only the views whose bits are set. The included loading layout is a child binding whose
 * invalidation, lifecycle owner and pending state are forwarded along with this one's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import binding.ViewBindings;
import callback.ClickCallback;
import callback.BindingTouchListener;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.model.ItemArtist;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.SearchAlbums;
import jp.alvono.recmusic.model.SearchArtists;
import jp.alvono.recmusic.model.SearchMusics;
import jp.alvono.recmusic.model.SearchPlaylists;
import jp.alvono.recmusic.model.SearchTieups;
import jp.alvono.recmusic.model.SearchVideos;
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel;
import kotlin.Unit;

public final class FragmentSearchResultAllBinding extends SearchResultAllBinding implements ClickCallback.ClickHandler, BindingTouchListener.TouchCallback {
    /**
     * Layout inclusion table and id-to-index map that mapBindings reads in the constructor; both
     * are filled once in the static block before any instance exists.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Each listener's effect is fixed by the id it is built with in the constructor, not by its
     * field name: musicMoreListener carries id 2, which onClick maps to moreArtistEvent.
     */
    @Nullable
    public final ClickCallback albumMoreListener;
    // Bits 0-8: observed fields, 0x200: view model, 0x400: rebind everything.
    public long dirtyFlags = -1L;
    @Nullable
    public final ClickCallback musicMoreListener;
    @Nullable
    public final ClickCallback playlistMoreListener;
    @Nullable
    public final ClickCallback tieupMoreListener;
    /**
     * Built with id 1; its touches reach _internalCallbackOnTouch, which posts a load-more event.
     */
    @Nullable
    public final BindingTouchListener touchListener;
    @Nullable
    public final ClickCallback trackMoreListener;
    @Nullable
    public final ClickCallback videoMoreListener;

    static {
        // Slot 0 is the root layout; it includes layout_search_loading, whose binding is stored at
        // bindings index 15 and handed to the base class as emptyView.
        String[] strArr = new String[]{"layout_search_loading"};
        int[] iArr = new int[]{15};
        int[] iArr2 = new int[]{R.layout.layout_search_loading};
        includedLayouts.setIncludes(0, strArr, iArr, iArr2);
        // Views with no binding expressions that still need fields get fixed indexes 16 to 28, so
        // mapBindings places them where the constructor's casts expect them.
        viewIdMap.put(R.id.text_artist, 16);
        viewIdMap.put(R.id.text_more_artist, 17);
        viewIdMap.put(R.id.text_playlist, 18);
        viewIdMap.put(R.id.text_more_playlist, 19);
        viewIdMap.put(R.id.text_music, 20);
        viewIdMap.put(R.id.text_more_music, 21);
        viewIdMap.put(R.id.text_album, 22);
        viewIdMap.put(R.id.text_more_album, 23);
        viewIdMap.put(R.id.text_video, 24);
        viewIdMap.put(R.id.text_more_video, 25);
        viewIdMap.put(R.id.text_tieup, 26);
        viewIdMap.put(R.id.text_more_tieup, 27);
        viewIdMap.put(R.id.space_mini_player, 28);
    }

    public FragmentSearchResultAllBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns 29 slots, indexed by the tables filled
        // in the static block.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 29, includedLayouts, viewIdMap));
    }

    private FragmentSearchResultAllBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // Array indexes decide which view the base class stores in each field: index 15 is the
        // included loading binding and 28 the spacer, so the casts must stay in step with the
        // layout's tags and ids.
        super(bindingComponent, view, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[10], (NestedScrollView) bindings[1], (RecyclerView) bindings[9], (RecyclerView) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[5], (RecyclerView) bindings[13], (RecyclerView) bindings[11], (ProgressOverlayBindingBase) bindings[15], (Space) bindings[28], (TextView) bindings[14], (TextView) bindings[23], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[27], (TextView) bindings[25]);
        // mapBindings has already located each view, so the tags are cleared; setRootTag then
        // marks the root view with this binding object.
        this.albumLayout.setTag(null);
        this.artistLayout.setTag(null);
        this.musicLayout.setTag(null);
        this.playlistLayout.setTag(null);
        this.tieupLayout.setTag(null);
        this.videoLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.albumList.setTag(null);
        this.artistList.setTag(null);
        this.musicList.setTag(null);
        this.playlistList.setTag(null);
        this.tieupList.setTag(null);
        this.videoList.setTag(null);
        // Links the included loading binding to this one as its parent.
        setContainedBinding(this.emptyView);
        this.trackTitle.setTag(null);
        setRootTag(view);
        // Source ids 2 to 7 select the view model event in onClick and id 1 the touch handler, so
        // each callback needs its own id.
        this.trackMoreListener = new ClickCallback(this, 4);
        this.tieupMoreListener = new ClickCallback(this, 7);
        this.albumMoreListener = new ClickCallback(this, 5);
        this.videoMoreListener = new ClickCallback(this, 6);
        this.musicMoreListener = new ClickCallback(this, 2);
        this.touchListener = new BindingTouchListener(this, 1);
        this.playlistMoreListener = new ClickCallback(this, 3);
        // Sets only the rebind-everything bit, so the first executeBindings runs every block,
        // including the one-time listener wiring.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View v) {
        SearchResultViewModel viewModel;
        switch (sourceId) {
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moreArtistEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.morePlaylistEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moreMusicEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moreAlbumEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            case 6:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moreVideoEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            case 7:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moreTieupEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean _internalCallbackOnTouch() {
        SearchResultViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            ((MutableLiveData<Event<Unit>>) viewModel.getLoadMore()).setValue(new Event<>(Unit.INSTANCE));
        }
        return false;
    }

    @Override
    public final void setViewmodel(@Nullable SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 512L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchResultViewModel viewModel = this.viewModel;
        int emptyViewVisibility;
        int videoVisibility;
        int tieupVisibility;
        int musicVisibility;
        int trackTitleVisibility;
        int playlistVisibility;
        int artistVisibility;
        int albumVisibility;
        // 0x7f7 covers every observed bit except bit 3 (the loading binding), plus 0x200 and
        // 0x400, so a change only in the loading binding skips this whole block.
        if ((dirtyFlags & 0x7f7L) != 0L) {
            // 0x601 is full rebind, view model and bit 0. With no view model, passing null drops
            // any earlier registration in slot 0, and safeUnbox turns the null value into false,
            // which hides the overlay.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData isNoResultLiveData = viewModel != null ? viewModel.isNoResult() : null;
                updateLiveDataRegistration(0, isNoResultLiveData);
                boolean isNoResult = ViewDataBinding.safeUnbox(isNoResultLiveData != null ? (Boolean) isNoResultLiveData.getValue() : null);
                if ((dirtyFlags & 0x601L) != 0L) {
                    dirtyFlags |= isNoResult ? 16777216L : 8388608L;
                }
                emptyViewVisibility = isNoResult ? View.VISIBLE : View.GONE;
            } else {
                emptyViewVisibility = View.VISIBLE;
            }
            // A section is hidden only when its result exists and holds an empty item list; a null
            // model, result or item list counts as not empty, so the section stays VISIBLE.
            // Example: a videos result with 0 items gives GONE, and one with 3 items gives
            // VISIBLE.
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData videosLiveData = viewModel != null ? viewModel.getVideosResult() : null;
                updateLiveDataRegistration(1, videosLiveData);
                SearchVideos videosResult = videosLiveData != null ? (SearchVideos) videosLiveData.getValue() : null;
                List<ItemVideo.Cloud> videoResItems = videosResult != null ? videosResult.getItems() : null;
                boolean videosEmpty = videoResItems != null ? videoResItems.isEmpty() : false;
                if ((dirtyFlags & 0x602L) != 0L) {
                    dirtyFlags |= videosEmpty ? 4194304L : 2097152L;
                }
                videoVisibility = videosEmpty ? View.GONE : View.VISIBLE;
            } else {
                videoVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData tieupsLiveData = viewModel != null ? viewModel.getTieupsResult() : null;
                updateLiveDataRegistration(2, tieupsLiveData);
                SearchTieups tieupsResult = tieupsLiveData != null ? (SearchTieups) tieupsLiveData.getValue() : null;
                List<ItemMusic.Cloud> tieupResItems = tieupsResult != null ? tieupsResult.getItems() : null;
                boolean tieupsEmpty = tieupResItems != null ? tieupResItems.isEmpty() : false;
                if ((dirtyFlags & 0x604L) != 0L) {
                    dirtyFlags |= tieupsEmpty ? 4096L : 2048L;
                }
                tieupVisibility = tieupsEmpty ? View.GONE : View.VISIBLE;
            } else {
                tieupVisibility = View.VISIBLE;
            }
            // Slot 4, not 3: slot 3 and bit 3 belong to the included loading binding, so the music
            // bit is 0x10.
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData musicsLiveData = viewModel != null ? viewModel.getMusicsResult() : null;
                updateLiveDataRegistration(4, musicsLiveData);
                SearchMusics musicsResult = musicsLiveData != null ? (SearchMusics) musicsLiveData.getValue() : null;
                List<ItemMusic.Cloud> musicResItems = musicsResult != null ? musicsResult.getItems() : null;
                boolean musicsEmpty = musicResItems != null ? musicResItems.isEmpty() : false;
                if ((dirtyFlags & 0x610L) != 0L) {
                    dirtyFlags |= musicsEmpty ? 67108864L : 33554432L;
                }
                musicVisibility = musicsEmpty ? View.GONE : View.VISIBLE;
            } else {
                musicVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData albumsLiveData = viewModel != null ? viewModel.getAlbumsResult() : null;
                updateLiveDataRegistration(5, albumsLiveData);
                SearchAlbums albumsResult = albumsLiveData != null ? (SearchAlbums) albumsLiveData.getValue() : null;
                List<ItemAlbum> albumResItems = albumsResult != null ? albumsResult.getItems() : null;
                boolean albumsEmpty = albumResItems != null ? albumResItems.isEmpty() : false;
                if ((dirtyFlags & 0x620L) != 0L) {
                    dirtyFlags |= albumsEmpty ? 65536L : 32768L;
                }
                albumVisibility = albumsEmpty ? View.GONE : View.VISIBLE;
            } else {
                albumVisibility = View.VISIBLE;
            }
            // The title view shows only when isEmptyResult holds true; null or false hides it. It
            // reads a different LiveData from the overlay's isNoResult, so the two views are
            // decided independently.
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData isEmptyResultLiveData = viewModel != null ? viewModel.isEmptyResult() : null;
                updateLiveDataRegistration(6, isEmptyResultLiveData);
                boolean isEmptyResult = ViewDataBinding.safeUnbox(isEmptyResultLiveData != null ? (Boolean) isEmptyResultLiveData.getValue() : null);
                if ((dirtyFlags & 0x640L) != 0L) {
                    dirtyFlags |= isEmptyResult ? 262144L : 131072L;
                }
                trackTitleVisibility = isEmptyResult ? View.VISIBLE : View.GONE;
            } else {
                trackTitleVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData playlistsLiveData = viewModel != null ? viewModel.getPlaylistsResult() : null;
                updateLiveDataRegistration(7, playlistsLiveData);
                SearchPlaylists playlistsResult = playlistsLiveData != null ? (SearchPlaylists) playlistsLiveData.getValue() : null;
                List<ItemPlaylist.Playlist> playlistResItems = playlistsResult != null ? playlistsResult.getItems() : null;
                boolean playlistsEmpty = playlistResItems != null ? playlistResItems.isEmpty() : false;
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= playlistsEmpty ? 1048576L : 524288L;
                }
                playlistVisibility = playlistsEmpty ? View.GONE : View.VISIBLE;
            } else {
                playlistVisibility = View.VISIBLE;
            }
            // Bit 8 (0x100) is the highest observed bit; 0x700 adds the view model and full-rebind
            // bits to it.
            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData artistsLiveData = viewModel != null ? viewModel.getArtistsResult() : null;
                updateLiveDataRegistration(8, artistsLiveData);
                SearchArtists artistsResult = artistsLiveData != null ? (SearchArtists) artistsLiveData.getValue() : null;
                List<ItemArtist.Cloud> artistResItems = artistsResult != null ? artistsResult.getItems() : null;
                boolean artistsEmpty = artistResItems != null ? artistResItems.isEmpty() : false;
                if ((dirtyFlags & 0x700L) != 0L) {
                    dirtyFlags |= artistsEmpty ? 16384L : 8192L;
                }
                artistVisibility = artistsEmpty ? View.GONE : View.VISIBLE;
            } else {
                artistVisibility = View.VISIBLE;
            }
        } else {
            // These defaults are never applied: every setter below is guarded by a mask contained
            // in 0x7f7, which this branch has already failed.
            artistVisibility = View.VISIBLE;
            emptyViewVisibility = View.VISIBLE;
            videoVisibility = View.VISIBLE;
            tieupVisibility = View.VISIBLE;
            trackTitleVisibility = View.VISIBLE;
            musicVisibility = View.VISIBLE;
            playlistVisibility = View.VISIBLE;
            albumVisibility = View.VISIBLE;
        }
        // Listeners depend on no data, so they are attached only on a full rebind. Tapping
        // artistLayout fires id 2 (moreArtistEvent) and musicLayout fires id 4 (moreMusicEvent),
        // so each section gets its own event.
        if ((dirtyFlags & 1024L) != 0L) {
            ViewBindings.setOnClick(this.albumLayout, this.albumMoreListener);
            ViewBindings.setOnClick(this.artistLayout, this.musicMoreListener);
            ViewBindings.setOnClick(this.musicLayout, this.trackMoreListener);
            ViewBindings.setOnClick(this.playlistLayout, this.playlistMoreListener);
            ViewBindings.setOnClick(this.tieupLayout, this.tieupMoreListener);
            ViewBindings.setOnClick(this.videoLayout, this.videoMoreListener);
            this.scrollView.setOnTouchListener(this.touchListener);
        }
        // Album results drive both albumLayout and albumList. Each block below pairs one section's
        // layout with one list in the same way.
        if ((dirtyFlags & 0x620L) != 0L) {
            this.albumLayout.setVisibility(albumVisibility);
            this.albumList.setVisibility(albumVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            this.artistLayout.setVisibility(artistVisibility);
            this.artistList.setVisibility(artistVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.musicLayout.setVisibility(musicVisibility);
            this.musicList.setVisibility(musicVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            this.playlistLayout.setVisibility(playlistVisibility);
            this.playlistList.setVisibility(playlistVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.tieupLayout.setVisibility(tieupVisibility);
            this.tieupList.setVisibility(tieupVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.videoLayout.setVisibility(videoVisibility);
            this.videoList.setVisibility(videoVisibility);
        }
        // The overlay is the root view of the included binding; only its visibility is set here,
        // while its own contents rebind through executeBindingsOn below.
        if ((dirtyFlags & 0x601L) != 0L) {
            this.emptyView.getRoot().setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            this.trackTitle.setVisibility(trackTitleVisibility);
        }
        // Runs unconditionally, so the child binding flushes its own pending changes in the same
        // pass as this one.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsNoResult((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelVideosResult((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelTieupsResult((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeEmptyView((ProgressOverlayBindingBase) object, fieldId);
            case 4:
                return onChangeViewModelMusicsResult((MediatorLiveData) object, fieldId);
            case 5:
                return onChangeViewModelAlbumsResult((MediatorLiveData) object, fieldId);
            case 6:
                return onChangeViewModelIsEmptyResult((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelPlaylistsResult((MediatorLiveData) object, fieldId);
            case 8:
                return onChangeViewModelArtistsResult((MediatorLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole observed object, marks bit 0; any other field id
     * returns false and leaves the flags untouched. The handlers below follow the same pattern for
     * bits 1 to 8.
     */
    private boolean onChangeViewModelIsNoResult(LiveData<Boolean> liveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelVideosResult(MediatorLiveData<SearchVideos> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelTieupsResult(MediatorLiveData<SearchTieups> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Bit 3 (value 8) lies outside 0x7f7, so a change in the loading binding alone recomputes no
     * section in executeBindings.
     */
    private boolean onChangeEmptyView(ProgressOverlayBindingBase emptyListBinding, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelMusicsResult(MediatorLiveData<SearchMusics> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelAlbumsResult(MediatorLiveData<SearchAlbums> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelIsEmptyResult(LiveData<Boolean> liveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelPlaylistsResult(MediatorLiveData<SearchPlaylists> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModelArtistsResult(MediatorLiveData<SearchArtists> mediatorLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled = true;
        if (58 == variableId) {
            setViewmodel((SearchResultViewModel) object);
        } else {
            handled = false;
        }
        return handled;
    }
}
