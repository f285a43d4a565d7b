/*
 * Binds the home screen layout to a HomeViewModel. It watches LiveData in registration slots 0 to
 * 18 and turns list emptiness and boolean flags into view visibility, top margins and a spacer
 * height. Clicks become one-shot Event posts on the view model. onFieldChange, setViewModel and
 * invalidateAll set bits in mDirtyFlags, and the data binding runtime then calls executeBindings,
 * which clears those flags, recomputes only the groups whose bits were set and applies them to
 * views. Bits 20 and 21 appear in every recompute mask, and the included player binding receives
 * invalidation, lifecycle owner and execution through this class.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.ConstraintLayoutBindings
import binding.ViewBindings
import callback.ClickCallback
import app.event.Event
import jp.alvono.recmusic.R
import app.viewmodel2.HomeViewModel

/**
 * Takes its views from a 58-slot array whose indices are fixed by the layout: slot 31 is the
 * included player binding, slot 32 the swipe refresh layout and slot 40 the rv_slots list. A wrong
 * index fails its cast here, at construction. The class is also the ClickHandler for its own
 * ClickCallback fields.
 */
class HomeFragmentBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : MainScreenBinding(
    _bindingComponent,
    _root,
    bindings[27] as ConstraintLayout,
    bindings[17] as ConstraintLayout,
    bindings[9] as ConstraintLayout,
    bindings[23] as ConstraintLayout,
    bindings[29] as ConstraintLayout,
    bindings[25] as ConstraintLayout,
    bindings[13] as ConstraintLayout,
    bindings[15] as ConstraintLayout,
    bindings[21] as ConstraintLayout,
    bindings[19] as ConstraintLayout,
    bindings[2] as AppCompatButton,
    bindings[31] as PlayerViewModelBinding,
    bindings[6] as RecyclerView,
    bindings[28] as RecyclerView,
    bindings[18] as RecyclerView,
    bindings[11] as RecyclerView,
    bindings[7] as RecyclerView,
    bindings[10] as androidx.recyclerview.widget.RecyclerView,
    bindings[8] as RecyclerView,
    bindings[24] as RecyclerView,
    bindings[30] as RecyclerView,
    bindings[14] as RecyclerView,
    bindings[26] as RecyclerView,
    bindings[40] as RecyclerView,
    bindings[16] as RecyclerView,
    bindings[12] as RecyclerView,
    bindings[22] as RecyclerView,
    bindings[20] as androidx.recyclerview.widget.RecyclerView,
    bindings[5] as Space,
    bindings[3] as AppCompatButton,
    bindings[32] as SwipeRefreshLayout,
    bindings[4] as AppCompatButton
), ClickCallback.ClickHandler {

    /**
     * mapBindings gathers the inflated tree's views into a 58-slot array, placing the included
     * layout and the id-only views by the sIncludes and sViewsWithIds tables, and passes that
     * array to the private constructor.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 58, sIncludes, sViewsWithIds)
    )

    /**
     * The listener objects are cached and reused across passes. executeBindings only re-points
     * their viewmodel field, so a view model change does not allocate new listeners.
     */
    @JvmField
    var mThirdClickListener: ThirdClickListener? = null
    @JvmField
    var mFirstClickListener: FirstClickListener? = null
    @JvmField
    var mSecondClickListener: SecondClickListener? = null

    // dirty flag
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * There is one callback per clickable section layout. Each is created once in init and wired
     * only when bit 21 is set, and each carries the id that selects its branch in onClick.
     */
    @JvmField
    val mClickCallback6: ClickCallback?
    @JvmField
    val mClickCallback9: ClickCallback?
    @JvmField
    val mClickCallback7: ClickCallback?
    @JvmField
    val mClickCallback4: ClickCallback?
    @JvmField
    val mClickCallback5: ClickCallback?
    @JvmField
    val mClickCallback2: ClickCallback?
    @JvmField
    val mClickCallback3: ClickCallback?
    @JvmField
    val mClickCallback8: ClickCallback?
    @JvmField
    val mClickCallback1: ClickCallback?

    init {
        // Clears the tags that inflation placed on the bound views. mapBindings has already used
        // those tags to find each view.
        rootLayout.tag = null
        contentLayout.tag = null
        headerLayout.tag = null
        playerLayout.tag = null
        listLayout.tag = null
        emptyLayout.tag = null
        searchLayout.tag = null
        loadingLayout.tag = null
        errorLayout.tag = null
        footerLayout.tag = null
        retryButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        (bindings[1] as ConstraintLayout).tag = null
        // Registers the included player binding as a child of this one before the first rebind.
        setContainedBinding(playerInclude)
        albumsList.tag = null
        artistsList.tag = null
        songsList.tag = null
        playlistsList.tag = null
        genresList.tag = null
        videosList.tag = null
        recentList.tag = null
        topList.tag = null
        newList.tag = null
        chartList.tag = null
        rankingList.tag = null
        bannerList.tag = null
        suggestList.tag = null
        historyList.tag = null
        downloadList.tag = null
        spacer.tag = null
        moreButton.tag = null
        reloadButton.tag = null
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(_root)
        // Ids 1 to 9 match the branches of onClick. The layout each callback lands on is chosen in
        // executeBindings; for example, id 1 goes on headerLayout and posts newReleaseMoreEvent.
        mClickCallback6 = ClickCallback(this, 6)
        mClickCallback9 = ClickCallback(this, 9)
        mClickCallback7 = ClickCallback(this, 7)
        mClickCallback4 = ClickCallback(this, 4)
        mClickCallback5 = ClickCallback(this, 5)
        mClickCallback2 = ClickCallback(this, 2)
        mClickCallback3 = ClickCallback(this, 3)
        mClickCallback8 = ClickCallback(this, 8)
        mClickCallback1 = ClickCallback(this, 1)
        // Replaces the -1 start value of mDirtyFlags with bit 21, so the first executeBindings
        // computes every group.
        invalidateAll()
    }

    public override fun executeBindings() {
        // In the flags, bits 0 to 18 are the LiveData registration slots, bit 19 the included
        // binding, bit 20 the view model and bit 21 a full invalidation. Copying and zeroing them
        // under the lock means a change that lands during this pass sets a fresh bit for the next
        // pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once into a local so every group in this pass uses the same view model.
        val viewmodel = viewModel
        // Locals keep their defaults (0, which is View.VISIBLE, false, 0.0f, null) when their
        // group is not dirty. They are then never applied, because each apply block below tests
        // the same mask as the group that fills it.
        var secondaryButtonVisibility = 0
        var rankingVisibility = 0
        var favoriteVisibility = 0
        var newReleaseMargin = 0.0f
        var playbackHistoryVisibility = 0
        var thirdListener: ThirdClickListener? = null
        var firstListener: FirstClickListener? = null
        var secondListener: SecondClickListener? = null
        var newReleaseVisibility = 0
        var featureVisibility = 0
        var primaryButtonVisibility = 0
        var tertiaryButtonVisibility = 0
        var topSpaceExpanded = false
        var pickupVisibility = 0
        var recommendTopVisibility = 0
        var recommendMargin = 0.0f
        var artistPlaylistVisibility = 0
        var videoVisibility = 0
        var themePlaylistVisibility = 0
        var topSpaceVisibility = 0
        var recommendAlbumVisibility = 0
        var towerRecordsPlaylistVisibility = 0

        // 0x37ffff covers bits 0 to 18, 20 and 21. A flag word with none of them skips every
        // LiveData read.
        if ((dirtyFlags and 0x37ffffL) != 0L) {
            if ((dirtyFlags and 0x300001L) != 0L) {
                // Each group follows one pattern. It reads the LiveData, which is null without a
                // view model, and calls updateLiveDataRegistration so slot N observes this exact
                // instance in place of any earlier one. It then derives the view values. safeUnbox
                // turns a null value into false, so a missing view model or an unset value hides
                // this button.
                val data = viewmodel?.isSecondaryButtonVisible
                updateLiveDataRegistration(0, data)
                val visible = ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (visible) 0x800000000000000L else 0x400000000000000L)
                secondaryButtonVisibility = if (visible) View.VISIBLE else View.GONE
            }

            if ((dirtyFlags and 0x300002L) != 0L) {
                // Lists use data?.value?.isEmpty() ?: false, so a null view model or a list not
                // yet loaded counts as non-empty and leaves the section VISIBLE. Only a delivered
                // empty list hides it; for example, an empty rankings list makes listLayout and
                // newList GONE.
                val data = viewmodel?.rankings
                updateLiveDataRegistration(1, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x800000L else 0x400000L)
                rankingVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x300004L) != 0L) {
                val data = viewmodel?.favorites
                updateLiveDataRegistration(2, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x20000000L else 0x10000000L)
                favoriteVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x300008L) != 0L) {
                // Expanded gives headerLayout a 30dp top margin; otherwise the margin is 12dp.
                val data = viewmodel?.isNewReleaseMarginExpanded
                updateLiveDataRegistration(3, data)
                val expanded = ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (expanded) 0x200000000000L else 0x100000000000L)
                newReleaseMargin = if (expanded) {
                    headerLayout.resources.getDimension(R.dimen.layout_space_30dp)
                } else {
                    headerLayout.resources.getDimension(R.dimen.layout_space_12dp)
                }
            }

            if ((dirtyFlags and 0x300010L) != 0L) {
                val data = viewmodel?.playbackHistories
                updateLiveDataRegistration(4, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x8000000000L else 0x4000000000L)
                playbackHistoryVisibility = if (empty) View.GONE else View.VISIBLE
            }

            // Only a view model change or a full invalidation rebuilds the button listeners. With
            // a null view model this block is skipped and the three listener locals stay null, so
            // the apply step hands null to all three buttons.
            if ((dirtyFlags and 0x300000L) != 0L && viewmodel != null) {
                var third = mThirdClickListener
                if (third == null) {
                    third = ThirdClickListener()
                    mThirdClickListener = third
                }
                third.viewmodel = viewmodel
                thirdListener = third

                var first = mFirstClickListener
                if (first == null) {
                    first = FirstClickListener()
                    mFirstClickListener = first
                }
                first.viewmodel = viewmodel
                firstListener = first

                var second = mSecondClickListener
                if (second == null) {
                    second = SecondClickListener()
                    mSecondClickListener = second
                }
                second.viewmodel = viewmodel
                secondListener = second
            }

            if ((dirtyFlags and 0x300020L) != 0L) {
                val data = viewmodel?.newReleases
                updateLiveDataRegistration(5, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x20000000000L else 0x10000000000L)
                newReleaseVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x300040L) != 0L) {
                val data = viewmodel?.features
                updateLiveDataRegistration(6, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x80000000L else 0x40000000L)
                featureVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x300080L) != 0L) {
                val data = viewmodel?.isPrimaryButtonVisible
                updateLiveDataRegistration(7, data)
                val visible = ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (visible) 0x800000000L else 0x400000000L)
                primaryButtonVisibility = if (visible) View.VISIBLE else View.GONE
            }

            if ((dirtyFlags and 0x300100L) != 0L) {
                val data = viewmodel?.isTertiaryButtonVisible
                updateLiveDataRegistration(8, data)
                val visible = ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (visible) 0x800000000000L else 0x400000000000L)
                tertiaryButtonVisibility = if (visible) View.VISIBLE else View.GONE
            }

            // Mask 0x300a00 covers slots 9 and 11, so the spacer height is recomputed when either
            // isTopSpaceExpanded or the second registration of isSecondaryButtonVisible changes.
            // The not-expanded branch bit set here is what gates that second read below.
            if ((dirtyFlags and 0x300a00L) != 0L) {
                val data = viewmodel?.isTopSpaceExpanded
                updateLiveDataRegistration(9, data)
                topSpaceExpanded = ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (topSpaceExpanded) 0x200000000000000L else 0x100000000000000L)
            }

            if ((dirtyFlags and 0x300400L) != 0L) {
                val data = viewmodel?.pickups
                updateLiveDataRegistration(10, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x80000000000000L else 0x40000000000000L)
                pickupVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x301000L) != 0L) {
                val data = viewmodel?.recommendTopItems
                // Slot 11 is skipped here because the spacer logic registers
                // isSecondaryButtonVisible a second time under that id.
                updateLiveDataRegistration(12, data)
                val empty = data?.value?.isEmpty() ?: false
                // Empty recommendations hide suggestList and give searchLayout a 30dp top margin;
                // a non-empty list gives 20dp.
                dirtyFlags = if (empty) {
                    dirtyFlags or 0x8000000L or 0x2000000000L
                } else {
                    dirtyFlags or 0x4000000L or 0x1000000000L
                }
                recommendTopVisibility = if (empty) View.GONE else View.VISIBLE
                recommendMargin = if (empty) {
                    searchLayout.resources.getDimension(R.dimen.layout_space_30dp)
                } else {
                    searchLayout.resources.getDimension(R.dimen.layout_space_20dp)
                }
            }

            if ((dirtyFlags and 0x302000L) != 0L) {
                val data = viewmodel?.artistPlaylists
                updateLiveDataRegistration(13, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x20000000000000L else 0x10000000000000L)
                artistPlaylistVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x304000L) != 0L) {
                val data = viewmodel?.videos
                updateLiveDataRegistration(14, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x200000000L else 0x100000000L)
                videoVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x308000L) != 0L) {
                val data = viewmodel?.themePlaylists
                updateLiveDataRegistration(15, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x2000000L else 0x1000000L)
                themePlaylistVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x310000L) != 0L) {
                // The flag is inverted: true hides the spacer, and a null view model or null value
                // unboxes to false and shows it.
                val data = viewmodel?.isTopSpaceHidden
                updateLiveDataRegistration(16, data)
                val spaceVisible = !ViewDataBinding.safeUnbox(data?.value)
                dirtyFlags = dirtyFlags or (if (spaceVisible) 0x2000000000000L else 0x1000000000000L)
                topSpaceVisibility = if (spaceVisible) View.VISIBLE else View.GONE
            }

            if ((dirtyFlags and 0x320000L) != 0L) {
                val data = viewmodel?.recommendAlbums
                updateLiveDataRegistration(17, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x8000000000000L else 0x4000000000000L)
                recommendAlbumVisibility = if (empty) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x340000L) != 0L) {
                val data = viewmodel?.towerRecordsPlaylists
                updateLiveDataRegistration(18, data)
                val empty = data?.value?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (empty) 0x80000000000L else 0x40000000000L)
                towerRecordsPlaylistVisibility = if (empty) View.GONE else View.VISIBLE
            }
        }

        // The secondary button state is only read for the space height when the space is not already expanded.
        var largeTopSpace = false
        // Registering this LiveData under slot 11 as well as slot 0 means one change marks both
        // bits, refreshing both the button visibility and the spacer height.
        if ((dirtyFlags and 0x100000000000000L) != 0L) {
            val data = viewmodel?.isSecondaryButtonVisible
            updateLiveDataRegistration(11, data)
            largeTopSpace = ViewDataBinding.safeUnbox(data?.value)
        }
        var topSpaceHeight = 0.0f
        // The height is 16dp when the space is expanded or the secondary button is visible, and
        // 8dp otherwise. For example, expanded false with the button visible gives 16dp, because
        // the read above ran after the not-expanded bit was set.
        if ((dirtyFlags and 0x300a00L) != 0L) {
            if (topSpaceExpanded) {
                largeTopSpace = true
            }
            dirtyFlags = dirtyFlags or (if (largeTopSpace) 0x2000000000000000L else 0x1000000000000000L)
            topSpaceHeight = if (largeTopSpace) {
                spacer.resources.getDimension(R.dimen.layout_space_16dp)
            } else {
                spacer.resources.getDimension(R.dimen.layout_space_8dp)
            }
        }

        // The click callbacks never change, so they are wired only on a full invalidation (bit
        // 21), not on a view model swap. They look up viewModel at click time instead.
        if ((dirtyFlags and 0x200000L) != 0L) {
            ViewBindings.setOnClick(this.rootLayout, mClickCallback8)
            ViewBindings.setOnClick(this.headerLayout, mClickCallback1)
            ViewBindings.setOnClick(this.playerLayout, mClickCallback6)
            ViewBindings.setOnClick(this.listLayout, mClickCallback9)
            ViewBindings.setOnClick(this.emptyLayout, mClickCallback7)
            ViewBindings.setOnClick(searchLayout, mClickCallback2)
            ViewBindings.setOnClick(loadingLayout, mClickCallback3)
            ViewBindings.setOnClick(errorLayout, mClickCallback5)
            ViewBindings.setOnClick(footerLayout, mClickCallback4)
        }
        // Each section's emptiness drives a layout and its list together. For example, rootLayout
        // and artistsList follow artistPlaylists, and rootLayout's callback 8 posts
        // artistPlaylistMoreEvent.
        if ((dirtyFlags and 0x302000L) != 0L) {
            this.rootLayout.visibility = artistPlaylistVisibility
            artistsList.visibility = artistPlaylistVisibility
        }
        if ((dirtyFlags and 0x300004L) != 0L) {
            this.contentLayout.visibility = favoriteVisibility
            songsList.visibility = favoriteVisibility
        }
        // newReleases drives six views, including searchLayout, whose top margin is set separately
        // from recommendTopItems.
        if ((dirtyFlags and 0x300020L) != 0L) {
            this.headerLayout.visibility = newReleaseVisibility
            searchLayout.visibility = newReleaseVisibility
            albumsList.visibility = newReleaseVisibility
            genresList.visibility = newReleaseVisibility
            recentList.visibility = newReleaseVisibility
            chartList.visibility = newReleaseVisibility
        }
        if ((dirtyFlags and 0x300008L) != 0L) {
            ConstraintLayoutBindings.setLayoutMarginTop(this.headerLayout, newReleaseMargin)
        }
        if ((dirtyFlags and 0x300010L) != 0L) {
            this.playerLayout.visibility = playbackHistoryVisibility
            topList.visibility = playbackHistoryVisibility
        }
        if ((dirtyFlags and 0x300002L) != 0L) {
            this.listLayout.visibility = rankingVisibility
            newList.visibility = rankingVisibility
        }
        if ((dirtyFlags and 0x320000L) != 0L) {
            this.emptyLayout.visibility = recommendAlbumVisibility
            rankingList.visibility = recommendAlbumVisibility
        }
        if ((dirtyFlags and 0x301000L) != 0L) {
            ConstraintLayoutBindings.setLayoutMarginTop(searchLayout, recommendMargin)
            suggestList.visibility = recommendTopVisibility
        }
        if ((dirtyFlags and 0x308000L) != 0L) {
            loadingLayout.visibility = themePlaylistVisibility
            bannerList.visibility = themePlaylistVisibility
        }
        if ((dirtyFlags and 0x340000L) != 0L) {
            errorLayout.visibility = towerRecordsPlaylistVisibility
            historyList.visibility = towerRecordsPlaylistVisibility
        }
        if ((dirtyFlags and 0x304000L) != 0L) {
            footerLayout.visibility = videoVisibility
            downloadList.visibility = videoVisibility
        }
        // Runs on bit 20 or 21 even when the three listener locals are null.
        if ((dirtyFlags and 0x300000L) != 0L) {
            ViewBindings.setOnClick(retryButton, firstListener)
            ViewBindings.setOnClick(moreButton, thirdListener)
            ViewBindings.setOnClick(reloadButton, secondListener)
        }
        if ((dirtyFlags and 0x300080L) != 0L) {
            retryButton.visibility = primaryButtonVisibility
        }
        if ((dirtyFlags and 0x300400L) != 0L) {
            playlistsList.visibility = pickupVisibility
        }
        if ((dirtyFlags and 0x300040L) != 0L) {
            videosList.visibility = featureVisibility
        }
        if ((dirtyFlags and 0x310000L) != 0L) {
            spacer.visibility = topSpaceVisibility
        }
        // The spacer's LayoutParams must be MarginLayoutParams or the cast throws. toInt truncates
        // the pixel value, so 20.5f becomes 20, and reassigning the params makes the view lay out
        // again.
        if ((dirtyFlags and 0x300a00L) != 0L) {
            val view: View = spacer
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.height = topSpaceHeight.toInt()
            view.layoutParams = params
        }
        if ((dirtyFlags and 0x300001L) != 0L) {
            moreButton.visibility = secondaryButtonVisibility
        }
        if ((dirtyFlags and 0x300100L) != 0L) {
            reloadButton.visibility = tertiaryButtonVisibility
        }
        // Runs the included player binding last, so its pending changes apply in the same pass as
        // this layout.
        ViewDataBinding.executeBindingsOn(playerInclude)
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included player binding does.
     * The lock is the same one used wherever bits are written.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (playerInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns rather than ORs bit 21, which drops other pending bits. Nothing is lost, because bit
     * 21 is in every recompute mask (0x300001 and 0x200000 share it, and so on). requestRebind
     * only schedules executeBindings.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L
        }
        playerInclude.invalidateAll()
        requestRebind()
    }

    /**
     * The when only checks the observed object's type: slots 0 to 18 must be LiveData and slot 19
     * the included binding, or the cast throws. Any other id returns false and sets no bit. Only
     * field id 0 counts, which is what a LiveData value change reports.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            in 0..18 -> obj as LiveData<*>?
            19 -> obj as MiniPlayerPaddingBinding?
            else -> return false
        }
        if (fieldId != 0) {
            return false
        }
        // each observed field owns the dirty bit matching its local id
        synchronized(this) {
            // For example, isNewReleaseMarginExpanded at slot 3 sets 1L shl 3 = 0x8, which matches
            // mask 0x300008 in executeBindings.
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /**
     * Forwards the owner so the included binding's LiveData observers follow the same lifecycle as
     * this binding's.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        playerInclude.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 58 is the id setViewModel reports through notifyPropertyChanged. Any other id returns
     * false and changes nothing.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean
        if (58 == variableId) {
            setViewModel(variable as HomeViewModel?)
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 20, which is in every recompute mask, so the next pass re-reads and re-registers
     * each LiveData group against the new view model and rebuilds the button listeners. Click
     * callbacks are not rewired, since they look up viewModel when clicked.
     */
    public override fun setViewModel(viewmodel: HomeViewModel?) {
        this.viewModel = viewmodel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100000L
        }
        // Tells observers of this binding that the view model property changed, then schedules a
        // rebind.
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    // callback impls
    public override fun onClick(sourceId: Int, callbackArg: View?): Unit {
        // Each branch reads viewModel at click time, so a click after setViewModel(null) does
        // nothing and a click after a swap reaches the new view model. Each assignment of value
        // posts a fresh Event wrapper, so repeated clicks give distinct events. Ids outside 1 to 9
        // fall through the when and are ignored.
        when (sourceId) {
            6 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.playbackHistoryMoreEvent.value = Event(Unit)
                }
            }
            9 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.rankingMoreEvent.value = Event(Unit)
                }
            }
            7 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.recommendAlbumMoreEvent.value = Event(Unit)
                }
            }
            4 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.videoMoreEvent.value = Event(Unit)
                }
            }
            5 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.towerRecordsPlaylistMoreEvent.value = Event(Unit)
                }
            }
            2 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.recommendMoreEvent.value = Event(Unit)
                }
            }
            3 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.themePlaylistMoreEvent.value = Event(Unit)
                }
            }
            8 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.artistPlaylistMoreEvent.value = Event(Unit)
                }
            }
            1 -> {
                val handlerViewmodel = viewModel
                if (handlerViewmodel != null) {
                    handlerViewmodel.newReleaseMoreEvent.value = Event(Unit)
                }
            }
        }
    }

    // Listener Stub Implementations
    class FirstClickListener : View.OnClickListener {
        /**
         * executeBindings sets this field to a non-null view model in the same pass that hands the
         * listener to retryButton, whose visibility follows isPrimaryButtonVisible. The !! in
         * onClick throws if the listener is ever invoked while the field is null.
         */
        @JvmField
        var viewmodel: HomeViewModel? = null

        override fun onClick(view: View) {
            viewmodel!!.primaryButtonClickEvent.value = Event(Unit)
        }
    }

    /**
     * Handed to reloadButton, whose visibility follows isTertiaryButtonVisible. onClick posts
     * tertiaryButtonClickEvent and, like the other listeners, throws if viewmodel was never set.
     */
    class SecondClickListener : View.OnClickListener {
        @JvmField
        var viewmodel: HomeViewModel? = null

        override fun onClick(view: View) {
            viewmodel!!.tertiaryButtonClickEvent.value = Event(Unit)
        }
    }

    /**
     * Handed to moreButton, whose visibility follows isSecondaryButtonVisible, while its click
     * posts secondaryButtonClickEvent.
     */
    class ThirdClickListener : View.OnClickListener {
        @JvmField
        var viewmodel: HomeViewModel? = null

        override fun onClick(view: View) {
            viewmodel!!.secondaryButtonClickEvent.value = Event(Unit)
        }
    }

    companion object {
        /**
         * Sized to the same 58 slots as the constructor's mapBindings call.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(58)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The view in slot 1 hosts the layout_mini_player_padding include. That include's
            // binding lands in slot 31 and becomes playerInclude.
            sIncludes.setIncludes(
                1,
                arrayOf("layout_mini_player_padding"),
                intArrayOf(31),
                intArrayOf(R.layout.layout_mini_player_padding)
            )
            // Views that have ids but no binding expressions get slots 32 to 57 so mapBindings
            // still returns them. Of these slots, the constructor passes 32 and 40 to the
            // superclass.
            sViewsWithIds.put(R.id.swipe_refresh, 32)
            sViewsWithIds.put(R.id.nested_scroll_view, 33)
            sViewsWithIds.put(R.id.statusbar_space, 34)
            sViewsWithIds.put(R.id.barrier_button, 35)
            sViewsWithIds.put(R.id.text_new_release, 36)
            sViewsWithIds.put(R.id.text_more_new_release, 37)
            sViewsWithIds.put(R.id.text_recommend, 38)
            sViewsWithIds.put(R.id.text_more_recommend, 39)
            sViewsWithIds.put(R.id.rv_slots, 40)
            sViewsWithIds.put(R.id.text_theme_playlist, 41)
            sViewsWithIds.put(R.id.text_more_theme_playlist, 42)
            sViewsWithIds.put(R.id.text_favorite, 43)
            sViewsWithIds.put(R.id.text_video, 44)
            sViewsWithIds.put(R.id.text_video_more, 45)
            sViewsWithIds.put(R.id.text_tower_records_playlist, 46)
            sViewsWithIds.put(R.id.text_more_tower_records_playlist, 47)
            sViewsWithIds.put(R.id.text_playback_history, 48)
            sViewsWithIds.put(R.id.text_more_playback_history, 49)
            sViewsWithIds.put(R.id.text_recommend_album_top, 50)
            sViewsWithIds.put(R.id.text_recommend_album_bottom, 51)
            sViewsWithIds.put(R.id.text_more_recommend_album, 52)
            sViewsWithIds.put(R.id.text_artist_playlist_top, 53)
            sViewsWithIds.put(R.id.text_artist_playlist_bottom, 54)
            sViewsWithIds.put(R.id.text_more_artist_playlist, 55)
            sViewsWithIds.put(R.id.text_ranking, 56)
            sViewsWithIds.put(R.id.text_more_ranking, 57)
        }
    }
}
