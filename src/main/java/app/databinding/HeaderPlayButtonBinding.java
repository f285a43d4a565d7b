/*
 * Abstract binding holding two constraint layouts, a play-button area and a header, bound to a
 * header play-button view model that reaches a subclass through the abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public abstract class HeaderPlayButtonBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout playButtonLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @Bindable
    public HeaderPlayButtonViewModel viewModel;

    public HeaderPlayButtonBinding(Object _ui, View _root, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        // One observed local field slot is reserved in the base class, which a subclass can use to
        // register an observable for change tracking.
        super(_ui, _root, 1);

        this.playButtonLayout = constraintLayout;


        this.headerLayout = constraintLayout2;
    }



    public abstract void setViewModel(@Nullable HeaderPlayButtonViewModel viewModel); // setter method
}
