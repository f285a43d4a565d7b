/*
 * Abstract binding for a recommendation card that holds its root layout, title view and subtitle
 * view. It declares setters for a recommend item and a card view model, which subclasses
 * implement. The two bindable fields hold those values for subclasses to fill and read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel;

public abstract class ItemCardRecommendBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public ItemCardRecommendBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
        // Passing 0 local observable fields means this base registers no change listeners of its
        // own.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // variables
    public abstract void setItemRecommend(@Nullable ItemPlaylist.Recommend Recommend);

    public abstract void setViewModel(@Nullable ItemCardRecommendViewModel ViewModel);

    // variable values
    @Bindable
    public ItemPlaylist.Recommend recommend;
    @Bindable
    public ItemCardRecommendViewModel viewModel;
}
