/*
 * Binds the main activity layout to two view models. The one held in mMainViewModel supplies drag
 * listeners for the mini and full players and a sheet-expanding LiveData that hides the bottom
 * navigation; the one held in mPlayerModel supplies a position LiveData that checks a bottom
 * navigation menu item. Setters OR bit 4 (mMainViewModel) or bit 8 (mPlayerModel), LiveData
 * changes set bit 1 (position) or bit 2 (sheet expanding), and bit 16 is invalidate-all.
 * executeBindings clears the flags under the monitor, rereads and re-registers each LiveData whose
 * mask matched, and updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.DraggableConstraintLayout;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import app.viewmodel2.MainViewModel;

public final class MainActivityForPlayerBinding extends MainActivityPlayerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids get slots 4 to 6 so mapBindings can find views that carry no binding
        // expressions.
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.player_container, 5);
        sViewsWithIds.put(R.id.video_player_container, 6);
    }

    /**
     * Starts at -1 and is replaced by invalidateAll in the constructor; any nonzero value means
     * bindings are pending.
     */
    public long mDirtyFlags = -1L;

    public MainActivityForPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: 0 to 3 are found by binding tags and 4 to 6 through sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MainActivityForPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[3] is the bottom navigation, 1 and 2 the mini and full players, 0 the content
        // layout and 6 the video player container.
        super(bindingComponent, root,  (BottomNavigationView) bindings[3], (DraggableConstraintLayout) bindings[1], (DraggableConstraintLayout) bindings[2],  (ConstraintLayout) bindings[0], (FrameLayout) bindings[6]);
        FrameLayout fragmentContainer = (FrameLayout) bindings[4];
        FrameLayout playerContainer = (FrameLayout) bindings[5];

        this.bottomNav.setTag((Object) null);

        this.miniPlayer.setTag((Object) null);
        this.fullPlayer.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 sets only the invalidate-all bit, included in masks 0x16, 0x19 and 0x14, so the
            // first pass updates every bound view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 46 carries the drag listeners and sheet state, id 58 the position data; any other id
        // returns false.
        if (46 == variableId) {
            setPlayerViewModel((MainActivityForPlayerViewModel) variable);
        } else if (58 == variableId) {
            setViewmodel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerModelPositionData((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsSheetExpandingLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerModelPositionData(LiveData<Integer> PlayerModelPositionData, int fieldId) {
        // Field id 0 is the whole-value change a LiveData update reports; it sets bit 1 and
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsSheetExpandingLiveData(LiveData<Boolean> MainViewModelIsSheetExpandingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayerViewModel(@Nullable MainActivityForPlayerViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable MainViewModel PlayerModel) {
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivityForPlayerViewModel mainViewModel = mMainViewModel;
        MainViewModel playerModel = mPlayerModel;
        int mainViewModelIsSheetExpandingLiveDataValueInt2VISIBLEInt8;

        DraggableConstraintLayout.DraggableListener miniPlayerAndroidViewFunction0_MainViewModel;
        DraggableConstraintLayout.DraggableListener fullPlayerAndroidViewFunction0_MainViewModel;

        // 0x16 matches sheet-expanding, mMainViewModel or invalidate-all; the drag listeners are
        // read only for 0x14, because they do not depend on the LiveData value.
        if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x14L) != 0 && mainViewModel != null) {
                fullPlayerAndroidViewFunction0_MainViewModel = mainViewModel.getVideoPlayerDragListener();
                miniPlayerAndroidViewFunction0_MainViewModel = mainViewModel.getAudioPlayerDragListener();
            } else {
                miniPlayerAndroidViewFunction0_MainViewModel = null;
                fullPlayerAndroidViewFunction0_MainViewModel = null;
            }
            LiveData<Boolean> mainViewModelIsSheetExpandingLiveData;
            if (mainViewModel != null) {
                mainViewModelIsSheetExpandingLiveData = mainViewModel.isSheetExpanding();
            } else {
                mainViewModelIsSheetExpandingLiveData = null;
            }
            // Re-registering each pass moves the observer to the current LiveData or drops it when
            // null; LiveData values reach onFieldChange only after a LifecycleOwner is set on the
            // binding.
            updateLiveDataRegistration(1, mainViewModelIsSheetExpandingLiveData);
            boolean mainViewModelIsSheetExpandingLiveDataValue = ViewDataBinding.safeUnbox(
                    mainViewModelIsSheetExpandingLiveData != null ? mainViewModelIsSheetExpandingLiveData.getValue() : null);
            if ((dirtyFlags & 0x16L) != 0) {
                dirtyFlags |= mainViewModelIsSheetExpandingLiveDataValue ? 0x40L : 0x20L;
            }
            // hide the bottom navigation while the sheet is expanding
            mainViewModelIsSheetExpandingLiveDataValueInt2VISIBLEInt8 = mainViewModelIsSheetExpandingLiveDataValue ? View.GONE : View.VISIBLE;
        } else {
            mainViewModelIsSheetExpandingLiveDataValueInt2VISIBLEInt8 = View.VISIBLE;
            miniPlayerAndroidViewFunction0_MainViewModel = null;
            fullPlayerAndroidViewFunction0_MainViewModel = null;
        }
        int playerModelPositionDataValueInt;
        // 0x19 matches position data, mPlayerModel or invalidate-all.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Integer> playerModelPositionDataLivePositionData;
            if (playerModel != null) {
                playerModelPositionDataLivePositionData = playerModel.getPositionData();
            } else {
                playerModelPositionDataLivePositionData = null;
            }
            updateLiveDataRegistration(0, playerModelPositionDataLivePositionData);
            // A null LiveData or null value unboxes to 0.
            playerModelPositionDataValueInt = ViewDataBinding.safeUnbox(
                    playerModelPositionDataLivePositionData != null ? playerModelPositionDataLivePositionData.getValue() : null);
        } else {
            playerModelPositionDataValueInt = 0;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.bottomNav.setVisibility(mainViewModelIsSheetExpandingLiveDataValueInt2VISIBLEInt8);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BottomNavigationView bottomNav = this.bottomNav;
            Menu menu = bottomNav.getMenu();
            int size = menu.size();
            // check the menu item whose id matches the current position
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == playerModelPositionDataValueInt) {
                    item.setChecked(true);
                }
            }
        }
        // Applied only for a new mMainViewModel or a full invalidate; with no view model both
        // players receive a null callback.
        if ((dirtyFlags & 0x14L) != 0) {
            this.miniPlayer.setDraggableCallback(miniPlayerAndroidViewFunction0_MainViewModel);
            this.fullPlayer.setDraggableCallback(fullPlayerAndroidViewFunction0_MainViewModel);
        }
    }
}
