/*
 * Abstract binding for a toolbar with back and menu buttons, a title and a divider view. It is fed
 * by a bindable TitleHeaderViewModel and a boxed showToolbar flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleHeaderViewModel;

public abstract class ToolbarActionBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final View divider;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public TitleHeaderViewModel viewModel;
    /**
     * A nullable Boolean, so it can be unset as well as true or false.
     */
    @Bindable
    public Boolean showToolbar;



    public ToolbarActionBinding(Object bindingComponent,
                                View root,
                                View divider,
                                ImageButton backButton,
                                ImageButton menuButton,
                                TextView titleText,
                                Toolbar toolbar
                               ) {

        // Four observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 4);

        this.divider = divider;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * SETTERS
     * */
    public abstract void setViewModel(@Nullable TitleHeaderViewModel viewModel);

    /**
     * Takes a nullable Boolean flag; which field it updates is left to the subclass.
     */
    public abstract void setIsPublished(@Nullable Boolean show);

    @Nullable
    public TitleHeaderViewModel getViewModel() {
        // Returns the stored title header view model, or null if none has been assigned.
        return viewModel;
    }
}
