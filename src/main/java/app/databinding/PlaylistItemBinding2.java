/*
 * Declares the abstract binding for a playlist row. The row has six cover images, a grid cover
 * view, a badge, an avatar, five text views and a root layout. It binds two Boolean flags, the
 * playlist item and a playlist-detail base view model through abstract setters that a subclass
 * implements, and a getter exposes the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistDetailBaseViewModel;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.view.GridImageView;

public abstract class PlaylistItemBinding2 extends ViewDataBinding {
    @Bindable
    public Boolean mChecked;
    @Bindable
    public ItemPlaylist mPlaylist;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public PlaylistDetailBaseViewModel mViewModel;
    @NonNull
    public final BezelImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView cover1;
    @NonNull
    public final ImageView cover2;
    @NonNull
    public final ImageView cover3;
    @NonNull
    public final ImageView cover4;
    @NonNull
    public final ImageView cover5;
    @NonNull
    public final ImageView cover6;
    @NonNull
    public final GridImageView coverGrid;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter names do not match the setter names: setChangeMargin takes a value called
     * checked and setAvailableFlag takes one called selected. Which fields they update is decided
     * by the subclass.
     */
    public abstract void setChangeMargin(@Nullable Boolean checked);

    public abstract void setItemPlaylist(@Nullable ItemPlaylist playlist);

    public abstract void setAvailableFlag(@Nullable Boolean selected);

    public abstract void setViewModel(@Nullable PlaylistDetailBaseViewModel viewModel);

    public PlaylistItemBinding2(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView cover1, ImageView cover2, ImageView cover3, ImageView cover4, ImageView cover5, ImageView cover6, GridImageView coverGrid, ImageView badge, BezelImageView avatar, TextView titleText, TextView subtitleText, TextView countText, TextView durationText, TextView extraText) {
        // The base binding is told that this row observes five local fields, which the subclass
        // registers.
        super(bindingComponent, root, 5);
        this.rootLayout = rootLayout;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.cover4 = cover4;
        this.cover5 = cover5;
        this.cover6 = cover6;
        this.coverGrid = coverGrid;
        this.badge = badge;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.durationText = durationText;
        this.extraText = extraText;
    }

    @Nullable
    public PlaylistDetailBaseViewModel getViewModel() {
        return mViewModel;
    }
}
