/*
 * Abstract binding for the main activity with a player. It holds the bottom navigation, mini and
 * full player draggable layouts, a content ConstraintLayout and a fragment container, and binds
 * them to a MainViewModel and a MainActivityForPlayerViewModel. Each model has its own abstract
 * setter and concrete getter, and these do not follow the field names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.alvono.recmusic.ui.view.DraggableConstraintLayout;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public abstract class MainActivityPlayerBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final DraggableConstraintLayout miniPlayer;
    @NonNull
    public final DraggableConstraintLayout fullPlayer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Set through setViewmodel and read through getViewmodel.
     */
    @Bindable
    public MainViewModel mPlayerModel;
    /**
     * Set through setPlayerViewModel and read through getPlayerViewModel, despite the field's
     * name.
     */
    @Bindable
    public MainActivityForPlayerViewModel mMainViewModel;




    public MainActivityPlayerBinding(Object bindingComponent,
                                     View root,
                                     BottomNavigationView bottomNav,
                                     DraggableConstraintLayout miniPlayer,
                                     DraggableConstraintLayout fullPlayer,
                                     ConstraintLayout contents,
                                     FrameLayout container) {

        // Two observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 2);

        this.bottomNav = bottomNav;
        this.miniPlayer = miniPlayer;
        this.fullPlayer = fullPlayer;
        // The contents and container arguments become contentLayout and fragmentContainer.
        this.contentLayout = contents;
        this.fragmentContainer = container;

    }

    public abstract void setViewmodel(@Nullable MainViewModel playerModel);

    public abstract void setPlayerViewModel(@Nullable MainActivityForPlayerViewModel mainViewModel);

    @Nullable
    public MainActivityForPlayerViewModel getPlayerViewModel() {
        // Returns the MainActivityForPlayerViewModel, or null if none has been assigned.
        return mMainViewModel;
    }

    @Nullable
    public MainViewModel getViewmodel() {
        // Returns the MainViewModel held in mPlayerModel, or null if none has been assigned.
        return mPlayerModel;
    }
}
