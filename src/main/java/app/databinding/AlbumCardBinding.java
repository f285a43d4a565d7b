/*
 * Abstract binding base for an album card layout: it holds the root ConstraintLayout and two
 * TextViews handed over at construction, plus two bindable variables, a view model and an album,
 * whose setters are left abstract for a concrete binding to implement.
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

public abstract class AlbumCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    public ItemCardAlbumViewModel mViewModel;

    @Bindable
    public ItemAlbum album;

    /**
     * Passes 0 as the count of observed local fields, so this base registers no observable sources
     * of its own.
     */
    public AlbumCardBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setItemAlbum(@Nullable ItemAlbum itemAlbum);

    public abstract void setViewModel(@Nullable ItemCardAlbumViewModel itemCardAlbumViewModel);

    @Nullable
    public ItemCardAlbumViewModel getViewModel() {
        return mViewModel;
    }
}
