/*
 * Holds a ConstraintLayout, a RecyclerView, a title and an included PlaybackControlsBinding
 * footer, all bound to a SearchThemeViewModel. The model goes in through setViewModel, which
 * subclasses implement, and comes back out through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.SearchThemeViewModel;

public abstract class ListHeaderBinding extends ViewDataBinding {

    @Bindable
    public SearchThemeViewModel item;


    /**
     * Filled from the constructor's root argument.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleText;
    /**
     * Included-layout binding; the footer's own views are reached through it.
     */
    @NonNull
    public final PlaybackControlsBinding footer;

    public static final int DEFAULT_STATE = 0;

    public ListHeaderBinding(Object bindingComponent, View view,
                                ConstraintLayout root,
                                RecyclerView list,
                                TextView titleText,
                                PlaybackControlsBinding footer) {

        // Reserves one observable slot in the base binding.
        super(bindingComponent, view, 1);

        this.headerLayout = root;
        this.list = list;
        this.titleText = titleText;
        this.footer = footer;

    }

    public abstract void setViewModel(@Nullable SearchThemeViewModel item);

    /**
     * Returns the item field as it stands, so it gives null until a model is stored there.
     */
    @Nullable
    public SearchThemeViewModel getViewModel() {
        return item;
    }
}
