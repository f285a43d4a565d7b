/*
 * Declares the abstract binding for an album card layout. It holds the card's root constraint
 * layout and its title and subtitle text views, which a concrete subclass passes in, plus two
 * bindable variables (the album item and a card view model) whose setters the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel;

public abstract class AlbumCardBinding2 extends ViewDataBinding {
    @Bindable
    public ItemAlbum item;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public ItemCardAlbumViewModel viewModel;
    @NonNull
    public final TextView titleText;

    public abstract void setItemAlbum(@Nullable ItemAlbum item);

    public abstract void setViewModel(@Nullable ItemCardAlbumViewModel viewModel);

    public AlbumCardBinding2(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
        // The zero tells the base binding that this layout observes no LiveData or observable
        // fields of its own.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
