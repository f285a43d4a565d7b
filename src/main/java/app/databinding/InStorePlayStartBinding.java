/*
 * Holds four text views, three of them AppCompatTextViews, and the InStorePlayStartViewModel they
 * display. Subclasses implement setViewModel. The constructor receives the views in the reverse of
 * their field declaration order and assigns each by name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel;

public abstract class InStorePlayStartBinding extends ViewDataBinding {

    /**
     * Bindable model, null until a value is stored.
     */
    @Bindable public InStorePlayStartViewModel viewModel;


    @NonNull public final AppCompatTextView footerLabel;
    @NonNull public final AppCompatTextView startLabel;
    @NonNull public final TextView playSubtitle;
    @NonNull public final AppCompatTextView playTitle;


    public InStorePlayStartBinding(Object bindingComponent, View view,
                               @NonNull AppCompatTextView playTitle,
                               @NonNull TextView playSubtitle,
                               @NonNull AppCompatTextView startLabel,
                               @NonNull AppCompatTextView footerLabel) {

        // Reserves one observable slot in the base binding for this layout's change tracking.
        super(bindingComponent, view, 1);

        this.playTitle = playTitle;
        this.playSubtitle = playSubtitle;
        this.startLabel = startLabel;
        this.footerLabel = footerLabel;

    }

    public abstract void setViewModel(@Nullable InStorePlayStartViewModel viewModel);
}
