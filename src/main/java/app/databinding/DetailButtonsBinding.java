/*
 * Abstract binding that holds a left and a right LinearLayoutCompat button group and a bindable
 * DetailButtonsViewModel; a concrete subclass implements setViewModel to feed the model into the
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

public abstract class DetailButtonsBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final LinearLayoutCompat leftButtons;
    @NonNull
    public final LinearLayoutCompat rightButtons;
    @Bindable
    public DetailButtonsViewModel viewModel;


    public DetailButtonsBinding(Object bindingComponent,
                                View root,
                                LinearLayoutCompat leftButtons,
                                LinearLayoutCompat rightButtons ) {

        // Two observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 2);

        this.leftButtons = leftButtons;
        this.rightButtons = rightButtons;
    }

    public abstract void setViewModel(@Nullable DetailButtonsViewModel viewModel);


}
